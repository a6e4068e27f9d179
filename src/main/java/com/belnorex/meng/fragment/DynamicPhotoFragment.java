/*
 * Shows one item of a dynamic full screen inside DynamicPhotoDeleteActivity as either an image or
 * a video, chosen by the type the host activity reports. initView reads the DynamicMaterial
 * argument and the type. initData then switches the layouts and either loads the image with Glide
 * or prepares the VideoView with a MediaController. For a video, onPause saves the playback
 * position and stops the player, onStart posts a fresh setVideoPath and start, and onResume posts
 * a seek back to the saved position, so these three callbacks share mPositionWhenPaused.
 */
package com.belnorex.meng.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.DynamicPhotoDeleteActivity;
import com.belnorex.meng.model.dynamic.DynamicMaterial;

public class DynamicPhotoFragment extends BaseFragment implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Copied from the host activity in initView: 1 shows an image and 2 shows a video; any other
     * value leaves both layouts as inflated.
     */
    private int type;
    @Bind(R.id.image_view)
    ImageView image_view;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.video_view)
    VideoView mVideoView;
    @Bind(R.id.layout_video)
    RelativeLayout layout_video;
    private MediaController mMediaController;
    /**
     * Saved playback position in milliseconds; -1 means there is nothing to restore on resume.
     */
    private int mPositionWhenPaused = -1;

    private DynamicMaterial dynamicMaterial = null;

    public DynamicPhotoFragment() {
        super(R.layout.fragment_dynamic_photo);
    }

    @OnClick({R.id.iv_play})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Re-runs onStart, which for a video posts a new setVideoPath and start, so
                // tapping play restarts the video from the beginning.
                onStart();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initView() {
        // The arguments must hold a DynamicMaterial under this key, and the host must be
        // DynamicPhotoDeleteActivity or the cast in getDynamicPhotoDeleteActivity fails.
        dynamicMaterial = (DynamicMaterial) getArguments().getSerializable("DYNAMIC_URLS");
        type = getDynamicPhotoDeleteActivity().getType();
    }

    @Override
    public void initData() {
        if (type == 1) {
            layout_video.setVisibility(View.GONE);
            image_view.setVisibility(View.VISIBLE);
            // The image is cached on disk as its source data but kept out of the memory cache; a
            // failed load shows the default photo drawable.
            Glide.with(activity).load(dynamicMaterial.getLocaUrl()).error(R.drawable.ic_gf_default_photo).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .into(image_view);
        } else if (type == 2) {
            layout_video.setVisibility(View.VISIBLE);
            image_view.setVisibility(View.GONE);
        }
        mMediaController = new MediaController(activity);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setMediaController(mMediaController);
    }

    @Override
    public void isShow() {

    }

    @Override
    public void isGone() {

    }

    @Override
    public void onPause() {
        if (type == 2) {
            mPositionWhenPaused = mVideoView.getCurrentPosition();
            // stopPlayback releases the player, which is why onStart has to set the video path
            // again before playing.
            mVideoView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        if (type == 2) {
            mVideoView.post(new Runnable() {
                @Override
                public void run() {
                    mVideoView.setVideoPath(dynamicMaterial.getLocaUrl());
                    mVideoView.start();
                }
            });
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (type == 2) {
            if (mPositionWhenPaused >= 0) {
                // Copied to a final local because the field is reset to -1 below before the posted
                // seek runs; for example, if the video was paused at 12000 ms, the runnable still
                // seeks to 12000.
                final int position = mPositionWhenPaused;
                // posted: onStart's posted setVideoPath runs first and would start the video from the beginning
                mVideoView.post(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.seekTo(position);
                    }
                });
                mPositionWhenPaused = -1;
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        iv_play.setVisibility(View.VISIBLE);
    }

    public DynamicPhotoDeleteActivity getDynamicPhotoDeleteActivity() {
        return ((DynamicPhotoDeleteActivity) getActivity());
    }
}
