/*
 * Fluent builder for form POST requests, handling url, tag, params and headers the same way as
 * GetBuilder and also collecting files; build passes all of it to PostFormRequest.
 */
package com.belnorex.frame.net.okhttp.builder;

import com.belnorex.frame.net.okhttp.request.PostFormRequest;
import com.belnorex.frame.net.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder {
    /**
     * Starts empty and is never reassigned, so build always passes a list, possibly empty.
     */
    private List<FileInput> files = new ArrayList<FileInput>();

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Files accumulate in call order; the same key added twice keeps both entries.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * One file entry: the constructor stores its name argument as key, along with the file name
     * and the File.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Created lazily, so params stays null until set or added; a map given to params() is then
        // written into directly.
        if (this.params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }
}
