/*
 * Keeps one IM group conversation in step with a view. start registers the presenter with the
 * shared message listener and requests recent history, and stop removes it. Sent messages are
 * pushed to that listener at once, and null is pushed once the send succeeds. Each notification
 * that passes the conversation filter is parsed from custom-element JSON into chat objects, which
 * go to the view before the conversation is marked read.
 */
package com.belnorex.meng.IM.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.belnorex.frame.model.room.group.GroupChatDo;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.IM.listener.MCTIMMessageListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 群聊
 */
public class GroupChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";

    private GroupChatView view;

    private TIMConversation conversation;

    /**
     * Page size for each history request.
     */
    private final int LAST_MESSAGE_NUM = 20;

    /**
     * Busy flag set before a history request and cleared in both callbacks, so calls made while a
     * request is pending are dropped, not queued.
     */
    private boolean isGetingMessage = false;

    public GroupChatPresenter(GroupChatView view, String identify, TIMConversationType type) {
        this.view = view;
        // Looked up once; update compares incoming messages against this conversation's peer and
        // type.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start(){
        // The listener keeps this presenter in its observer list until stop runs, so every later
        // notification reaches update.
        MCTIMMessageListener.getInstance().addObserver(this);
        // A null anchor asks for the newest page of history.
        getMessage(null);
    }

    public void stop(){
        MCTIMMessageListener.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation(){
        return conversation;
    }

    /**
     * send message to conversation
     */
    public void sendMessage(final TIMMessage message){
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The view gets the original message object, so it can match the failure to what
                // it displayed.
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // On success the listener is notified with null rather than the sent message.
                MCTIMMessageListener.getInstance().onNewMessage(null);
            }
        });
        // Runs right after the send is issued and before its callback, so the outgoing message is
        // broadcast while still in flight.
        MCTIMMessageListener.getInstance().onNewMessage(message);

    }

    /**
     * 收到消息
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MCTIMMessageListener){  //消息监听器有消息更新
            final TIMMessage msg = (TIMMessage) arg;
            // Because && binds tighter than ||, this reads as null, or same peer and same
            // conversation type.
            if (msg == null || msg.getConversation().getPeer().equals(conversation.getPeer()) && msg.getConversation().getType() == conversation.getType()){ //收到新消息
                // flatMap comes after observeOn, so the element parsing below runs on the Android
                // main thread.
                rx.Observable.just(msg).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TIMMessage, rx.Observable<GroupChatDo>>() {
                    @Override
                    public rx.Observable<GroupChatDo> call(TIMMessage message) {
                        // Each element fills its own slot, and non-custom elements leave null. For
                        // example, a text element followed by a custom one gives [null, chat], and
                        // onNext shows only the chat.
                        int size = (int) message.getElementCount();
                        final GroupChatDo[] chatMessages = new GroupChatDo[size];
                        for (int i = 0; i < size; i ++){  //每条消息有多个组成元素
                            TIMElem elem = message.getElement(i);
                            if (elem == null){
                                return null;
                            }
                            switch (elem.getType()){
                                case Custom:
                                    TIMCustomElem customElem = (TIMCustomElem) elem;
                                    String data = getMessageContent(customElem);
                                    // Json2T may yield null. When it doesn't, sender, status and
                                    // timestamp come from the TIMMessage, overriding any values in
                                    // the JSON.
                                    GroupChatDo chat = JsonUtil.Json2T(data, GroupChatDo.class);
                                    if (chat != null){
                                        chat.setSelf(message.isSelf());
                                        chat.setStatus(message.status());
                                        chat.setTimestamp(message.timestamp());
                                    }
                                    chatMessages[i] = chat;
                                    break;
                                default:
                                    break;
                            }
                        }
                        return rx.Observable.from(chatMessages);
                    }
                }).subscribe(new Subscriber<GroupChatDo>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "receive message error", e);
                    }

                    @Override
                    public void onNext(GroupChatDo chat) {
                        if (chat != null){
                            view.showMessage(chat);
                            // Runs once per displayed chat, so a message with several custom
                            // elements marks the conversation read several times.
                            readMessages();
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取消息
     * @param message 当前会话最旧的消息
     */
    public void getMessage(@Nullable TIMMessage message){
        if (!isGetingMessage) {
            isGetingMessage = true;
            // A non-null message makes this page go back from that message.
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {   //获取此会话最近的 20 条消息
                @Override
                public void onError(int code, String desc) {
                    isGetingMessage = false;
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    isGetingMessage = false;

                }
            });
        }
    }

    /**
     * 将当前会话标为已读
     */
    public void readMessages()  {
        conversation.setReadMessage();
    }

    /**
     * 消息元素内容
     */
    public static String getMessageContent(TIMCustomElem customElem){
        // The bytes are decoded with the platform default charset, and a null element gives an
        // empty string.
        return customElem == null ? "" : new String(customElem.getData());
    }
}
