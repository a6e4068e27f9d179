/*
 * Downloads the image at a URL into Glide's cache and reports the resulting File, or a failure,
 * through an ImageDownLoadCallBack. Progress messages go to an inner Handler on the main looper,
 * which turns them into percentages for the same callback. run blocks until Glide finishes,
 * holding up whichever thread calls it.
 */
package com.belnorex.meng.util.glide.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 提交异步将fileUrl对应图片下载=》目标： 本地cache
 */
public class DownLoadImageService implements Runnable {
    private String url;
    private String path;
    private ImageDownLoadCallBack callBack;
    private Context context;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack){
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    public DownLoadImageService setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public void run() {
        // Stays null if Glide throws, so the finally block reports failure instead of success.
        File result = null;
        try {
            // get() blocks until the original-size file is downloaded, and the success or failure
            // callback then runs on this same thread, not the main thread.
            result = Glide.with(context)
                    .using(new ProgressModelLoader(new ProgressHandler(context)))
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (result != null){
                callBack.onDownLoadSuccess(result);
            }else {
                callBack.onDownLoadFailed();
            }
        }
    }

    private class ProgressHandler extends Handler{
        private Context context;
        public ProgressHandler(Context context){
            super(context.getMainLooper());
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (context != null || callBack != null){
                switch (msg.what) {
                    case 1:
                        // Integer percent of arg1 over arg2: 512 of 2048 gives 51200 / 2048 = 25.
                        int percent = msg.arg1 * 100 / msg.arg2;
                        callBack.onDownLoadProgress(percent);
                        Log.d("DownLoadImageService:",percent + "%");
                        // At 100, any queued progress messages with what 1 are dropped.
                        if (percent == 100){
                            removeMessages(1);
                        }
                        break;
                }
            }
        }
    }
}
