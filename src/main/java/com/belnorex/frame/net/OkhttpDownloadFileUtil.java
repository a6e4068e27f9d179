/*
 * Downloads a file with an HTTP GET request and passes each stage of the transfer on to a
 * listener. downloadFile builds the request and an anonymous FileCallBack, given the target
 * directory and file name, which forwards start, progress, error and finished-file events. Each
 * event reads the listener field at the moment it fires, so the listener may be replaced
 * mid-download or left null, in which case events are dropped.
 */
package com.belnorex.frame.net;

import com.squareup.okhttp.Request;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.net.okhttp.callback.FileCallBack;
import com.belnorex.frame.util.LogUtil;

import java.io.File;

public class OkhttpDownloadFileUtil {

    public OkhttpDownloadFileUtil(OnDownloadListener onDownloadListener) {

        this.onDownloadListener = onDownloadListener;
    }

    private OnDownloadListener onDownloadListener;


    public void downloadFile(String url, String destFileDir, String destFileName) {

        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (onDownloadListener != null) {
                    onDownloadListener.onBefore();
                }
            }

            @Override
            public void inProgress(float progress) {
                if (onDownloadListener != null) {
                    onDownloadListener.inProgress(progress);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged before the null check, so a failed download still leaves a log
                // line when no listener is set.
                LogUtil.d("onError :" + e.getMessage());
                if (onDownloadListener != null) {
                    onDownloadListener.onError(request, e);
                }
            }

            @Override
            public void onResponse(File file) {
                if (onDownloadListener != null) {
                    onDownloadListener.onResponse(file);
                }
            }
        });

    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public interface OnDownloadListener {

        void onError(Request request, Exception e);

        void onResponse(File file);

        void inProgress(float progress);

        /**
         * 还没有有文件的时候
         */
        void onBefore();

    }
}
