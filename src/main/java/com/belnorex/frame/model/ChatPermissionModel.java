/*
 * Carries a chat flag and a reason string, read and written through plain accessors with no
 * checks.
 */
package com.belnorex.frame.model;

public class ChatPermissionModel {

    boolean chat;

    String reason;

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
