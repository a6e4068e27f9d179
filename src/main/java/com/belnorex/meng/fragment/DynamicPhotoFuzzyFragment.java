/*
 * Shows one resource of a paid dynamic inside DynamicPhotoBrowseActivity as an image or a video.
 * The content is blurred behind an unlock overlay when the resource is marked fuzzy and the
 * dynamic is not yet bought. initView reads the DynamicResources argument and the type and price
 * from the host activity, then decides the fuzzy flag; initData loads the full image, the playing
 * video or a blurred thumbnail. The unlock button leads through a VIP dialog to either a recharge
 * dialog or a DynamicBuyTask, and a successful purchase is reported back to the host with
 * buySuccess.
 */
package com.belnorex.meng.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.DynamicPhotoBrowseActivity;
import com.belnorex.meng.activity.view.DynamicView;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.dynamic.DynamicResources;
import com.belnorex.meng.task.DynamicBuyTask;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class DynamicPhotoFuzzyFragment extends BaseFragment implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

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
    private int mPositionWhenPaused = -1;

    private DynamicResources dynamicResources = null;
    @Bind(R.id.layout_fuzzy)
    LinearLayout layout_fuzzy;
    @Bind(R.id.btn_fuzzy)
    TextView btn_fuzzy;

    /**
     * True when the content must stay hidden; it also turns off the pause and resume handling of
     * the video.
     */
    private boolean fuzzy = false;//是否需要模糊

    public DynamicPhotoFuzzyFragment() {
        super(R.layout.fragment_dynamic_photo);
    }

    @OnClick({R.id.iv_play, R.id.btn_fuzzy})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Resumes the VideoView and hides the play icon; onCompletion shows the icon again
                // when the video ends.
                mVideoView.start();
                iv_play.setVisibility(View.GONE);
                break;
            case R.id.btn_fuzzy:
                // Without blur the button only hides the overlay; with blur it starts the purchase
                // flow.
                if (!fuzzy) {
                    layout_fuzzy.setVisibility(View.GONE);
                } else {
                    PayPointUtil.getInstance().request(getDynamicPhotoDeleteActivity().getDynamicModel().getId(), (byte) 4);
                    VipDialog d = new VipDialog(activity, "这个动态包含付费内容\n解锁需要" + getDynamicPhotoDeleteActivity().getDynamicModel().getGold() + "猫币", "我要解锁", getDynamicPhotoDeleteActivity().getDynamicModel().getGold(), new VipDialog.OkCallBack() {
                        @Override
                        public void ok() {
                            // The price is compared with the user's current balance, and an equal
                            // amount is enough: with a price of 30, a balance of 30 buys and a
                            // balance of 29 opens the recharge dialog.
                            if (getDynamicPhotoDeleteActivity().getDynamicModel().getGold() > F.user().getGold()) {
                                new RechargeDialog(activity).setTitle("猫币不足\n花点小钱，解锁私密动态吧", "我要充值").showDialog();
                            } else {
                                new DynamicBuyTask(activity).setCallBack(new DynamicBuyTask.CallBack() {
                                    @Override
                                    public void result(boolean isOk, String msg) {
                                        activity.dismissLoadingDialog();
                                        if (isOk) {
                                            // On success, the pair of dynamic id and user id is
                                            // added to the shared DynamicView.mapList before the
                                            // host is told through buySuccess.
                                            Map<Integer, Integer> map = new HashMap<>();
                                            map.put(getDynamicPhotoDeleteActivity().getDynamicModel().getId(), (int) F.user().getUserId());
                                            DynamicView.mapList.add(map);
                                            getDynamicPhotoDeleteActivity().buySuccess();
                                            activity.showShortToast("购买成功");
                                        } else {
                                            activity.showShortToast(msg);
                                        }
                                    }
                                }).request(getDynamicPhotoDeleteActivity().getDynamicModel().getId());
                            }
                        }
                    });
                    d.showDialog();
                }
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
        dynamicResources = (DynamicResources) getArguments().getSerializable(DYNAMIC_RESOURCES_TAG);
        type = getDynamicPhotoDeleteActivity().getType();
        // A bought dynamic is never blurred; otherwise the resource's own fuzzy flag decides. The
        // host's dynamic model must be set before this fragment's view is built.
        fuzzy = getDynamicPhotoDeleteActivity().getDynamicModel().isBuy() ? false : dynamicResources.isFuzzy();

        btn_fuzzy.setText(getDynamicPhotoDeleteActivity().getDynamicModel().getGold() + "猫币");
    }

    @Override
    public void initData() {
        if (type == 1) {
            layout_video.setVisibility(View.GONE);
            image_view.setVisibility(View.VISIBLE);
            if (!fuzzy) {
                Glide.with(activity).load(dynamicResources.getUrl()).error(R.drawable.ic_gf_default_photo).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(true)
                        .into(image_view);
            } else {
                // The blurred image is built from the thumbnail URL, so the full URL is not loaded
                // in this branch.
                GlideUtil.getInstance().loadBlurImage(activity, image_view, dynamicResources.getThumbnailUrl());
            }
        } else if (type == 2) {
            if (!fuzzy) {
                layout_video.setVisibility(View.VISIBLE);
                image_view.setVisibility(View.GONE);
                mVideoView.post(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.setVideoPath(dynamicResources.getUrl());
                        mVideoView.start();
                    }
                });
            } else {
                // A locked video shows its blurred thumbnail in the image view in place of the
                // player.
                layout_video.setVisibility(View.GONE);
                image_view.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadBlurImage(activity, image_view, dynamicResources.getThumbnailUrl());
            }
        }
        // The overlay with the price button is visible exactly when the content is blurred.
        layout_fuzzy.setVisibility(fuzzy ? View.VISIBLE : View.GONE);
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
        // Only an unblurred video is playing, so only then is the position saved and the player
        // stopped.
        if (type == 2 && !fuzzy) {
            mPositionWhenPaused = mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        if (type == 2 && !fuzzy) {
            if (mPositionWhenPaused >= 0) {
                // Restores the saved position once and resets it to -1, so a later resume without
                // a pause does not seek again.
                mVideoView.seekTo(mPositionWhenPaused);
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

    /**
     * The host must be a DynamicPhotoBrowseActivity, otherwise this cast throws
     * ClassCastException.
     */
    public DynamicPhotoBrowseActivity getDynamicPhotoDeleteActivity() {
        return ((DynamicPhotoBrowseActivity) getActivity());
    }

    /**
     * Only assigns the flag: views already built keep their state until initData runs again, while
     * pause, resume and clicks read the new value at once.
     */
    public void setFuzzy(boolean b) {
        fuzzy = b;
    }

    /**
     * Argument key under which the creator of this fragment must store the DynamicResources that
     * initView reads.
     */
    public static final String DYNAMIC_RESOURCES_TAG = "DYNAMIC_RESOURCES_TAG";
}
