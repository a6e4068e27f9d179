/*
 * Uploads a local file as a multipart POST via OkHttpUtils and relays the outcome to an
 * OnUploadListener. uploadPic sends the file under form field file, plus its name as fileName, and
 * the StringCallback forwards before, after, error and response events. Each callback reads the
 * listener field when it fires and skips a null one, so setOnUploadListener redirects pending
 * events.
 */
package com.belnorex.frame.net;

import com.squareup.okhttp.Request;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.net.okhttp.callback.StringCallback;
import com.belnorex.frame.util.JsonUtil;

import java.io.File;

public class OkhttpUploadFileUtil {

    public OkhttpUploadFileUtil(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    private OnUploadListener onUploadListener;


    public void uploadPic(final String uploadUrl, String headPath) {

        // A missing file fails at once with a fixed message and no request is made, so neither the
        // before nor the after callback fires.
        final File file = new File(headPath);
        if (!file.exists()) {
            if (onUploadListener != null) {
                onUploadListener.onUploadFail("头像文件不存在");
            }
            return;
        }

        OkHttpUtils.post().url(uploadUrl).addFile("file", file.getName(), file).addParams("fileName", file.getName()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (onUploadListener != null) {
                    onUploadListener.onBeforeUpload();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (onUploadListener != null) {
                    onUploadListener.onAfterUpload();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                if (onUploadListener != null) {
                    // Reports request.toString() rather than the exception, so the message
                    // describes the request, not the cause.
                    onUploadListener.onUploadFail(request.toString());
                }
            }

            @Override
            public void onResponse(String response) {
                if (onUploadListener != null) {
                    // Parses the raw response body into a ViewResult with JsonUtil before handing
                    // it on.
                    onUploadListener.onUploadSuccess(JsonUtil.Json2T(response, ViewResult.class));
                }
            }
        });
    }

    public OnUploadListener getOnUploadListener() {
        return onUploadListener;
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    public interface OnUploadListener {

        void onUploadFail(String error);

        void onUploadSuccess(ViewResult viewResult);

        void onAfterUpload();

        /**
         * 请求连接之前执行
         */
        void onBeforeUpload();

    }
}
