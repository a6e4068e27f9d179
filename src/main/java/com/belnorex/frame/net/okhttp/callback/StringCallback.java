/*
 * Reads the whole body into one string and returns it as the callback result.
 */
package com.belnorex.frame.net.okhttp.callback;

import com.squareup.okhttp.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
