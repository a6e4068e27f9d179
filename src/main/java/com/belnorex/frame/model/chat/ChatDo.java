/*
 * Chat envelope: a byte type, an untyped body, a timestamp and sender and receiver as UserModel.
 * body is a plain Object, so readers must check its type before use; only timestamp has a setter.
 */
package com.belnorex.frame.model.chat;

import com.belnorex.frame.model.UserModel;

public class ChatDo {

    private byte type;
    private Object body;
    private long timestamp;
    private UserModel user;
    private UserModel toUser;

    public byte getType() {
        return type;
    }

    public Object getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public UserModel getUser() {
        return user;
    }

    public UserModel getToUser() {
        return toUser;
    }
}
