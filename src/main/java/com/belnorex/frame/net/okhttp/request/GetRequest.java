/*
 * Builds a GET request by appending the params map to the base URL as a query string. Each key and
 * value is percent-encoded as UTF-8 form data. Entries with null values are skipped, and the
 * request has no body.
 */
package com.belnorex.frame.net.okhttp.request;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GetRequest extends OkHttpRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        if (params != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // URLEncoder has already encoded both parts, so the encoded variant is used to
                    // avoid encoding twice; a space becomes "+".
                    urlBuilder.addEncodedQueryParameter(encode(e.getKey()), encode(e.getValue()));
                }
            }
            builder.url(urlBuilder.build());
        }
        return builder.get().build();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch cannot run in practice.
            throw new AssertionError(e);
        }
    }
}
