/*
 * Runs an OkHttpRequest asynchronously on the shared client and posts every callback to the main
 * thread. The order is onBefore, then either onResponse and onAfter, or onError and onAfter.
 * parseNetworkResponse runs on OkHttp's thread, so it may block on I/O, as FileCallBack does when
 * writing the file.
 */
package com.belnorex.frame.net.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.net.okhttp.callback.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 异步执行请求，回调都投递到主线程
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(final Callback callback) {
        // Built once; onBefore and the error path both report this same instance.
        final Request request = okHttpRequest.generateRequest();
        // onBefore is queued on the main looper before the call is enqueued, so it runs ahead of
        // any result post.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFail(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status such as 404 becomes an IOException, so it takes the same
                    // onError path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    // Parsing happens here, off the main thread; only the parsed object is handed
                    // to the main thread.
                    final Object o = callback.parseNetworkResponse(response);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(o);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    // Parse failures and bad status codes both report the original request, not
                    // the response's request.
                    sendFail(request, e, callback);
                } finally {
                    try {
                        // Closed on every path, including parse failure, so the body's resources
                        // are released.
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * onError and onAfter run in one main-thread task, so onAfter always directly follows onError.
     */
    private void sendFail(final Request request, final Exception e, final Callback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
