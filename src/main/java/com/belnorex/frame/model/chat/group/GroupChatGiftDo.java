/*
 * Implements GroupChatBody and records a sender and a receiver, both as GroupChatUser, plus the
 * ChatGift sent between them; all three are plain fields with accessors and no checks.
 */
package com.belnorex.frame.model.chat.group;

import com.belnorex.frame.model.chat.ChatGift;
import com.belnorex.frame.model.room.group.GroupChatUser;

public class GroupChatGiftDo implements GroupChatBody {

    private GroupChatUser from;

    private GroupChatUser to;

    private ChatGift gift;

    public GroupChatUser getFrom() {
        return from;
    }

    public void setFrom(GroupChatUser from) {
        this.from = from;
    }

    public GroupChatUser getTo() {
        return to;
    }

    public void setTo(GroupChatUser to) {
        this.to = to;
    }

    public ChatGift getGift() {
        return gift;
    }

    public void setGift(ChatGift gift) {
        this.gift = gift;
    }
}
