/*
 * Turns a finger lift into a tap position given as fractions of the view's width and height. For
 * example, a lift at (150, 50) on a 300x200 view reports 0.5 and 0.25.
 */
package com.belnorex.meng.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可点击的图片（点击位置按宽高比例回调）
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width or height is skipped so the fractions never divide by zero.
        if (event.getAction() == MotionEvent.ACTION_UP && photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
            photoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        // Returning true for every action keeps the whole gesture here. Because super is not
        // called, regular click listeners on this view do not fire.
        return true;
    }
}
