/*
 * Holds only the tap callback interface that PhotoView calls.
 */
package com.belnorex.meng.view.photoview;

import android.view.View;

/**
 * PhotoView 的回调
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x、y 为点击位置占图片宽高的比例 */
        void onPhotoTap(View view, float x, float y);
    }
}
