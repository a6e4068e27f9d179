/*
 * Wraps Glide loads for remote URLs, drawable resources and GIFs into an ImageView, with disk
 * caching set to SOURCE so the original data is cached. Each method first checks that the activity
 * is not finishing, since starting a load bound to a finishing activity is skipped. The URL
 * loaders also clear any pending request on the view in that case. Optional BitmapTransformations
 * run after the centre crop, and setBlurImage always blurs before applying them.
 */
package com.belnorex.meng.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.belnorex.frame.base.BaseActivity;

//Glide 设置图片工具类
public class GlideImageUtil {


    /**
     * 设置图片(针对下载)
     *
     * @param activity
     * @param transformations 图片变换，可为空
     * @param uri
     * @param imageview
     * @param errorImgId      默认图
     */
    public static void setPhotoFast(BaseActivity activity, BitmapTransformation transformations, String uri, ImageView imageview, int errorImgId) {
        // When the activity is finishing, the else branch cancels any load still targeting this
        // view instead of starting one.
        if (!activity.isFinishing()) {
            // Only the branch without a transformation sets crossFade(0); the transformed branch
            // keeps Glide's default animation.
            if (transformations == null) {
                Glide.with(activity)
                        .load(uri)
                        .centerCrop()
                        .error(errorImgId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .crossFade(0)
                        .into(imageview);
            } else {
                Glide.with(activity)
                        .load(uri)
                        .centerCrop()
                        .error(errorImgId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(transformations)
                        .into(imageview);
            }

        } else {
            //清空图片的加载
            Glide.clear(imageview);
        }
    }

    /**
     * 设置图片(针对本地资源)
     *
     * @param activity
     * @param transformations 图片变换
     * @param resId
     * @param imageview
     */
    public static void setPhotoResourceId(BaseActivity activity, BitmapTransformation transformations, int resId, ImageView imageview) {
        // The transformation is passed straight to Glide with no null check and no centre crop,
        // unlike setPhotoFast.
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(resId)
                    .transform(transformations)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageview);
        }
    }

    /**
     * 设置图片(针对本地资源)不需要转换
     *
     * @param activity:
     * @param resId:
     * @param imageview:
     * @return void
     */
    public static void setPhotoResourceId(BaseActivity activity, int resId, ImageView imageview) {
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(resId)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageview);
        }
    }

    /*
    * 设置gif图片
    * */
    public static void setGifResourceId(BaseActivity activity, int resGif, ImageView imageview) {
        // asGif makes the load fail rather than show a still frame when the resource is not a GIF.
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(resGif)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageview);
        }
    }

    /**
     * 设置gif图片,指定循环次数
     * <p>
     * loopCount 循环次数
     */
    public static void setGifResourceIdWithTimes(BaseActivity activity, int resGif, int loopCount, ImageView imageview) {
        if (!activity.isFinishing()) {
            // The target plays the GIF up to loopCount times, so the animation is bounded by that
            // value.
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageview, loopCount);
            Glide.with(activity)
                    .load(resGif)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageViewTarget);
        }
    }

    //设置模糊效果图片
    public static void setBlurImage(BaseActivity activity, BitmapTransformation transformations, String uri, ImageView imageview, int errorImgId) {
        if (!activity.isFinishing()) {
            if (transformations == null) {
                Glide.with(activity)
                        .load(uri)
                        .error(errorImgId)
                        .crossFade(0)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity))
                        .into(imageview);
            } else {
                Glide.with(activity)
                        .load(uri)
                        .error(errorImgId)
                        .crossFade(0)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(new CenterCrop(activity), new BlurTransformation(activity), transformations)
                        .into(imageview);
            }
        } else {
            //清空图片的加载
            Glide.clear(imageview);
        }
    }
}
