/*
 * Streams a successful response body into a file under the given directory, creating that
 * directory first, and reports progress to inProgress as a fraction from 0 to 1. When RequestCall
 * drives it, parseNetworkResponse runs on OkHttp's background thread. postProgress hands each
 * value to the main looper through a Handler. A value is posted only when the whole percent rises,
 * and a final 1.0 is posted if 100 was never reached.
 */
package com.belnorex.frame.net.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;
    /**
     * Bound to the main looper, so inProgress runs on the UI thread whichever thread writes the
     * file.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        // The mkdirs result is only checked when the directory is missing; an existing directory
        // is reused as is.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create dir " + destFileDir);
        }
        File file = new File(dir, destFileName);
        // OkHttp reports -1 when the length is unknown, which keeps percent at 0 throughout the
        // loop below.
        long total = response.body().contentLength();
        long sum = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Long arithmetic keeps sum * 100 from overflowing on large files; e.g. total 2000
                // and sum 1000 gives 50.
                int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                // Posts at most once per whole percent, so a large file does not flood the main
                // thread.
                if (percent > lastPercent) {
                    lastPercent = percent;
                    postProgress(percent / 100f);
                }
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        // Covers unknown lengths, where lastPercent stays 0, so completion is still signalled with
        // 1.
        if (lastPercent < 100) {
            postProgress(1f);
        }
        return file;
    }

    private void postProgress(final float progress) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress);
            }
        });
    }
}
