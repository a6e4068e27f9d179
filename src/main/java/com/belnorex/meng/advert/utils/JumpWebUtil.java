/*
 * Opens a URL in the app's own web view screen, passing it under the extra key "url".
 */
package com.belnorex.meng.advert.utils;

import android.content.Intent;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.activity.WebviewActivity;

/**
 * 网页类广告：在应用内的网页打开
 */
public class JumpWebUtil {

    public static void goWebView(BaseActivity activity, String url) {
        activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra("url", url));
    }
}
