/*
 * Paints the source into a same-sized ARGB_8888 bitmap as a rectangle with 4 dp rounded corners. A
 * BitmapShader makes only pixels inside the rounded shape get drawn. A pooled bitmap is reused
 * when Glide has one of that size, and one shared instance serves every caller.
 */
package com.belnorex.meng.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Created once from the application context, so the radius follows the screen density at first
     * use.
     */
    private static GlideRoundTransform instance;
    private final float radius;

    public static synchronized GlideRoundTransform getInstance(Context context) {
        if (instance == null) {
            instance = new GlideRoundTransform(context.getApplicationContext());
        }
        return instance;
    }

    private GlideRoundTransform(Context context) {
        super(context);
        // The radius is 4 dp; at density 3 that is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat edge pixels beyond the source, but the drawn rect matches the source
        // size, so no clamped area shows.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so cache entries made at different densities stay apart.
        return "GlideRoundTransform" + radius;
    }
}
