/*
 * Lets the banner load each page image through GlideUtil without fade-in. String.valueOf turns the
 * path object into text, so null becomes "null".
 */
package com.belnorex.meng.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner 用 Glide 加载图片
 */
public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.getInstance().loadImage(context, imageView, String.valueOf(path), false);
    }
}
