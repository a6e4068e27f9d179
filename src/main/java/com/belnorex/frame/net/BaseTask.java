/*
 * Sends a form-style HTTP request for a subclass and routes the parsed ViewResult to one of three
 * outcomes: re-login, success or failure. Subclasses collect parameters with putParam and then
 * call request with a builder. request copies those parameters, uses getUrl as the endpoint and
 * parses the body with fastjson. Each outcome runs the subclass hook first (doLogin, doSuccess or
 * doFail) and then the optional TaskListener. onAfter runs doAfter for both in the same order.
 */
package com.belnorex.frame.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.belnorex.frame.net.okhttp.builder.OkHttpRequestBuilder;
import com.belnorex.frame.net.okhttp.callback.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求任务：表单参数 + 统一的 ViewResult 分发（回调都在主线程）
 */
public abstract class BaseTask<T> {
    private static final String TAG = "BaseTask";
    /**
     * Parameters accumulate across putParam calls, and a later value for the same key replaces the
     * earlier one. Nothing clears the map after a request.
     */
    private final Map<String, String> params = new HashMap<String, String>();
    private TaskListener taskListener;

    protected void putParam(String key, String value) {
        params.put(key, value);
    }

    protected void putParam(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    protected void request(OkHttpRequestBuilder builder) {
        // The map is copied here, so putParam calls made after request do not change the
        // parameters of this request.
        builder.url(getUrl()).params(new HashMap<String, String>(params)).build().execute(new Callback<ViewResult>() {
            @Override
            public ViewResult parseNetworkResponse(Response response) throws Exception {
                // SupportNonPublicField lets fastjson fill ViewResult fields that have no public
                // setter. A null parse result is thrown as an IOException rather than returned.
                ViewResult result = JSON.parseObject(response.body().string(), ViewResult.class, Feature.SupportNonPublicField);
                if (result == null) {
                    throw new IOException("empty response");
                }
                return result;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors have no server result, so a new ViewResult carries the exception message
                // as its tips. The exception's toString is used when the message is null.
                ViewResult result = new ViewResult();
                result.setTips(e.getMessage() != null ? e.getMessage() : e.toString());
                fail(result);
            }

            @Override
            public void onResponse(ViewResult result) {
                // Re-login is checked before the ok flag, so when both are set only the login
                // hooks run.
                if (result.isRelogin()) {
                    doLogin();
                    if (taskListener != null) {
                        taskListener.doLogin();
                    }
                } else if (result.isOk()) {
                    // If the subclass doSuccess throws, the error is logged with the URL and sent
                    // through onError. The listener then receives doFial instead of doSuccess.
                    try {
                        doSuccess(result, result.getTips());
                    } catch (Exception e) {
                        Log.e(TAG, "doSuccess " + getUrl(), e);
                        onError(null, e);
                        return;
                    }
                    if (taskListener != null) {
                        taskListener.doSuccess(result, result.getTips());
                    }
                } else {
                    fail(result);
                }
            }

            @Override
            public void onAfter() {
                doAfter();
                if (taskListener != null) {
                    taskListener.doAfter();
                }
            }
        });
    }

    private void fail(ViewResult result) {
        doFail(result, result.getTips());
        if (taskListener != null) {
            taskListener.doFial(result, result.getTips());
        }
    }

    public abstract String getUrl();

    public abstract void doSuccess(ViewResult result, String tips) throws Exception;

    public abstract void doFail(ViewResult result, String msg);

    public abstract void doLogin();

    public abstract T getEntity();

    public abstract void doAfter();

    public interface TaskListener {
        void doSuccess(ViewResult result, String tips);

        void doFial(ViewResult result, String msg);

        void doAfter();

        void doLogin();
    }
}
