/*
 * Sends a like for an album on behalf of the logged-in user and reports the outcome through a
 * single boolean CallBack. Every use of activity is null-checked, so the task can run without an
 * activity; then no dialog or toast appears. The progress dialog opened in request is dismissed in
 * doAfter.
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

/**
 * 点赞
 */
public class ActionThumbTask extends BaseTask {
	private CallBack callBack;
	private BaseActivity activity;

	public ActionThumbTask(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The user id comes from the current user here, not from an argument. Without a user whose
	 * isMe() is true, only a login dialog is shown, and only if an activity exists.
	 */
	public void request(long albumId) {
		if (F.user() != null && F.user().isMe()) {
			putParam(BaseService.commonParam());
			if (activity != null) {
				activity.showProgressDialog("加载中", activity, true);
			}
			Map<String, String> map = BaseService.commonReq();
			map.put("userId", F.user().getUserId() + "");
			map.put("albumId", albumId + "");
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		} else if (activity != null) {
			new LoginDialog(activity).builder().show();
		}
	}

	public ActionThumbTask setCallBack(CallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.THUMB_ALBUM;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		// The callback gets isOk() before any toast, so it hears about ok and not-ok responses
		// alike.
		if (callBack != null) {
			callBack.result(mViewResult.isOk());
		}

		if (mViewResult.isOk()) {
			if (activity != null) {
				activity.showShortToast(tips);
			}
		} else {
			if (activity != null) {
				activity.showShortToast("请求失败");
			}
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		if (activity != null) {
			activity.showShortToast(msg);
		}
		if (callBack != null) {
			// Failures also report through result, passing the failed result's own isOk() flag
			// rather than a fixed false.
			callBack.result(result.isOk());
		}

	}

	@Override
	public void doLogin() {
	}

	@Override
	public void doAfter() {
		if (activity != null) {
			activity.dismissProgressDialog();
		}

	}

	public interface CallBack {
		void result(boolean isOk);
	}
}
