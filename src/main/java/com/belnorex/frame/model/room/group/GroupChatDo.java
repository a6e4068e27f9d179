/*
 * Holds a self flag, a TIMMessageStatus value and a timestamp, each set through a setter; no
 * getters are defined.
 */
package com.belnorex.frame.model.room.group;

import com.tencent.TIMMessageStatus;

public class GroupChatDo {

    private boolean self;
    private TIMMessageStatus status;
    private long timestamp;

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
