/*
 * Builds Glide requests into image views from one shared object. Every request starts from load,
 * which keeps the fetched source data in the disk cache. Each method then adds its own crop,
 * transformation and animation before ending in into or preload. Plain loads center-crop and show
 * the same placeholder while loading and on error, with R.drawable.bg_default as the default.
 */
package com.belnorex.meng.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.meng.R;

/**
 * Glide 加载图片（单例）
 */
public class GlideUtil {

    /**
     * getInstance creates this lazily under the class lock. The object has no fields, so sharing
     * it across callers carries no state between them.
     */
    private static GlideUtil instance;

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    private DrawableRequestBuilder<String> load(Context context, String url) {
        // SOURCE caches the original download rather than transformed output. The same url loaded
        // with another transformation is therefore decoded again from disk instead of fetched
        // again.
        return Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    /**
     * @param animate 是否淡入
     * @param placeholder 占位/出错图
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean animate, int placeholder) {
        // crossFade fades the image in, while dontAnimate swaps it in at once.
        DrawableRequestBuilder<String> b = load(context, url).centerCrop().placeholder(placeholder).error(placeholder);
        (animate ? b.crossFade() : b.dontAnimate()).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, boolean animate) {
        loadImage(context, imageView, url, animate, R.drawable.bg_default);
    }

    public void loadCircleImage(Context context, ImageView imageView, String url) {
        load(context, url).bitmapTransform(new GlideCircleBorderform(context, 0, 0)).dontAnimate().into(imageView);
    }

    public void loadCircleBorderImage(Context context, ImageView imageView, String url, int borderWidth, int borderColor) {
        load(context, url).bitmapTransform(new GlideCircleBorderform(context, borderWidth, borderColor)).dontAnimate().into(imageView);
    }

    public void loadBlurImage(Context context, ImageView imageView, String url) {
        load(context, url).bitmapTransform(new BlurTransformation(context)).dontAnimate().into(imageView);
    }

    public void loadCornerImage(Context context, ImageView imageView, String url) {
        load(context, url).centerCrop().transform(GlideRoundTransform.getInstance(context)).dontAnimate().into(imageView);
    }

    public void preloadImage(Context context, String url) {
        // Fetches into the caches without any target view, so a later load of the same url can be
        // served from disk.
        load(context, url).preload();
    }
}
