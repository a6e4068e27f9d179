/*
 * Wraps the IM SDK behind one lazily created instance. initTencentIM must run before login: it
 * initialises the manager with the application context, sets the offline push handler in the main
 * process only, and registers the user status, message, refresh and connection listeners. login
 * reads the app id and account type from manifest meta-data, signs in, and broadcasts a login-fail
 * action on error. The message helpers build a message, check that the element was added and hand
 * it to a conversation, where results are only logged.
 */
package com.belnorex.meng.IM;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.frame.util.SystemUtil;
import com.belnorex.meng.IM.listener.MCTIMMessageListener;
import com.belnorex.meng.IM.listener.MCTIMRefreshListener;
import com.belnorex.meng.IM.listener.MCTIMUserStatusListener;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;

import java.util.List;

/**
 * IM SDK封装类，通过这个类调用TIM SDK接口。
 */
public class IMHelper {

    static private IMHelper imHelper = null;
    /**
     * Created on the first call and reused afterwards.
     */
    public static IMHelper getInstance(){
        if(imHelper == null){
            imHelper = new IMHelper();
        }
        return imHelper;
    }

    /**
     * Both stay zero until login reads them from manifest meta-data.
     */
    int sdkAppId;
    int accountType;
    /**
     * 初始化腾讯云相关的SDK
     */
    public void initTencentIM(){
        // Uses MCApplication.getInstance(), so this must run after the application has set its
        // instance.
        TIMManager.getInstance().init(MCApplication.getInstance());

        // 关闭自动上报
        TIMManager.getInstance().disableAutoReport();

        //其他进程不暴露回调
        if(MsfSdkUtils.isMainProcess(MCApplication.getInstance())){
            //设置离线推送监听
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only messages marked receive-and-notify raise a notification with the app
                    // logo; other options stay silent.
                    if(notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify){
                        //消息被设置为需要提醒
                        notification.doNotify(MCApplication.getInstance(), R.drawable.logo);
                    }
                }
            });
        }


        //注册一些IM事件的监听器
        initMessageListener();
    }


    /**
     * 初始化用户状态、消息和会话刷新的监听器，并设置连接状态监听器
     */
    private void initMessageListener(){
        /* 用户状态监听器 */
        MCTIMUserStatusListener.getInstance();
        /* 消息recevier监听器 */
        MCTIMMessageListener.getInstance();
        //设置刷新会话的监听器
        MCTIMRefreshListener.getInstance();
        // Connection changes are only logged; the Wi-Fi auth callback does nothing.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                LogUtil.d("connected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                LogUtil.d("disconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
            }
        });
    }


    /**
     * 登陆腾讯云IM，
     * identifier 用户标识获取自基础业务
     * usersig     用户签名，由后台提供
     */
    public void login(String identifier, String usersig){
        // Read on every login and sent to the SDK as strings, e.g. an account type of 123 becomes
        // "123".
        sdkAppId = SystemUtil.getMetaDataInteger("TC_SDKAPPID");
        accountType = SystemUtil.getMetaDataInteger("TC_ACCOUNT_TYPE");
        TIMUser user = new TIMUser();
        user.setAccountType(""+accountType);
        user.setAppIdAt3rd(""+sdkAppId);
        user.setIdentifier(identifier);

        //开启群资料存储
        TIMManager.getInstance().enableGroupInfoStorage(true);

        TIMManager.getInstance().login(sdkAppId, user, usersig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.d("登录失败："+i+" msg "+s);

                // Other components can listen for this action to react to a failed sign-in.
                Intent intent = new Intent("com.belnorex.meng.LOGIN_FAIL");
                sendBroadcast(intent);

            }

            @Override
            public void onSuccess() {
                LogUtil.d("IM登录成功,开始启动AVSDK");

                PushUtil.getInstance();

            }
        });

    }

    /**
     * The callback is handed straight to the SDK, so the caller learns the result.
     */
    public void logout(TIMCallBack callBack){
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * 创建一个带推送信息的自定义消息
     * @param text
     * @return
     */
    public TIMMessage getMessage(String text){
        //构造一条消息
        TIMMessage msg = new TIMMessage();

        //添加离线推送的开关，以及推送描述
        TIMMessageOfflinePushSettings offlinePushSettings = new TIMMessageOfflinePushSettings();
        offlinePushSettings.setEnabled(true);
        // The push description is fixed; the extension carries the same bytes as the custom
        // element, encoded with the platform default charset.
        offlinePushSettings.setDescr("您收到一条新消息");//推送描述
        offlinePushSettings.setExt(text.getBytes());//推送扩展内容
        msg.setOfflinePushSettings(offlinePushSettings);

        //添加一个自定义消息
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(text.getBytes());
        // A non-zero result means the element was not added; the method then returns null, so
        // callers must check for it.
        if(msg.addElement(elem) != 0) {
            LogUtil.d("addElement failed");
            msg = null;
        }
        return msg;
    }
    /**
     * 发送一条带图片的消息
     */
    public void sendImageMessage(TIMConversation conversation, String path){
        TIMMessage msg = new TIMMessage();
        //添加图片消息
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // On failure nothing is sent; the error is only logged.
        if(msg.addElement(elem) != 0) {
            LogUtil.d("addElement failed");
        }else {
            sendMessage(conversation, msg);
        }
    }

    /**
     * 发送一个表情消息
     */
    public void sendFaceMessage(TIMConversation conversation, byte[] data){
        TIMMessage msg = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        elem.setData(data);
        // The face index is always 10, whatever data is passed.
        elem.setIndex(10);

        if(msg.addElement(elem) != 0) {
            LogUtil.d("addElement failed");
        }else {
            sendMessage(conversation, msg);
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(TIMConversation conversation, TIMMessage msg){
        // The outcome is only logged; the caller gets no callback or return value.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc){
                LogUtil.d("send message failed. code: " + code + " errmsg: " + desc);
            }
            @Override
            public void onSuccess(TIMMessage msg){
                LogUtil.d("SendMsg ok");
            }
        });
    }


    /**
     * 获取历史消息
     */

    public void getMessageList(TIMConversation conversation,
                               @Nullable final TIMMessage message,
                               final TIMValueCallBack<List<TIMMessage>> callBack){
        // Asks the conversation's local store for up to 20 messages, using the given message
        // (which may be null) as the anchor, and passes the list to callBack.
        conversation.getLocalMessage(20, message, callBack);
    }

    private void sendBroadcast(Intent intent){
        // Sent through the application context, so it works with no activity on screen.
        MCApplication.getInstance().sendBroadcast(intent);
    }
}
