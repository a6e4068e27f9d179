/*
 * Reports which adverts were shown by posting their ids to the exposure endpoint. Success and
 * failure are only logged; no entity is parsed, and the login and after-request hooks do nothing.
 */
package com.belnorex.meng.advert.task;

import android.app.Activity;
import android.util.Log;

import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.meng.advert.model.ADService;

/**
 * 上报广告曝光记录
 */
public class SendExposureTask extends BaseTask {

	public SendExposureTask(Activity activity) {
	}

	/**
	 * @param ids 曝光的广告id列表（json）
	 */
	public void request(String ids) {
		// All ids go out as one JSON string under a single parameter, not as separate values.
		putParam("ids", ids);
		this.request(OkHttpUtils.post());
	}

	@Override
	public String getUrl() {
		return ADService.newExposeRecord;
	}

	@Override
	public void doSuccess(ViewResult mViewResult, String msg) throws Exception {
		Log.d("ADVERT", "expose ok");
	}

	@Override
	public void doFail(ViewResult mViewResult, String msg) {
		Log.d("ADVERT", "expose fail " + msg);
	}

	@Override
	public void doLogin() {

	}

	@Override
	public Object getEntity() {
		return null;
	}

	@Override
	public void doAfter() {

	}
}
