/*
 * Receives new-message callbacks from the TIM SDK and passes them on to the rest of the app.
 * Private (C2C) and group messages each send an app-wide broadcast and are handed to any
 * Observable observers. Private messages also go to PushUtil for a notification. System messages
 * are scanned element by element, and only a group kick-off that has a non-blank group id produces
 * a broadcast. The single instance registers itself with TIMManager the first time getInstance
 * creates it.
 */
package com.belnorex.meng.IM.listener;

import android.content.Intent;

import com.tencent.TIMElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.IM.PushUtil;

import java.util.List;
import java.util.Observable;

public class MCTIMMessageListener extends Observable implements TIMMessageListener {

    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile MCTIMMessageListener instance;

    /**
     * Each construction adds one more message listener to TIMManager, so instances should only be
     * created through getInstance.
     */
    private MCTIMMessageListener() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MCTIMMessageListener getInstance() {
        if (instance == null) {
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMMessageListener();
                }
            }
        }
        return instance;

    }

    /**
     * 新消息通知
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            switch (msg.getConversation().getType()) {
                case C2C:  //单聊消息
                    PushUtil.getInstance().PushNotify(msg);
                    BaseApplication.getInstance().sendBroadcast(new Intent("com.belnorex.meng.RECEIVE_PRIVATE_MESSAGE"));
                    // Observable ignores notifyObservers unless setChanged was called first, so
                    // each branch marks the state as changed before notifying.
                    setChanged();
                    notifyObservers(msg);
                    break;
                case Group:  //群消息
                    BaseApplication.getInstance().sendBroadcast(new Intent("com.belnorex.meng.RECEIVE_GROUP_MESSAGE"));
                    setChanged();
                    notifyObservers(msg);
                    break;
                case System:  //系统消息
                    LogUtil.d("系统消息");
                    // Only GroupSystem elements of the kick-off subtype do anything; every other
                    // element type or subtype is passed over silently.
                    for(int i = 0; i < msg.getElementCount(); i ++){
                        TIMElem elem = msg.getElement(i);
                        switch (elem.getType()){
                            case GroupSystem:  //群相关系统消息
                                TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                                switch (groupSystemElem.getSubtype()){
                                    case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE:
                                        if (!StringUtil.isBlank(groupSystemElem.getGroupId())){
                                            // The group id is sent as a long extra under
                                            // "groupId", so it must be a decimal number; for
                                            // example "1001" becomes 1001L, while a non-numeric id
                                            // makes parseLong throw.
                                            BaseApplication.getInstance().sendBroadcast(new Intent("com.belnorex.meng.RECEIVE_GROUP_MESSAGE_KICK").putExtra("groupId", Long.parseLong(groupSystemElem.getGroupId())));
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Notifies observers of a message that came from somewhere other than the SDK callback,
     * without sending a broadcast or push notification.
     */
    public void onNewMessage(TIMMessage msg){
        setChanged();
        notifyObservers(msg);
    }

    /**
     * This only clears the static reference and does not call TIMManager, so the next getInstance
     * builds a new instance that registers itself again.
     */
    public void clear(){
        instance = null;
    }
}
