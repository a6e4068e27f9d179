/*
 * Fetches the image URLs of an album and hands them to PortraitDownloadUtil, which drives the
 * given progress bar and text view during the download. Callers set the album model, and
 * optionally single-image mode, through the setters and then call request; doSuccess reads those
 * fields when the response arrives. request shows a loading dialog that doAfter dismisses, and
 * doLogin opens the login dialog.
 */
package com.belnorex.meng.task;

import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.PortraitDownloadUtil;
import com.belnorex.meng.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下载
 */
public class AlbumDownloadImgTask extends BaseTask {
	private BaseActivity activity;
	private CircleProgressBar circleProgressBar;
	private TextView tv_progress;
	private AlbumModel albumModel;
	/**
	 * When true, only the URL at index is downloaded; otherwise the whole list is downloaded.
	 */
	private boolean downloadOne = false;
	private int index;

	public AlbumDownloadImgTask(BaseActivity activity, CircleProgressBar
			circleProgressBar, TextView tv_progress) {
		this.activity = activity;
		this.circleProgressBar = circleProgressBar;
		this.tv_progress = tv_progress;
	}

	public AlbumDownloadImgTask setAlbumModel(AlbumModel albumModel) {
		this.albumModel = albumModel;
		return this;
	}

	/**
	 * index counts from zero into the URL list returned by the server.
	 */
	public AlbumDownloadImgTask setDownloadOne(boolean downloadOne, int index) {
		this.index = index;
		this.downloadOne = downloadOne;
		return this;
	}

	public void request(int albumId) {
		activity.showLoadingDialog(activity);
		Map<String, String> map = BaseService.commonReq();
		map.put("albumId", albumId + "");
		map.put("userId", F.user().getUserId() + "");
		putParam("req", JsonUtil.Object2Json(map));
		// The JSON body carries albumId and the current user's id; F.user() is read directly here,
		// with no login check like the other tasks use.
		putParam(BaseService.commonParam());
		request(OkHttpUtils.post());
	}


	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public String getUrl() {
		return BaseService.ALBUM_DOWNLOAD;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
		if (mViewResult.getData() != null) {
			// The data is parsed as a JSON array of strings, one URL each.
			List<String> urls = JsonUtil.Json2List(mViewResult.getData().toString(), String.class);
			if (downloadOne) {
				List<String> oneUrls = new ArrayList<>();
				// Example: with three URLs, index 1 downloads only the second one, while index 5
				// leaves the list empty and the empty list is still passed on.
				if (index < urls.size()) {
					oneUrls.add(urls.get(index));
				}
				PortraitDownloadUtil.startDownLoadingView(activity, albumModel, tv_progress, circleProgressBar,
						oneUrls);
			} else {
				PortraitDownloadUtil.startDownLoadingView(activity, albumModel, tv_progress, circleProgressBar,
						urls);
			}
		} else {
			// A null data field counts as a failure, whatever the result's ok flag says.
			activity.showShortToast("下载失败");
		}
	}

	@Override
	public void doFail(ViewResult result, String msg) {
		activity.showShortToast(msg + "");
	}

	@Override
	public void doLogin() {
		new LoginDialog(activity).builder().show();
	}

	@Override
	public void doAfter() {
		activity.dismissLoadingDialog();
	}
}
