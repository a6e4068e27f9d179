/*
 * Base for request callbacks: subclasses must parse the response and handle the error and result,
 * while onBefore, onAfter and inProgress do nothing unless overridden.
 */
package com.belnorex.frame.net.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * parseNetworkResponse 在工作线程执行，其余回调在主线程
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /** @param progress 0..1 */
    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
