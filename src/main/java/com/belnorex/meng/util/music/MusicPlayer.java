/*
 * Holds one MediaPlayer at a time for streamed audio. playUrl releases any earlier player, builds
 * a new one and prepares it asynchronously. The player's prepared, completion and buffering
 * callbacks are passed on to an optional OnMusicListener, which is left to start playback, because
 * nothing here calls start(). stop() releases the player and reports stoped() only when a player
 * existed.
 */
package com.belnorex.meng.util.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;

/**
 * 网络音乐播放：准备好后由监听决定开始，可循环播放
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    private MediaPlayer mediaPlayer;
    private OnMusicListener listener;

    public MusicPlayer(Context context, SeekBar seekBar) {
    }

    public void setOnMusicListener(OnMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Applies only to the current player; playUrl makes a fresh MediaPlayer, so looping has to be
     * set again after each playUrl.
     */
    public void setLooperPlay(boolean looper) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looper);
        }
    }

    public void playUrl(String url) {
        // Releasing first means a second playUrl replaces the earlier stream, and the listener
        // gets stoped() for the old one before the new one prepares.
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setDataSource(url);
            // Returns at once; onPrepared arrives later through this object and is handed to the
            // listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A setup failure is only logged; mediaPlayer still points at the half-built player,
            // so the next stop() releases it.
            Log.d("MusicPlayer", "play fail " + e.getMessage());
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes repeated stop() calls do nothing, with no second release
            // and no second stoped().
            mediaPlayer = null;
            if (listener != null) {
                listener.stoped();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(mp, percent);
        }
    }

    public interface OnMusicListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onBufferingUpdate(MediaPlayer mediaPlayer, int i);

        void stoped();
    }
}
