/*
 * Turns TIM user login-status events into app-wide broadcasts: being forced offline and an expired
 * login signature each send an Intent with its own action for receivers elsewhere to handle.
 * getInstance creates one instance, which sets itself as TIMManager's user-status listener on
 * construction.
 */
package com.belnorex.meng.IM.listener;

import android.content.Intent;

import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.belnorex.meng.MCApplication;

/**
 * 用户登录状态监听
 */

public class MCTIMUserStatusListener implements TIMUserStatusListener {

    private static volatile MCTIMUserStatusListener instance;

    private MCTIMUserStatusListener() {
        TIMManager.getInstance().setUserStatusListener(this);
    }

    public static MCTIMUserStatusListener getInstance() {
        if (instance == null) {
            // Locks on the MCTIMMessageListener class, the same lock used by the other listener
            // singletons.
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMUserStatusListener();
                }
            }
        }
        return instance;

    }

    /**
     * 被踢下线时回调
     */
    @Override
    public void onForceOffline() {
        MCApplication.getInstance().sendBroadcast(new Intent("com.belnorex.meng.FORCEOFFLINE"));
    }

    /**
     * 用户登录票据过期时回调
     */
    @Override
    public void onUserSigExpired() {
        MCApplication.getInstance().sendBroadcast(new Intent("com.belnorex.meng.USERSIGEXPIRED"));
    }
}
