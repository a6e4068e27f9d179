/*
 * Watches the shared message listener between start and stop. Each new message whose conversation
 * peer and type match this conversation is shown in the view, and the conversation is then marked
 * read. start and stop must be paired, or the presenter stays registered and keeps its view
 * referenced.
 */
package com.belnorex.meng.IM.presenter;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.belnorex.meng.IM.listener.MCTIMMessageListener;

import java.util.Observable;
import java.util.Observer;

/**
 * 单聊：本会话收到的新消息交给界面，并标为已读
 */
public class ChatPresenter implements Observer {

    private ChatView view;

    private TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        MCTIMMessageListener.getInstance().addObserver(this);
    }

    public void stop() {
        MCTIMMessageListener.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast expects every notification argument to be a TIMMessage; a null argument is
        // ignored.
        TIMMessage msg = (TIMMessage) arg;
        // Matching by peer and type treats a message's own conversation object as this one even
        // when it is a different instance.
        if (msg != null && msg.getConversation().getPeer().equals(conversation.getPeer()) && msg.getConversation().getType() == conversation.getType()) {
            view.showMessage(msg);
            conversation.setReadMessage();
        }
    }
}
