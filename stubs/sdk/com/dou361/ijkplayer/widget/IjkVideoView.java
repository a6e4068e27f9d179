// Stand-in for ijkplayer's video view (com.dou361.ijkplayer, not served by any registry). It cannot decode video
// here, so it plays any source for DURATION ms of the main looper's clock, then reports the end to its listener.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    public static final int DURATION = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private int position;
    private long startedAt = -1;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            startedAt = -1;
            position = DURATION;
            if (onCompletionListener != null) {
                // Completion reports a null player here, while ijkplayer's own view passes its
                // IMediaPlayer to the listener.
                onCompletionListener.onCompletion(null);
            }
        }
    };

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (path == null || isPlaying()) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, DURATION - position);
    }

    public void pause() {
        if (isPlaying()) {
            position = getCurrentPosition();
            startedAt = -1;
            handler.removeCallbacks(end);
        }
    }

    public void seekTo(int msec) {
        boolean playing = isPlaying();
        pause();
        position = Math.max(0, Math.min(msec, DURATION));
        if (playing) {
            start();
        }
    }

    public void stopPlayback() {
        pause();
        position = 0;
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public int getCurrentPosition() {
        return isPlaying() ? (int) Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }
}
