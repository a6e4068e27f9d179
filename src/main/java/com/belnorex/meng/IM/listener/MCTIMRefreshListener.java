/*
 * Holds a single listener that the TIM SDK uses for conversation-list refreshes, set on TIMManager
 * when getInstance first creates it. Both callbacks are empty, so refresh events arrive but
 * nothing is done with them.
 */
package com.belnorex.meng.IM.listener;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;

import java.util.List;

/**
 * 消息列表刷新监听
 */

public class MCTIMRefreshListener implements TIMRefreshListener {

    private static volatile MCTIMRefreshListener instance;

    private MCTIMRefreshListener() {
        TIMManager.getInstance().setRefreshListener(this);
    }

    public static MCTIMRefreshListener getInstance() {
        if (instance == null) {
            // The lock is the MCTIMMessageListener class object, so this getInstance shares a lock
            // with the other listener singletons.
            synchronized (MCTIMMessageListener.class) {
                if (instance == null) {
                    instance = new MCTIMRefreshListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {

    }
}
