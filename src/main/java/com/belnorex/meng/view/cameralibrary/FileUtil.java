/*
 * Writes camera output to external storage. saveBitmap stores a bitmap as a timestamped JPEG in a
 * meng folder. getBitmapsFromVideo grabs one frame of a video and saves it through saveBitmap. The
 * resulting path is cached per video path in a static map.
 */
package com.belnorex.meng.view.cameralibrary;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照、录像的文件：保存照片，取视频首帧
 */
public class FileUtil {
    /**
     * Keyed by video path; a null value marks a failed grab, and since containsKey is still true,
     * that video is not tried again while the process lives.
     */
    private static final Map<String, String> frames = new HashMap<>();

    /** 保存照片为 JPEG，返回路径（失败为 null） */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "meng");
        // The mkdirs result is not checked; if the folder is missing, the FileOutputStream throws
        // and saveBitmap returns null.
        dir.mkdirs();
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** 视频的一帧存为 JPEG，返回路径（同一视频只取一次；取不到为 null） */
    public static String getBitmapsFromVideo(String videoPath) {
        if (!frames.containsKey(videoPath)) {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start of the
                // video.
                frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                frame = null;
            }
            try {
                // Runs whether or not the frame was read.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stores the saved frame's path, or null when no frame was read or it could not be
            // saved.
            frames.put(videoPath, frame == null ? null : saveBitmap(frame));
        }
        return frames.get(videoPath);
    }
}
