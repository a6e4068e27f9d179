/*
 * Loads the details of an image album for AlbumImageActivity and hands it either the parsed
 * UserAlbumModel or a failure message. The request works with or without a current user and adds
 * userId only when one exists. When doLogin is called, a login dialog either retries the load
 * through activity.post() or closes the activity.
 */
package com.belnorex.meng.task;

import android.view.View;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.dialog.DataToastDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.Map;

/**
 * 图片详情
 */
public class AlbumBrowseImgTask extends BaseTask {
	private AlbumImageActivity activity;

	public AlbumBrowseImgTask(AlbumImageActivity activity) {
		this.activity = activity;
	}

	public void request(int albumId) {
		activity.showLoadingDialog(activity);
		Map<String, String> map = BaseService.commonReq();
		map.put("albumId", albumId + "");
		if (F.user() != null) {
			map.put("userId", F.user().getUserId() + "");
		}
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
			// An album is usable only when it parsed, has a userId of zero or more and holds at
			// least one image URL. For example, an empty urls array falls through to requestFail
			// with the server's tips.
			if (userAlbumModel != null && userAlbumModel.getUserId() >= 0 &&
					userAlbumModel.getUrls() != null && userAlbumModel.getUrls().length > 0) {
				activity.initAlbum(userAlbumModel);
			} else {
				activity.requestFail(mViewResult.getTips());
			}
		} else {
			activity.requestFail("没有数据");
		}
	}


	@Override
	public void doFail(ViewResult result, String msg) {
		activity.requestFail(msg);
	}

	@Override
	public void doLogin() {
		// A failed login shows a tips dialog whose button finishes the activity. A successful one
		// calls activity.post() to load again. loginFinish closes the activity outright.
		new LoginDialog(activity).loginCallBack(new LoginDialog.LoginCallBack() {
			@Override
			public void loginResult(boolean isSuccess) {
				if (!isSuccess) {
					new DataToastDialog(activity).showTips("提示", "登录失败", false, false, "确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.finish();
						}
					});
				} else {
					activity.post();
				}
			}

			@Override
			public void loginFinish() {
				activity.finish();
			}
		}).builder().show();
	}

	@Override
	public void doAfter() {
		activity.dismissLoadingDialog();
	}
}
