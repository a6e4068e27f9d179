/*
 * On the first onResume on API 23 or later, collects every entry of needPermissions not yet
 * granted and requests them together in one call. Subclasses can replace needPermissions before
 * onResume, and nothing is requested when all are already granted.
 */
package com.belnorex.frame.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查：进入页面时申请尚未授予的权限（只申请一次）
 */
public class CheckPermissionsActivity extends AppCompatActivity {

	private static final int PERMISSION_REQUEST_CODE = 0;

	protected String[] needPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};

	/**
	 * Static and cleared before checking, so the check runs once per process across all
	 * subclasses, and a denial is never asked again.
	 */
	private static boolean isNeedCheck = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
			isNeedCheck = false;
			List<String> denied = new ArrayList<String>();
			for (String perm : needPermissions) {
				if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
					denied.add(perm);
				}
			}
			if (!denied.isEmpty()) {
				ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST_CODE);
			}
		}
	}
}
