/*
 * Base activity for the app. Each instance records the screen size and density in static fields,
 * and, while control is true, adds itself to the static activityCache in onCreate and removes
 * itself in onDestroy. Static helpers then use that list to find an activity or finish several at
 * once. It also provides toast and dialog helpers and reports resume and pause to TCAgent. Login
 * and VIP results come back through onActivityResult and are passed to callbacks that subclasses
 * assign.
 */
package com.belnorex.frame.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.belnorex.frame.R;
import com.belnorex.frame.dialog.CustomProgressDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends CheckPermissionsActivity {

	/**
	 * 屏幕宽度，像素
	 */
	public static int mScreenWidth;
	/**
	 * 屏幕高度，像素
	 */
	public static int mScreenHeight;

	/**
	 * 包名
	 */
	public static final String packageName = "com.belnorex.meng";

	/**
	 * 屏幕密度
	 */
	public static float mDensity;

	/**
	 * Shared by every subclass and kept in creation order. Entries are added and removed only by
	 * onCreate and onDestroy when control is true, and also removed by the clear methods.
	 */
	public static final List<BaseActivity> activityCache = new ArrayList<BaseActivity>();

	protected BaseActivity mBaseContext;
	/**
	 * A subclass that wants to stay out of the cache must set this to false before super.onCreate
	 * runs, for example in a field initializer. onDestroy reads it again, so it should not change
	 * in between.
	 */
	protected boolean control = true;// 是否加入activity缓存列表

	// 正常的progress Dialog
	private ProgressDialog progressDialog = null;

	// 自定义加载dialog
	private CustomProgressDlg dialog = null;

	protected void showShortToast(int id) {
		Toast.makeText(BaseActivity.this, getString(id), Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(String text) {
		Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(int id) {
		Toast.makeText(BaseActivity.this, getString(id), Toast.LENGTH_LONG).show();
	}

	protected void showLongToast(String text) {
		Toast.makeText(BaseActivity.this, text, Toast.LENGTH_LONG).show();
	}

	protected void startActivity(String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Each call builds a new dialog and overwrites the reference; an earlier dialog that is still
	 * showing is not dismissed here.
	 */
	public void showProgressDialog(String content, Context activity, boolean setCanceledOnTouchOutside) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(content);
		progressDialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Nothing happens before onCreate sets mBaseContext or once the activity is finishing. In
		// that case the reference is kept and onDestroy dismisses the dialog.
		if (progressDialog != null && mBaseContext != null && !mBaseContext.isFinishing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * A single CustomProgressDlg is reused. The context only matters on the call that creates it,
	 * and failures to show are printed and swallowed.
	 */
	public void showLoadingDialog(Context context) {
		if (dialog == null) {
			dialog = new CustomProgressDlg(context, R.style.DialogStyle);
		}
		if (dialog != null && !dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismissLoadingDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				// The reference is cleared only after a successful dismiss, so the next
				// showLoadingDialog builds a new dialog.
				dialog.dismiss();
				dialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Returns the first cached activity whose class is clazz or a subclass of it, or null if there
	 * is none. For example, with the cache holding a MainActivity and then a DetailActivity,
	 * getActivity(BaseActivity.class) returns the MainActivity.
	 */
	public static <T> T getActivity(Class<T> clazz) {
		BaseActivity activity = null;
		for (BaseActivity a : activityCache) {
            if(clazz.isAssignableFrom(a.getClass()))
            {
                activity = a;
                break;
            }
		}
		return (T) activity;
	}

	public static void clearAll() {
		if (activityCache != null && activityCache.size() > 0) {
			// Iterator.remove lets entries be dropped while walking the list; removing inside a
			// for-each loop would throw ConcurrentModificationException.
			Iterator<BaseActivity> itor = activityCache.iterator();
			BaseActivity activity = null;

			while (itor.hasNext()) {
				activity = itor.next();
				activity.finish();
				itor.remove();
			}
		}
	}

	public static void clearAllExcept(BaseActivity baseActivity) {
		if (activityCache != null && activityCache.size() > 0) {
			Log.d("baseActivity", "before clear alive:" + activityCache.size());
			Iterator<BaseActivity> itor = activityCache.iterator();
			BaseActivity activity = null;

			while (itor.hasNext()) {
				// checked needn't clear
				activity = itor.next();
				// Matching is by reference, so passing null finishes and removes every cached
				// activity.
				if (activity != baseActivity) {
					activity.finish();
					itor.remove();
				}
			}
			Log.d("baseActivity", "after clear alive:" + activityCache.size());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBaseContext = this;

		// These statics are overwritten by every onCreate, so they hold the display metrics seen
		// by the most recently created activity.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
		mScreenHeight = metric.heightPixels; // 屏幕高度（像素）
		mDensity = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）

		if (control) {
			activityCache.add(this);
		}
	}

	@Override
	protected void onStart() {
		Log.d("baseActivity", this + " start");
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("baseActivity", this + " resume");
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("baseActivity", this + " pause");
		TCAgent.onPause(this);
	}

	@Override
	protected void onStop() {

		Log.d("baseActivity", this + " stop");
		// 列表页 图片管理
		Glide.with(mBaseContext).onStop();

		if (!isRunningForeground()) {
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d("baseActivity", this + "destory remove this from broadcast");
		// The dialog is dismissed directly rather than through dismissProgressDialog, because that
		// method skips the dismiss once isFinishing() is true, as it normally is here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		dismissLoadingDialog();

		if (control) {
			activityCache.remove(this);
		}

		System.gc();

		super.onDestroy();
	}

	/**
	 * 程序是否在前台运行
	 * @return
	 */
	public boolean isRunningForeground() {
		// Returns true only when a running process with this app's process name has
		// IMPORTANCE_FOREGROUND.
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		// 枚举进程
		for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
			if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (appProcessInfo.processName.equals(this.getApplicationInfo().processName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * （用于返回结果，实现登录回调）
	 */
	public LoginCallBack loginCallBack = null;
	public VipCallBack vipCallBack = null;
	/**
	 * These values are compared against resultCode, not requestCode, in onActivityResult.
	 */
	public final int Login_RESULT_OK = 1001;
	public final String LOGIN_OK_TAG = "LOGIN_OK_TAG";
	public final int VIP_RESULT_OK = 2001;
	public final String VIP_OK_TAG = "VIP_OK_TAG";

	public interface LoginCallBack {
		public void loginSuccess();
	}

	public interface VipCallBack {
		public void vipSuccess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is ignored, so any activity that returns resultCode 1001 or 2001 triggers
		// the matching callback.
		switch (resultCode) {
			case Login_RESULT_OK:
				// The login callback fires only when the LOGIN_OK_TAG extra is true, as set by
				// goBackResultFinish.
				boolean isLoginOk = data.getExtras().getBoolean(LOGIN_OK_TAG);
				if (loginCallBack != null && isLoginOk)
					loginCallBack.loginSuccess();
				break;
			case VIP_RESULT_OK:
				if (vipCallBack != null)
					vipCallBack.vipSuccess();
				break;
		}
	}

	/**
	 * The counterpart to onActivityResult: an activity started for result finishes with resultCode
	 * 1001 and LOGIN_OK_TAG true, so the caller's loginCallBack runs.
	 */
	public void goBackResultFinish() {
		Intent data = new Intent();
		data.putExtra(LOGIN_OK_TAG, true);
		this.setResult(Login_RESULT_OK, data);
		this.finish();
	}
}
