/*
 * Gives JavaScript in a WebView a small set of native actions on the hosting activity: showing
 * toasts, reporting the app version code, handing over the current user's access token, opening a
 * native page and closing the page. The activity and WebView come from the two-argument
 * constructor, and the user is fetched once from F.user() at construction. Subclasses expose these
 * methods to scripts, so they all read the same stored activity and user.
 */
package com.belnorex.meng.javascript;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.F;

/**
 * 定义JS与java交互方法名
 */
public abstract class AbstractJsBridgeProxy {
    BaseActivity baseActivity;
    WebView webView;
    private String userModel;
    UserModel user = null;

    private static final int COMPLETE = 1;
    private static final int ERROR = 2;
    private static final int CANCEL = 3;
    private static final int TO_WX = 1;
    private static final int TO_WechatMoments = 2;
    private static final int TO_QQ = 3;
    private static final int TO_QZNONE = 4;
    private static final int IMG_TYPE = 1;
    private static final int LINK_TYPE = 2;
    private Platform plat = null;
    private int sourceType = 0;
    private int shareType = 0;
    private int gameType = 0;
    private byte behaviorType = 0;

    public AbstractJsBridgeProxy() {
    }

    public AbstractJsBridgeProxy(BaseActivity baseActivity, WebView webView) {
        this.baseActivity = baseActivity;
        this.webView = webView;
        // The user is read once here, and getUserAccessToken uses this stored reference rather
        // than calling F.user() again.
        this.user = F.user();
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    /**
     * 使用native弹出框形式显示JS的回调信息
     *
     * @param messageText
     */
    public void jsToast(String messageText) {
        Toast.makeText(baseActivity, messageText, Toast.LENGTH_SHORT).show();
    }

    public void ajaxPostRequest(final String url, String postJsonParams, final String successMethodName, final String errorCallBackMethod) {
    }

    public void directPage(String nativePageUrl, String webViewLoadUrl) {
        // Nothing happens when nativePageUrl is null or empty, whatever webViewLoadUrl holds.
        if (!TextUtils.isEmpty(nativePageUrl)) {
            if (!TextUtils.isEmpty(webViewLoadUrl)) {
            }
            checkUrlForResult(nativePageUrl);
        }
    }

    private void checkUrlForResult(String nativePageUrl) {
    }

    /**
     * 获取App版本号
     *
     * @return 版本号
     */
    public String getAppVersion() {
        // The numeric version code is passed to JavaScript as decimal text, so a version code of
        // 12 becomes "12".
        return String.valueOf(BaseApplication.versionCode);
    }

    /**
     * 获取用户身份标识accessToken
     *
     * @return 用户标识，匿名为空字符串
     */
    public String getUserAccessToken() {
        String accessToken = user.getToken();
        // A null or empty token becomes "", so the script always gets a string, and an anonymous
        // user gets "".
        return TextUtils.isEmpty(accessToken) ? "" : accessToken;
    }

    /**
     * 显示toast
     *
     * @param text 文本
     */
    public void showToast(String text) {
        // Text that StringUtil.isNotBlank rejects is dropped here, while jsToast shows whatever
        // text it is given.
        if (StringUtil.isNotBlank(text)) {
            baseActivity.showShortToast(text);
        }
    }

    /**
     * 关闭当前页面
     */
    public void finish() {
        // Skips a null activity and one already finishing, so repeated calls from the page end it
        // at most once.
        if (baseActivity != null && !baseActivity.isFinishing()) baseActivity.finish();
    }
}
