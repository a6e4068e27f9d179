/*
 * Sends a thumb action on one dynamic for the signed-in user and reports the outcome as an ok flag
 * plus a message through an optional CallBack. When there is no user, or F.user().isMe() is false,
 * no request is made; a LoginDialog opens instead if an activity was supplied.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.LoginDialog;

import java.util.Map;

public class DynamicThumbTask extends BaseTask {
	private BaseActivity activity;
	private CallBack callBack;

	public DynamicThumbTask(BaseActivity activity) {
		this.activity = activity;
	}

	public void request(long dynamicId, byte type) {
		if (F.user() != null && F.user().isMe()) {
			putParam(BaseService.commonParam());
			Map<String, String> map = BaseService.commonReq();
			map.put("userId", "" + F.user().getUserId());
			map.put("dynamicId", "" + dynamicId);
			// The byte is sent as decimal text, so type 1 becomes "1".
			map.put("type", type + "");
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		} else if (activity != null) {
			new LoginDialog(activity).builder().show();
		}
	}

	public DynamicThumbTask setCallBack(CallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	@Override
	public String getUrl() {
		return BaseService.DYNAMIC_THUMB;
	}

	/**
	 * An expired session is reported to the callback as a failure with a fixed message; no login
	 * dialog is opened here.
	 */
	@Override
	public void doLogin() {
		if (callBack != null) {
			callBack.result(false, "点赞失败，用户信息已过期，请重新登录");
		}
	}

	@Override
	public void doAfter() {
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (callBack != null) {
			callBack.result(mViewResult.isOk(), tips);
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		// A null result produces no callback at all, so callers cannot count on result being
		// called once for every request.
		if (result != null && callBack != null) {
			callBack.result(result.isOk(), msg);
		}
	}

	@Override
	public Object getEntity() {
		return null;
	}

	public interface CallBack {
		void result(boolean isOk, String msg);
	}
}
