/*
 * Fetches the advert configuration for this app and device with a GET request. It saves the
 * returned data as a string under the ADVERT preference key, where AdvertUtil later parses it. The
 * activity passed in supplies the package name and shows a short toast with the message when the
 * request fails.
 */
package com.belnorex.meng.advert.task;

import android.util.Log;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.advert.model.ADService;
import com.belnorex.meng.util.SystemUtil;

public class AdvertTask extends BaseTask {
	
	private BaseActivity activity;
	
	public AdvertTask(BaseActivity activity){
		this.activity = activity;
	}
	
	public void request(){
		// Common parameters go in first, then the app, device and package identifiers, all before
		// the GET is sent.
		putParam(BaseService.commonParam());
		putParam("appId", Integer.toString(5));
		putParam("deviceId", SystemUtil.getUDID(MCApplication.getInstance()));
		putParam("packName", activity.getPackageName());
		this.request(OkHttpUtils.get());
	}
	
	@Override
	public String getUrl() {
		return ADService.newADList;
	}
	
	@Override
	public void doSuccess(ViewResult mViewResult, String msg) throws Exception {
		Log.d("ADVERT", ""+mViewResult.getData().toString());
		// Saves the data's toString form, so only an AdvertUtil instance built after this point
		// reads the new configuration.
		PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.ADVERT, mViewResult.getData().toString());
	}

	@Override
	public void doFail(ViewResult mViewResult, String msg) {
		activity.showShortToast(msg);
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
	
	/**
	 * 异步请求回调接口
	 */
	public interface CallBack {
		/**
		 * 需要加载焦点时调用 true加载/false 移除
		 * 
		 * @param flag
		 */
		public void focus(boolean flag);

		/**
		 * 请求结果
		 * 
		 * @param flag true成功/false失败
		 * @param msg 返回消息
		 */
		public void result(boolean flag, String msg);
	}

}
