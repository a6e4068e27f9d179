/*
 * Decodes a photo file into memory with power-of-two sampling, so no side is shrunk below 480x800
 * where possible. It then writes a Bitmap as a JPEG at quality 80 into the application's cache
 * directory. The result of getSmallBitmap can be passed straight to compressAndSave, which gives
 * null for a null bitmap or a failed write.
 */
package com.belnorex.meng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnorex.frame.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class PhotoUtils {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /** 按 480x800 采样读入 */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the image size, so no pixels are allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles only while both sides would still reach 480x800 after halving. For
        // example, 3000x4000 goes to sample 2 (1500x2000) and then 4 (750x1000); 8 would give
        // 375x500, so the sample stays 4. An unreadable path leaves the sample at 1, and the
        // second decode returns null.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** JPEG(80) 存入缓存目录，返回路径，失败为 null */
    public static String compressAndSave(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The millisecond timestamp in the name gives each call its own file, unless two calls
        // fall in the same millisecond.
        File file = new File(BaseApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the failure path, and an error while
            // closing does not change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
