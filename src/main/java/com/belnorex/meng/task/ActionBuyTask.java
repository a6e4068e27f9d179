/*
 * Posts an album purchase for a user and reports the result to the activity that started it.
 * request checks the current user, shows a loading dialog and sends the album and user ids. The
 * success or failure hook then reloads, toasts and notifies the optional CallBack, and doAfter
 * removes the dialog. setCallBack returns this, so it can be chained before request.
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
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.dialog.LoginDialog;

import java.util.Map;

public class ActionBuyTask extends BaseTask {
	private BaseActivity activity;
	private CallBack callBack;

	public ActionBuyTask(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a user whose isMe() is true may buy. Otherwise a login dialog is shown, nothing is sent
	 * and no loading dialog is opened. The userId sent is the argument, not the current user's id.
	 */
	public void request(long albumId, long userId) {
		if (F.user() != null && F.user().isMe()) {
			activity.showLoadingDialog(activity);
			putParam(BaseService.commonParam());
			Map<String, String> map = BaseService.commonReq();
			map.put("userId", userId + "");
			map.put("albumId", albumId + "");
			putParam("req", JsonUtil.Object2Json(map));
			request(OkHttpUtils.post());
		} else {
			new LoginDialog(activity).builder().show();
		}
	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.ALBUM_BUY;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.isOk()) {
			// Receivers of this intent can reload their layout after a purchase, and an
			// AlbumImageActivity is also handed the server tips directly.
			activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
			if (activity instanceof AlbumImageActivity) {
				((AlbumImageActivity) activity).buySuccess(tips);
			}
			activity.showShortToast(tips);
			if (callBack != null) callBack.success();
		} else {
			// A response that is not ok only gets a generic toast, and neither callback method
			// runs on this path.
			activity.showShortToast("请求失败");
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		activity.showShortToast(msg);
		if (callBack != null) callBack.fail();
	}

	@Override
	public void doLogin() {
	}

	@Override
	public void doAfter() {
		activity.dismissLoadingDialog();
	}

	public ActionBuyTask setCallBack(CallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	public interface CallBack {
		void success();

		void fail();
	}
}
