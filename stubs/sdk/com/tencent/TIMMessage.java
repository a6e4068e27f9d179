// Stand-in for Tencent IM SDK 2.x (not served by any registry): a message of elements.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    private final long timestamp = System.currentTimeMillis() / 1000;
    TIMConversation conversation;
    boolean self;
    TIMMessageStatus status = TIMMessageStatus.SendSucc;

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
    }

    /** 0 when added */
    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i < elems.size() ? elems.get(i) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        // This is fixed here, while the SDK reports the group's receive option for the message.
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** seconds */
    public long timestamp() {
        return timestamp;
    }
}
