/*
 * Follows or unfollows another user for the current user by posting fuid, tuid and type to
 * USER_RELATE. request refuses a follow of oneself and opens the login dialog when there is no own
 * user; otherwise it shows a progress dialog that doAfter dismisses. Both response handlers report
 * to the optional CallBack with a result and the follow state to display. Every use of activity is
 * null-checked, so a null activity only suppresses toasts, dialogs and the broadcast.
 */
package com.belnorex.meng.task;

import android.content.Intent;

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
 * 关注用户
 */
public class ActionFollowTask extends BaseTask {
	private CallBack callBack;
	private BaseActivity activity;
	/**
	 * True when unfollowing: sent as type 2, otherwise type 1.
	 */
	private boolean is;

	public ActionFollowTask(BaseActivity activity) {
		this.activity = activity;
	}

	public void request(long tuid, boolean is) {
		this.is = is;
		if (F.user() != null && F.user().isMe()) {
			// The self-follow check returns before any parameter is added or a dialog is shown, so
			// no request is sent.
			if (F.user().getUserId() == tuid) {
				if (callBack != null) {
					callBack.result(false, "不可关注自己");
				}
				if (activity != null) {
					activity.showShortToast("不可关注自己");
				}
				return;

			}
			putParam(BaseService.commonParam());
			if (activity != null) {
				activity.showProgressDialog("加载中", activity, true);
			}
			Map<String, String> map = BaseService.commonReq();
			map.put("fuid", F.user().getUserId() + "");
			map.put("tuid", tuid + "");
			map.put("type", is ? String.valueOf(2) : String.valueOf(1));
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		} else if (activity != null) {
			new LoginDialog(activity).builder().show();
		}
	}

	public ActionFollowTask setCallBack(CallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.USER_RELATE;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (callBack != null) {
			callBack.result(mViewResult.isOk(), mViewResult.getTips());
			// On an ok result the reported state flips (is true gives false). On a not-ok result
			// it stays at is, so the UI keeps its earlier state.
			callBack.focus((mViewResult.isOk() ? !is : is));
		}

		if (mViewResult.isOk()) {
			if (activity != null) {
				activity.showShortToast(tips);
				activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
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
			callBack.result(result.isOk(), msg);
			// A failure reports the unchanged state, the same as the not-ok branch of doSuccess.
			callBack.focus(is);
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
		void result(boolean isOk, String tips);

		void focus(boolean focus);
	}
}
