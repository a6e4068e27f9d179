/*
 * Receives the payment result from WeChat. onCreate hands the launching intent to the WeChat API,
 * which calls onResp, and then finishes at once, so this screen shows nothing of its own. errCode
 * 0 gives a success toast and a WEALTH_REFRESH broadcast; -2 is reported as cancelled and any
 * other code as failed.
 */
package com.belnorex.meng.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnorex.frame.Constant;
import com.belnorex.frame.base.BaseActivity;

/**
 * 微信支付结果回调页：支付成功通知刷新财富
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            showShortToast("支付成功");
            sendBroadcast(new Intent(Constant.WEALTH_REFRESH));
        } else {
            showShortToast(resp.errCode == -2 ? "支付已取消" : "支付失败");
        }
    }
}
