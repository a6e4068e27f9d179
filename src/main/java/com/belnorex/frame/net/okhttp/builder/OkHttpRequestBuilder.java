/*
 * Abstract fluent builder for an HTTP request. Each setter returns the builder so calls can be
 * chained, and build() turns the collected url, tag, headers and params into a RequestCall.
 */
package com.belnorex.frame.net.okhttp.builder;

import com.belnorex.frame.net.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    /**
     * Neither map is assigned in this class, so both stay null until a subclass sets them.
     */
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();
}
