/*
 * Starts a WeChat payment for a prepared PayReq. execute closes the activity's progress dialog,
 * creates an API instance, registers the app id, then sends the stored request.
 */
package com.belnorex.meng.wxapi;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belnorex.frame.base.BaseActivity;

/**
 * @Type WXPayUtils.java
 * @Desc 微信支付
 */
public class WXPayUtils {
	private BaseActivity mActivity;
	private PayReq req;
	public WXPayUtils(BaseActivity mActivity,PayReq req) {
		this.mActivity = mActivity;
		this.req = req;
	}

	/**
	 * 发起支付
	 */
	public void execute() {
		mActivity.dismissProgressDialog();
		IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);

		// 将该app注册到微信
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}
}
