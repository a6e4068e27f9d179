/*
 * Sends a collect or uncollect request for an album for the current user and shows the outcome in
 * the UI. request builds a JSON "req" body and posts it to ALBUM_COLLECT, showing a progress
 * dialog that doAfter dismisses. doSuccess and doFail then toast, broadcast a layout reload on
 * success, and notify the optional CallBack. Call setCallBack and setCollect before request,
 * because the response handlers read those fields.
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

/**
 * 收藏
 */
public class ActionCollectTask extends BaseTask {
	private CallBack callBack;
	private BaseActivity activity;
	/**
	 * True when the request undoes a collect. It is sent as type 2 (false sends type 1) and is
	 * inverted before being passed to CallBack.success.
	 */
	private boolean is;
	/**
	 * Read only in doSuccess, to flip the collect view on AlbumImageActivity; it is set separately
	 * from is through setCollect.
	 */
	private boolean collect;

	public ActionCollectTask setCallBack(CallBack callBack) {
		this.callBack = callBack;
		return this;
	}

	public ActionCollectTask(BaseActivity activity) {
		this.activity = activity;
	}

	public void request(long albumId, long userId, boolean is) {
		this.is = is;
		if (F.user() != null && F.user().isMe()) {
			activity.showProgressDialog("加载中", activity, true);
			putParam(BaseService.commonParam());
			Map<String, String> map = BaseService.commonReq();
			map.put("userId", userId + "");
			map.put("albumId", albumId + "");
			map.put("type", is ? String.valueOf(2) : String.valueOf(1));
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

	public ActionCollectTask setCollect(boolean collect) {
		this.collect = collect;
		return this;
	}

	@Override
	public String getUrl() {
		return BaseService.ALBUM_COLLECT;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.isOk()) {
			activity.showShortToast(mViewResult.getTips() + "");
			activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
			if (activity instanceof AlbumImageActivity) {
				((AlbumImageActivity) activity).setCollectView(!collect);
			}
			// Example: is true (removing) reports false, and is false reports true.
			if (callBack != null) callBack.success(is ? false : true);
		} else {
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
		activity.dismissProgressDialog();
	}


	public interface CallBack {
		void success(boolean isCollect);

		void fail();
	}
}
