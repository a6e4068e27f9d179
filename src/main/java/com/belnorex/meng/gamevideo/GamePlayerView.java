/*
 * Controls an IjkVideoView taken from a given root view to play a single source. Taps on the
 * picture toggle the top bar unless touch is forbidden. Taps on the title ask a listener to show
 * the episode chooser. Completion is reported through PlayOverCallBack. pausePlay, startPlay and
 * onResume share the interrupted flag, so a video paused on leaving the page starts again on
 * return. Several setters only return this, which keeps call chains working without matching
 * controls.
 */
package com.belnorex.meng.gamevideo;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.belnorex.meng.R;
import com.belnorex.meng.listener.OnShowChoseViewListener;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 游戏剧集播放器（定制的dou361 PlayerView）：全屏播放一集，点击画面显示/隐藏操作栏，点标题选集，播完回调PlayOverCallBack
 */
public class GamePlayerView {

    /**
     * Receives a playback position from getCurrentPosition, not a list index.
     */
    public interface PlayOverCallBack {
        void over(int position);
    }

    private Activity activity;
    private IjkVideoView videoView;
    private View panel;
    private TextView title;
    /**
     * When true, taps on the picture are ignored, but taps on the title still open the chooser.
     */
    private boolean forbidTouch;
    /**
     * Set only when pausePlay actually paused a playing video; cleared by startPlay.
     */
    private boolean interrupted;// 页面暂停时正在播放
    private OnShowChoseViewListener choseViewListener;
    private PlayOverCallBack playOverCallBack;

    public GamePlayerView(Activity activity, View rootView) {
        this.activity = activity;
        videoView = (IjkVideoView) rootView.findViewById(R.id.video_view);
        panel = rootView.findViewById(R.id.app_video_top_box);
        title = (TextView) rootView.findViewById(R.id.app_video_title);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar toggle is skipped while touch is forbidden.
                if (!forbidTouch) {
                    operatorPanl();
                }
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, title taps do nothing.
                if (choseViewListener != null) {
                    choseViewListener.show();
                }
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (playOverCallBack != null) {
                    // Reads the position at completion time and hands it to the callback.
                    playOverCallBack.over(videoView.getCurrentPosition());
                }
            }
        });
    }

    public int getScreenOrientation() {
        // Maps landscape to 0 and every other orientation, portrait or undefined, to 1.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    public GamePlayerView toggleProcessDurationOrientation() {
        // Passes the current orientation on; the callee returns this unchanged.
        return setProcessDurationOrientation(getScreenOrientation());
    }

    // 本播放器只全屏播放，没有进度条、码流和中心播放按钮：以下设置无对应控件
    public GamePlayerView setProcessDurationOrientation(int orientation) {
        return this;
    }

    public GamePlayerView setScaleType(int scaleType) {
        return this;
    }

    public GamePlayerView hideSteam(boolean hide) {
        return this;
    }

    public GamePlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public GamePlayerView setOnlyFullScreen(boolean only) {
        return this;
    }

    public GamePlayerView setTitle(String text) {
        title.setText(text);
        return this;
    }

    public GamePlayerView forbidTouch(boolean forbid) {
        forbidTouch = forbid;
        return this;
    }

    public void setChoseMemory(OnShowChoseViewListener listener) {
        choseViewListener = listener;
    }

    public void setPlayOverCallBack(PlayOverCallBack callBack) {
        playOverCallBack = callBack;
    }

    public GamePlayerView setPlaySource(VideoijkBean bean) {
        // Wraps a single bean in a one-element list so both overloads share one path.
        List<VideoijkBean> list = new ArrayList<>();
        list.add(bean);
        return setPlaySource(list);
    }

    public GamePlayerView setPlaySource(List<VideoijkBean> list) {
        // Only the first entry's URL is used; an empty list throws IndexOutOfBoundsException.
        videoView.setVideoPath(list.get(0).getUrl());
        return this;
    }

    public void startPlay() {
        // Clearing the flag first means a later onResume restarts only if another pausePlay comes
        // in between.
        interrupted = false;
        videoView.start();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public void pausePlay() {
        // A video that is not playing leaves interrupted unchanged, so onResume will not start a
        // video that was already paused or finished.
        if (videoView.isPlaying()) {
            videoView.pause();
            interrupted = true;
        }
    }

    /** 离开页面：暂停并保留进度，回到页面时继续 */
    public void stopPlay() {
        pausePlay();
    }

    public void onResume() {
        // Restarts only what pausePlay interrupted.
        if (interrupted) {
            startPlay();
        }
    }

    public void onDestroy() {
        // Unlike stopPlay, this ends playback instead of pausing it.
        videoView.stopPlayback();
    }

    /** 显示/隐藏操作栏 */
    public void operatorPanl() {
        // Flips between VISIBLE and GONE; a bar that is INVISIBLE becomes VISIBLE.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
