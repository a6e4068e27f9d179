/*
 * Base for every request: the URL is parsed once into an HttpUrl, and tag, params and headers are
 * stored for later. generateRequest sets url, tag and headers, then calls the subclass's
 * buildRequest to add the method and body. build wraps the request in a RequestCall for
 * asynchronous execution.
 */
package com.belnorex.frame.net.okhttp.request;

import com.belnorex.frame.net.okhttp.utils.Exceptions;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.Map;

public abstract class OkHttpRequest {
    protected HttpUrl url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        // HttpUrl.parse returns null for malformed or non-http(s) URLs, so a null and a bad url
        // both reach illegalArgument.
        this.url = url == null ? null : HttpUrl.parse(url);
        if (this.url == null) {
            Exceptions.illegalArgument("url is invalid: " + url);
        }
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    /** 生成最终的 Request，子类决定 GET/POST */
    protected abstract Request buildRequest(Request.Builder builder);

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            // Headers.of copies the map entries, replacing any headers already on the builder.
            builder.headers(Headers.of(headers));
        }
        // The subclass receives a builder that already carries url, tag and headers; it may still
        // replace the url, as GetRequest does.
        return buildRequest(builder);
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
