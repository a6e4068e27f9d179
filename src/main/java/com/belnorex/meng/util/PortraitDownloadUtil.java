/*
 * Downloads a list of image URLs one after another and copies each into F.USER_PIC_LOCAL under a
 * name built from the album id and the URL's last path segment. Each image starts on a new thread
 * only after the previous copy succeeds, and the index passed along the chain is the only progress
 * state. Progress is shown as a share of the whole list, and both views hide at 100%. A failed
 * download or copy stops the chain with a toast.
 */
package com.belnorex.meng.util;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.glide.download.DownLoadImageService;
import com.belnorex.meng.util.glide.download.ImageDownLoadCallBack;
import com.belnorex.meng.widget.CircleProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 下载专辑图片到 F.USER_PIC_LOCAL，逐张下载并显示总进度
 */
public class PortraitDownloadUtil {

    public static void startDownLoadingView(final BaseActivity activity, final AlbumModel albumModel,
                                            final TextView tvProgress, final CircleProgressBar progressBar,
                                            final List<String> urls) {
        // A null or empty list fails at once, so the index arithmetic below never divides by a
        // size of 0.
        if (urls == null || urls.isEmpty()) {
            activity.showShortToast("下载失败");
            return;
        }
        // The result of mkdirs is not checked. A missing directory shows up later as a failed
        // copy.
        new File(F.USER_PIC_LOCAL).mkdirs();
        show(tvProgress, progressBar, 0);
        download(activity, albumModel, tvProgress, progressBar, urls, 0);
    }

    private static void download(final BaseActivity activity, final AlbumModel albumModel, final TextView tvProgress,
                                 final CircleProgressBar progressBar, final List<String> urls, final int index) {
        // For example, album 12 and a URL ending in /b.jpg give 12_b.jpg. The same path is also
        // handed to the download service through setPath.
        final File target = new File(F.USER_PIC_LOCAL, albumModel.getId() + "_" + Uri.parse(urls.get(index)).getLastPathSegment());
        new Thread(new DownLoadImageService(activity.getApplicationContext(), urls.get(index), new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                // The copy runs on the download thread, and only the view updates are posted to
                // the UI thread.
                final boolean saved = copy(file, target);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed copy reuses this callback's failure toast. Otherwise this
                        // image's 100 is turned into overall progress before the next download
                        // starts.
                        if (!saved) {
                            onDownLoadFailed();
                        } else if (index + 1 < urls.size()) {
                            onDownLoadProgress(100);
                            download(activity, albumModel, tvProgress, progressBar, urls, index + 1);
                        } else {
                            // The last image reaches 100, which hides both views before the toast
                            // shows the folder.
                            show(tvProgress, progressBar, 100);
                            activity.showShortToast("已保存到" + F.USER_PIC_LOCAL);
                        }
                    }
                });
            }

            @Override
            public void onDownLoadFailed() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showShortToast("下载失败");
                    }
                });
            }

            @Override
            public void onDownLoadProgress(int progress) {
                // Overall percent is (index*100 + progress)/size in integer division. With 3
                // images, 50% of the second gives (100+50)/3 = 50, and only the last image can
                // reach 100.
                show(tvProgress, progressBar, (index * 100 + progress) / urls.size());
            }
        }).setPath(target.getPath())).start();
    }

    private static void show(TextView tvProgress, CircleProgressBar progressBar, int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
            // Both views stay visible below 100 and hide at 100 or more. Either view may be null.
            progressBar.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
        }
        if (tvProgress != null) {
            tvProgress.setText(percent + "%");
            tvProgress.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
        }
    }

    private static boolean copy(File from, File to) {
        // try-with-resources closes both streams. Any IOException, including one from opening
        // either file, returns false.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
