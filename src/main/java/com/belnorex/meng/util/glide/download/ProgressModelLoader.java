/*
 * Gives Glide an input stream for a url by downloading the whole body over HttpURLConnection into
 * memory. After each chunk it posts a progress message to the handler when the length is known.
 * Each fetcher keeps a cancelled flag: cancel sets it and the read loop checks it between chunks,
 * so a cancelled load stops early and returns the bytes already read. The url itself serves as the
 * cache id.
 */
package com.belnorex.meng.util.glide.download;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 带下载进度的 Glide 加载：进度以 Message{what=1, arg1=已读字节, arg2=总字节} 发给 handler
 */
public class ProgressModelLoader implements StreamModelLoader<String> {
    private Handler handler;

    public ProgressModelLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            // The flag is volatile because cancel can be called from a different thread than the
            // one running loadData.
            private volatile boolean cancelled;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                HttpURLConnection conn = (HttpURLConnection) new URL(model).openConnection();
                try {
                    // getContentLength gives -1 when the server sends no length, which turns
                    // progress messages off.
                    int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int read = 0;
                    // The loop stops on cancel or at the end of the stream, where read returns -1.
                    for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        read += n;
                        if (total > 0) {
                            // For example, a 20000-byte body read in full 8192-byte chunks posts
                            // 8192/20000, 16384/20000 and 20000/20000.
                            handler.sendMessage(Message.obtain(handler, 1, read, total));
                        }
                    }
                    // The body is already in a byte array, so the connection can be closed before
                    // Glide reads the returned stream.
                    return new ByteArrayInputStream(out.toByteArray());
                } finally {
                    // Disconnect runs even when opening the stream or a read throws.
                    conn.disconnect();
                }
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return model;
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
    }
}
