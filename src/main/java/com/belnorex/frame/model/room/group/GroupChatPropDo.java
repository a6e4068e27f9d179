/*
 * Holds a list of GroupChatPropModel entries; unlike the neighbouring group bodies it does not
 * implement GroupChatBody.
 */
package com.belnorex.frame.model.room.group;

import java.util.List;

public class GroupChatPropDo {

    private List<GroupChatPropModel> chatProps;

    public List<GroupChatPropModel> getChatProps() {
        return chatProps;
    }

    public void setChatProps(List<GroupChatPropModel> chatProps) {
        this.chatProps = chatProps;
    }
}
