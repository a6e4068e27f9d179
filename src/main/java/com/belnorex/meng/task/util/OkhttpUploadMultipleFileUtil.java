/*
 * Builds one multipart form POST from a map of files and an optional map of text fields, sends it
 * asynchronously with OkHttp and reports the outcome through a listener. upload() calls
 * onBeforeUpload first. If the files map is null or any file is missing, upload() reports failure
 * and sends nothing. Otherwise the network callback parses the reply as a ViewResult and picks
 * success or failure. Each failure or success report shown is followed by onAfterUpload. Every
 * callback is skipped when no listener is set.
 */
package com.belnorex.meng.task.util;

import android.accounts.NetworkErrorException;

import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpUploadMultipleFileUtil {
    /**
     * Every file part is sent with this generic binary type, whatever the file's extension.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
    public static final String TAG = "OkhttpUploadHelper";

    /**
     * These timeouts (connect 300 s, write 500 s, read 300 s) apply to every request made by this
     * instance. Each instance builds its own client.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(500, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .build();

    private OnUploadListener onUploadListener;

    public OkhttpUploadMultipleFileUtil (OnUploadListener onUploadListener){
        this.onUploadListener = onUploadListener;
    }

    /**
     * The values map may be null. It is handed back unchanged to every success or failure
     * callback. Callbacks fired from the enqueued call run on OkHttp's worker thread, not on the
     * caller's thread.
     */
    public void upload(String url,Map<String,File> files,final Map<String,String> values) throws NetworkErrorException{
        if (onUploadListener != null)
            onUploadListener.onBeforeUpload();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (files != null) {
            Iterator iter = files.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                File file = files.get(key);
                // One missing file aborts the whole upload and the parts already added are
                // dropped; for {a: existing, b: missing}, no request is sent.
                if (!file.exists()) {
                    if (onUploadListener != null){
                        onUploadListener.onUploadFail("Some files is not exists !",values);
                        onUploadListener.onAfterUpload();
                    }
                    return;
                }
                builder.addFormDataPart(key, file.getName(), RequestBody.create(MEDIA_TYPE, file));
            }
        }else {
            if (onUploadListener != null){
                onUploadListener.onUploadFail(" files is null !",values);
                onUploadListener.onAfterUpload();
            }
            return;
        }

        // Text fields are appended after all file parts, in the map's iteration order.
        if (values != null){
            Iterator iterator = values.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                builder.addFormDataPart(key,values.get(key));
            }
        }

        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns at once, so upload() finishes before any result is known.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onUploadListener != null){
                    onUploadListener.onUploadFail(e.getMessage(),values);
                    onUploadListener.onAfterUpload();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success is decided by the parsed JSON alone; the HTTP status code is not
                // consulted.
                String json = response.body().string();
                ViewResult result = JsonUtil.Json2T(json,ViewResult.class);
                // There are three outcomes: ok and not relogin gives success; ok with relogin
                // gives a fixed failure message; not ok gives the server's tips, or a fixed
                // default when the tips are blank.
                if (result.isOk()){
                    if (!result.isRelogin()){
                        if (onUploadListener != null){
                            onUploadListener.onUploadSuccess(result,values);
                            onUploadListener.onAfterUpload();
                        }
                    }else {
                        String failMsg = "登录验证过期,请重新登录!";
                        if (onUploadListener != null){
                            onUploadListener.onUploadFail(failMsg,values);
                            onUploadListener.onAfterUpload();
                        }
                    }
                }else {
                    String failMsg = "未知错误";
                    if (!StringUtil.isBlank(result.getTips())){
                        failMsg = result.getTips();
                    }
                    if (onUploadListener != null){
                        onUploadListener.onUploadFail(failMsg,values);
                        onUploadListener.onAfterUpload();
                    }
                }
            }
        });
    }

    public OnUploadListener getOnUploadListener() {
        return onUploadListener;
    }

    /**
     * The callbacks read this field when they fire, so replacing the listener also redirects a
     * request already in flight.
     */
    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }


    /**
     * onBeforeUpload is called before any checks, and onAfterUpload follows each success or
     * failure report.
     */
    public static interface OnUploadListener{
        void onBeforeUpload();
        void onUploadSuccess(ViewResult result,Map<String,String> values);
        void onUploadFail(String msg,Map<String,String> values);
        void onAfterUpload();
    }
}
