/*
 * Group chat body carrying a text string and a GroupModel named update; it implements
 * GroupChatBody and holds both values without checks.
 */
package com.belnorex.frame.model.room.group;

import com.belnorex.frame.model.room.GroupModel;

public class GroupChatUpdateDo implements GroupChatBody {

    private String text;

    private GroupModel update;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public GroupModel getUpdate() {
        return update;
    }

    public void setUpdate(GroupModel update) {
        this.update = update;
    }
}
