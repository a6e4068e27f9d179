/*
 * Receives DownLoadImageService results: the downloaded File on success, a failure signal, or an
 * integer percent of progress.
 */
package com.belnorex.meng.util.glide.download;

import java.io.File;

/**
 * 自定义回调接口，用于通知下载结果
 * @ClassName: ImageDownLoadCallBack
 */
public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(File file);
    public void onDownLoadFailed();
    public void onDownLoadProgress(int progress);
}
