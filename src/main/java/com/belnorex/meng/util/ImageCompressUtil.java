/*
 * Compresses an image off the main thread and reports the outcome on it. The path is passed to
 * PhotoUtils.getSmallBitmap on the io scheduler, and that bitmap goes to
 * PhotoUtils.compressAndSave, whose returned string is treated as the output path. A blank result
 * or any thrown exception is reported through error; otherwise finishCompress gets the path.
 */
package com.belnorex.meng.util;

import android.graphics.Bitmap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述: 图片压缩
 */
public class ImageCompressUtil {

    /**
     * This field may be null, in which case results are silently dropped.
     */
    OnImageCompressListener onImageCompressListener;

    public ImageCompressUtil(OnImageCompressListener onImageCompressListener) {
        this.onImageCompressListener = onImageCompressListener;
    }

    /**
     * This returns at once and keeps no Subscription, so a started compression cannot be cancelled
     * through this class.
     */
    public void startCompress(String path) {
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        Bitmap bitmap = PhotoUtils.getSmallBitmap(path);
                        return PhotoUtils.compressAndSave(bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // A blank returned path counts as failure even though no exception was
                        // thrown.
                        if (!StringUtil.isBlank(path)) {
                            if (onImageCompressListener != null) {
                                onImageCompressListener.finishCompress(path);
                            }
                        }else {
                            if (onImageCompressListener != null) {
                                onImageCompressListener.error("压缩失败---未知原因");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Exceptions thrown in the map step on the io thread arrive here on the main
                    // thread, with their message appended.
                    @Override
                    public void call(Throwable throwable) {
                        if (onImageCompressListener != null) {
                            onImageCompressListener.error("压缩失败---"+throwable.getMessage());
                        }
                    }
                });
    }

    public interface OnImageCompressListener {
        void beforeCompress();

        void error(String msg);

        void finishCompress(String path);
    }
}
