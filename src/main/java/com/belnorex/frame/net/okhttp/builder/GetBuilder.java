/*
 * Fluent builder for GET requests: each setter stores into the inherited url, tag, params or
 * headers field and returns this, and build hands them to GetRequest. params and headers replace
 * the whole map; addParams and addHeader create a LinkedHashMap on first use, keeping insertion
 * order.
 */
package com.belnorex.frame.net.okhttp.builder;

import com.belnorex.frame.net.okhttp.request.GetRequest;
import com.belnorex.frame.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers).build();
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // After params(map), this writes into that same caller map rather than a copy.
        if (this.params == null) {
            params = new LinkedHashMap<String, String>();
        }
        // A repeated key overwrites the earlier value instead of adding a second one.
        params.put(key, val);
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }
}
