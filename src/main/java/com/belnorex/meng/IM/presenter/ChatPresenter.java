package com.belnorex.meng.IM.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.belnorex.meng.IM.listener.MCTIMMessageListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 单聊
 */
public class ChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";

    private ChatView view;

    private TIMConversation conversation;

    private final int LAST_MESSAGE_NUM = 20;

    private boolean isGetingMessage = false;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        MCTIMMessageListener.getInstance().addObserver(this);
        getMessage(null);
    }

    public void stop() {
        MCTIMMessageListener.getInstance().deleteObserver(this);
    }

    /**
     * 收到本会话的新消息时显示并标为已读
     */
    @Override
    public void update(Observable o, Object arg) {
        TIMMessage msg = (TIMMessage) arg;
        if (msg != null && msg.getConversation().getPeer().equals(conversation.getPeer()) && msg.getConversation().getType() == conversation.getType()) {
            view.showMessage(msg);
            readMessages();
        }
    }

    /**
     * 获取消息
     * @param message 当前会话最旧的消息
     */
    public void getMessage(@Nullable TIMMessage message) {
        if (!isGetingMessage) {
            isGetingMessage = true;
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    isGetingMessage = false;
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    isGetingMessage = false;
                    view.showMessage(msgs);
                }
            });
        }
    }

    /**
     * 将当前会话标为已读
     */
    public void readMessages() {
        conversation.setReadMessage();
    }
}
