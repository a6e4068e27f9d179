/*
 * Fetches one page of another user's albums for HPlayerActivity, as seen by the current user. The
 * isLoadMore flag, fixed at construction, decides whether the list goes to loadMoreSuccess or
 * refreshSuccess, so each mode needs its own task instance.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.List;
import java.util.Map;

public class AlbumUserListTask extends BaseTask {
	private HPlayerActivity activity;
	private boolean isLoadMore;

	public AlbumUserListTask(HPlayerActivity activity, boolean isLoadMore) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
	}

	/**
	 * page and size are sent unchanged as strings. fromUserId is read from F.user() without a null
	 * check, so a current user must exist.
	 */
	public void request(long userId, int page, int size) {
		Map<String, String> map = BaseService.commonReq();
		map.put("fromUserId", "" + F.user().getUserId());
		map.put("toUserId", "" + userId);
		map.put("page", "" + page);
		map.put("size", "" + size);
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
		return BaseService.ALBUM_USER;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		// If data is null or the list fails to parse, the activity is left untouched and no
		// message is shown.
		if (mViewResult.getData() != null) {
			List<UserAlbumModel> album = JsonUtil.Json2List(mViewResult.getData().toString(), UserAlbumModel.class);
			if (album != null) {
				if (isLoadMore) {
					activity.loadMoreSuccess(album);
				} else {
					activity.refreshSuccess(album);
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

	/**
	 * request shows no dialog, so there is nothing to dismiss here.
	 */
	@Override
	public void doAfter() {

	}
}
