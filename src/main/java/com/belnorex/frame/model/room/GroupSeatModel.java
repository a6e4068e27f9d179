/*
 * Describes one seat in a group: its group id, seat index, the seated UserModel, integer state and
 * sound values, a speaking id, a GroupChatFaceDo face and a sync version. Every field is a plain
 * value with a getter and setter and no validation, and the class gives no meaning to the state or
 * sound numbers.
 */
package com.belnorex.frame.model.room;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.room.group.GroupChatFaceDo;

public class GroupSeatModel {

    private int groupId;

    /**
     * Null until set, since nothing here initialises it, so readers must allow for an empty seat
     * value.
     */
    private UserModel user;

    private int index;

    private int state;

    private int sound;

    private long speakingID;

    private GroupChatFaceDo face;

    /**
     * Kept per seat alongside the seat data; nothing in this class compares or increments it.
     */
    private int syncVersion;

    public GroupChatFaceDo getFace() {
        return face;
    }

    public void setFace(GroupChatFaceDo face) {
        this.face = face;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getSyncVersion() {
        return syncVersion;
    }

    public void setSyncVersion(int syncVersion) {
        this.syncVersion = syncVersion;
    }

    public long getSpeakingID() {
        return speakingID;
    }

    public void setSpeakingID(long speakingID) {
        this.speakingID = speakingID;
    }
}
