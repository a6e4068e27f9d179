/*
 * Group chat body pairing a GroupChatUser with a join flag; it holds only these two values with
 * plain accessors.
 */
package com.belnorex.frame.model.room.group;

public class GroupChatPassDo implements GroupChatBody {

    private GroupChatUser user;

    private boolean join;

    public GroupChatUser getUser() {
        return user;
    }

    public void setUser(GroupChatUser user) {
        this.user = user;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
