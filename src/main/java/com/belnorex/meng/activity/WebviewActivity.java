/*
 * Shows a web page in a WebView with JavaScript enabled and decides by host whether the page gets
 * the native jsBridge. A page counts as its own when its host matches one of the three static H5
 * urls. Only such a page gets a bridge: JsBridgeProxy from API 17, JsBridgeProxy_14 below that.
 * Links from an own page to other hosts open in an external app. UrlAddUser and UrlAddUserUTF8
 * append the current user's id and token as query parameters.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.javascript.JsBridgeProxy;
import com.belnorex.meng.javascript.JsBridgeProxy_14;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * H5页面：extras "url"、"title"，自家 H5 页面通过 JsBridge 调用本地方法
 */
public class WebviewActivity extends BaseActivity {

    /** 帮助中心 */
    public static String H5_UU;
    /** 认证 */
    public static String H5_UU_REVIEWED;
    /** 抓娃娃 */
    public static String H5_UU_DOLL;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 本地方法只给自家 H5 页面：他处的页面不挂 jsBridge，挂了 jsBridge 的页面点到他处时交给浏览器
        final boolean ownPage = isOwnPage(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself. For example, a non-own
                // start page loads every link, and an own page loads same-host links.
                if (!ownPage || isOwnPage(url)) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        // API 17 (JELLY_BEAN_MR1) divides the two proxy classes, and a non-own page gets neither.
        if (ownPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JsBridgeProxy(this, webView), "jsBridge");
        } else if (ownPage) {
            webView.addJavascriptInterface(new JsBridgeProxy_14(this, webView), "jsBridge");
        }
        // The client and bridge are set before loadUrl so that the first page already uses them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 与 H5_UU、H5_UU_REVIEWED、H5_UU_DOLL 之一同主机的页面 */
    private static boolean isOwnPage(String url) {
        // Returns false for a null url, for a url without a host, or when no static url shares
        // that host. Unset static urls are skipped.
        String host = url == null ? null : Uri.parse(url).getHost();
        for (String own : new String[]{H5_UU, H5_UU_REVIEWED, H5_UU_DOLL}) {
            if (host != null && own != null && host.equals(Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 链接加上当前用户的 userId、token
     */
    public static String UrlAddUser(String url) {
        UserModel user = F.user();
        if (user == null) {
            return url;
        }
        // Appends with & when the url already has a ? and with ? otherwise, leaving the token
        // unencoded. For example, page?x=1 becomes page?x=1&userId=5&token=abc. With no user, the
        // url is returned unchanged.
        return url + (url.contains("?") ? "&" : "?") + "userId=" + user.getUserId() + "&token=" + user.getToken();
    }

    /**
     * 同 UrlAddUser，参数值按 UTF-8 编码
     */
    public static String UrlAddUserUTF8(String url) {
        UserModel user = F.user();
        if (user == null) {
            return url;
        }
        try {
            return url + (url.contains("?") ? "&" : "?") + "userId=" + user.getUserId()
                    + "&token=" + URLEncoder.encode(user.getToken(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback to the raw token is not expected to
            // run.
            return UrlAddUser(url);
        }
    }
}
