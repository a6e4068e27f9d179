/*
 * Makes the inherited bridge methods callable from WebView JavaScript by overriding each one with
 * @JavascriptInterface and passing straight through to the parent. On API 17 and above only
 * annotated methods can be reached from script, so this annotation sets what the page can call.
 * setUserModel carries no annotation, so it stays reachable from Java only.
 */
package com.belnorex.meng.javascript;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnorex.frame.base.BaseActivity;

/**
 * 定义JS与java交互方法名，带@JavascriptInterface注解
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class JsBridgeProxy extends AbstractJsBridgeProxy {

    /**
     * Passes the activity and WebView to the parent, which also takes the current user at this
     * point.
     */
    public JsBridgeProxy(BaseActivity baseActivity, WebView webView) {
       super(baseActivity, webView);
    }

    @Override
    @JavascriptInterface
    public void jsToast(String messageText) {
        super.jsToast(messageText);
    }

    @Override
    @JavascriptInterface
    public void ajaxPostRequest(String url, String postJsonParams, String successMethodName, String errorCallBackMethod) {
        super.ajaxPostRequest(url, postJsonParams, successMethodName, errorCallBackMethod);
    }

    @Override
    @JavascriptInterface
    public void directPage(String nativePageUrl, String webViewLoadUrl) {
        super.directPage(nativePageUrl, webViewLoadUrl);
    }

    @JavascriptInterface
    @Override
    public String getAppVersion() {
        return super.getAppVersion();
    }

    @JavascriptInterface
    @Override
    public String getUserAccessToken() {
        return super.getUserAccessToken();
    }

    @Override
    public void setUserModel(String userModel) {
        super.setUserModel(userModel);
    }

    @JavascriptInterface
    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    @Override
    @JavascriptInterface
    public void finish() {
        super.finish();
    }
}
