/*
 * Builds a POST body from params and optional files. With no files it sends a url-encoded form.
 * With files it sends multipart/form-data: each param becomes a text part, and each file becomes a
 * part with its own key and filename. Params with null values are skipped in both cases.
 */
package com.belnorex.frame.net.okhttp.request;

import com.belnorex.frame.net.okhttp.builder.PostFormBuilder.FileInput;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.List;
import java.util.Map;

public class PostFormRequest extends OkHttpRequest {
    /**
     * Parsed once and shared by every file part.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FileInput> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        // An empty list is treated the same as null and produces a plain form body.
        if (files == null || files.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            body = form.build();
        } else {
            // MultipartBuilder.FORM sets the body type to multipart/form-data, which form uploads
            // need.
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            for (FileInput f : files) {
                // A File-backed body reads the file when the request is written, so the file must
                // still exist when the call is sent.
                multipart.addFormDataPart(f.key, f.filename, RequestBody.create(MEDIA_TYPE_STREAM, f.file));
            }
            body = multipart.build();
        }
        return builder.post(body).build();
    }
}
