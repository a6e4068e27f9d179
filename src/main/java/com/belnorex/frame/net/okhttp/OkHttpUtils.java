/*
 * Wraps one OkHttpClient for the whole process: getInstance creates the single wrapper lazily with
 * double-checked locking, get and post return fresh request builders, and cancelTag cancels calls
 * carrying the given tag on that shared client.
 */
package com.belnorex.frame.net.okhttp;

import com.belnorex.frame.net.okhttp.builder.GetBuilder;
import com.belnorex.frame.net.okhttp.builder.PostFormBuilder;
import com.squareup.okhttp.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    /**
     * Created with the wrapper, so every request made through it shares one client and its
     * settings.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void cancelTag(Object tag) {
        mOkHttpClient.cancel(tag);
    }
}
