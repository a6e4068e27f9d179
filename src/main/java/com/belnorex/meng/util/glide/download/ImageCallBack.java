/*
 * Callback contract that reports a download's outcome as a path, a failure or a progress value.
 */
package com.belnorex.meng.util.glide.download;

/**
 * 自定义回调接口，用于通知下载结果
 * @ClassName: ImageCallBack
 */
public interface ImageCallBack {
    public void onSuccess(String path);
    public void onFailed();
    public void onProgress(int progress);
}
