/*
 * Bridges JavaScript running in a WebView to native code for one activity. Every method here
 * passes its arguments unchanged to the same method of AbstractJsBridgeProxy and returns that
 * method's result unchanged, so the actual behaviour lives in the parent class.
 */
package com.belnorex.meng.javascript;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnorex.frame.base.BaseActivity;

/**
 * 定义JS与java交互方法名
 */
public class JsBridgeProxy_14 extends AbstractJsBridgeProxy {

    public JsBridgeProxy_14(BaseActivity baseActivity, WebView webView) {
        super(baseActivity, webView);
    }

    /**
     * 使用native弹出框形式显示JS的回调信息
     *
     * @param messageText
     */
    @Override
    public void jsToast(String messageText) {
        super.jsToast(messageText);
    }

    /**
     * Forwards the target URL, the JSON body and the names of the success and error callbacks to
     * the parent without changing them.
     */
    @Override
    public void ajaxPostRequest(String url, String postJsonParams, String successMethodName, String errorCallBackMethod) {
        super.ajaxPostRequest(url, postJsonParams, successMethodName, errorCallBackMethod);
    }

    @Override
    public void directPage(String nativePageUrl, String webViewLoadUrl) {
        super.directPage(nativePageUrl, webViewLoadUrl);
    }

    /**
     * 获取App版本号
     *
     * @return 版本号
     */
    @Override
    public String getAppVersion() {
        return super.getAppVersion();
    }

    /**
     * 获取用户身份标识accessToken
     *
     * @return 用户标识，匿名为空字符串
     */
    @Override
    public String getUserAccessToken() {
        return super.getUserAccessToken();
    }

    @Override
    public void setUserModel(String userModel) {
        super.setUserModel(userModel);
    }

    /**
     * 显示toast
     *
     * @param s 文本
     */
    @Override
    public void showToast(String s) {
        super.showToast(s);
    }

    /**
     * 关闭当前页面
     */
    @Override
    @JavascriptInterface
    public void finish() {
        super.finish();
    }
}
