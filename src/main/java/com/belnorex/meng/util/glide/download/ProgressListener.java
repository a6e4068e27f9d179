/*
 * Reports the byte counts of an ongoing download and whether it has finished.
 */
package com.belnorex.meng.util.glide.download;

/**
 * 回调接口，用于文件下载中返回进度
 * @ClassName: ProgressListener
 */
public interface ProgressListener {
    void progress(long bytesToDownload, long bytesDownLoaded, boolean done);
}
