// Stand-in for Tencent IM SDK 2.x (not served by any registry): a conversation whose messages are kept in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    /** newest first */
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    void add(TIMMessage msg, boolean self) {
        msg.conversation = this;
        msg.self = self;
        messages.add(0, msg);
        if (!self) {
            unread++;
        }
    }

    int size() {
        return messages.size();
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            msg.status = TIMMessageStatus.SendFail;
            callBack.onError(6014, "not logged in");
            return;
        }
        add(msg, true);
        callBack.onSuccess(msg);
    }

    /** up to count messages older than last (the newest when last is null), newest first */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        int from = last == null ? 0 : messages.indexOf(last) + 1;
        callBack.onSuccess(new ArrayList<>(messages.subList(from, Math.max(from, Math.min(messages.size(), from + count)))));
    }

    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        // The SDK fetches roaming messages from the server for this call, but here it reads only
        // the in-memory list, just as getLocalMessage does.
        getLocalMessage(count, last, callBack);
    }

    public List<TIMMessage> getLastMsgs(long count) {
        return new ArrayList<>(messages.subList(0, (int) Math.min(count, messages.size())));
    }

    public void setReadMessage() {
        unread = 0;
    }

    public long getUnreadMessageNum() {
        return unread;
    }
}
