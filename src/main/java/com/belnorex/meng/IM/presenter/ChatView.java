/*
 * Callbacks a chat presenter uses to update its screen: show one or many messages or a draft,
 * report send results, and clear everything.
 */
package com.belnorex.meng.IM.presenter;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatView extends MvpView {

    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void showDraft(TIMMessageDraft draft);

    void onSendMessageSuccess(TIMMessage message);

    /**
     * code and desc are passed through from the failed send, together with the message that
     * failed.
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);

    void clearAllMessage();

}
