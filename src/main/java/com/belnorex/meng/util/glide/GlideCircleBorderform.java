/*
 * Glide bitmap transformation that crops the source to its centred square, paints that square as a
 * filled circle through a BitmapShader, and can stroke a ring just inside the circle's edge. The
 * border width and colour are fixed when the transformation is built. They are also folded into
 * the cache id, so Glide keeps results with different borders apart.
 */
package com.belnorex.meng.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形图片，带边框
 */
public class GlideCircleBorderform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleBorderform(Context context) {
        // Default border is 2 pixels wide and white.
        this(context, 2, Color.WHITE);
    }

    public GlideCircleBorderform(Context context, int borderWidth, int borderColor) {
        super(context);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centred crop: for a 300x200 source, size is 200 and the square starts at x=50, y=0.
        // outWidth and outHeight are not read, so the result is always size by size.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Glide's pool is tried first; a new ARGB_8888 bitmap is made only when the pool returns
        // none of that size.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // A width of zero or less skips the ring and leaves a plain circle.
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so the radius r - borderWidth/2 keeps the whole
            // ring inside the bitmap: with size 100 and width 2 the ring spans radius 48 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide caches by this id, so it must change whenever the output would.
        return "GlideCircleBorderform" + borderWidth + "_" + borderColor;
    }
}
