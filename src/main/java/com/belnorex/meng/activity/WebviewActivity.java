package com.belnorex.meng.activity;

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
 * H5页面：extras "url"、"title"，页面通过 JsBridge 调用本地方法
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
        webView.setWebViewClient(new WebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JsBridgeProxy(this, webView), "jsBridge");
        } else {
            webView.addJavascriptInterface(new JsBridgeProxy_14(this, webView), "jsBridge");
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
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
            return UrlAddUser(url);
        }
    }
}
