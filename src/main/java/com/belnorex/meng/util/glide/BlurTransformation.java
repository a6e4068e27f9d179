/*
 * Blurs by shrinking the source to one twelfth of each side with filtering and then scaling it
 * back up, so fine detail is lost in the round trip.
 */
package com.belnorex.meng.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 模糊图片：缩小后再放大
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int SAMPLING = 12;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Math.max keeps each side at least 1 pixel, so a 10x200 source becomes 1x16 instead of 0
        // wide.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SAMPLING),
                Math.max(1, source.getHeight() / SAMPLING), true);
        // The output has the source's size, not outWidth by outHeight.
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    @Override
    public String getId() {
        // SAMPLING is part of the id, so cached results from another factor are not reused.
        return "BlurTransformation" + SAMPLING;
    }
}
