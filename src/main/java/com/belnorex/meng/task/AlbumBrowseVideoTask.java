/*
 * Loads an album's details for the video player screen and fills in the purchase view plus either
 * the user info or the header section, as chosen by type. It sends the album id and the current
 * user's id while a progress dialog shows, and doAfter dismisses that dialog.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.Map;

/**
 * 视频浏览
 */
public class AlbumBrowseVideoTask extends BaseTask {
	private HPlayerActivity activity;
	private int type;

	public AlbumBrowseVideoTask(HPlayerActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public void request(int albumId) {
		activity.showProgressDialog("加载视频中", activity, false);
		Map<String, String> map = BaseService.commonReq();
		map.put("albumId", albumId + "");
		// The user is read from BaseApplication.user() without a null check, so a current user is
		// expected before request is called.
		map.put("userId", BaseApplication.user().getUserId() + "");
		putParam("req", JsonUtil.Object2Json(map));
		putParam(BaseService.commonParam());
		request(OkHttpUtils.post());
	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.ALBUM_BROWSE;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.getData() != null) {
			UserAlbumModel userAlbumModel = JsonUtil.Json2T(mViewResult.getData().toString(), UserAlbumModel.class);
			// Data that fails to parse or has a negative userId is dropped without any message. A
			// type of 1 selects setUserInfo, and any other value selects initHeadViewData.
			if (userAlbumModel != null && userAlbumModel.getUserId() >= 0) {
				activity.setBuyView(userAlbumModel);
				if (type == 1) {
					activity.setUserInfo(userAlbumModel);
				} else {
					activity.initHeadViewData(userAlbumModel);
				}
			}
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		activity.showShortToast(msg);
	}

	@Override
	public void doLogin() {
		new LoginDialog(activity).builder().show();
	}

	@Override
	public void doAfter() {
		activity.dismissProgressDialog();
	}
}
