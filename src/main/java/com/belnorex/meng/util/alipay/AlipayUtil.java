/*
 * Runs one payment on a new thread and hands the result string to the handler as what=1. Each
 * start call spawns its own thread.
 */
package com.belnorex.meng.util.alipay;

import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.belnorex.frame.base.BaseActivity;

/**
 * 支付宝支付：在子线程调起PayTask，结果以 what=1、obj=结果串 发给handler
 */
public class AlipayUtil {
    private BaseActivity activity;
    private Handler handler;

    public AlipayUtil(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void start(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pay blocks until the payment flow ends, which is why it runs on a background
                // thread. The true argument asks PayTask to show its loading indicator.
                handler.obtainMessage(1, new PayTask(activity).pay(orderInfo, true)).sendToTarget();
            }
        }).start();
    }
}
