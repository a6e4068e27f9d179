/*
 * Shows up to four recommended albums in a two-column grid and can open the first one
 * automatically after a countdown. The constructor inflates and binds the layout, builds the grid
 * and adapter, and then starts RecommendAlbumListTask for the given albumId. requestSuccess fills
 * the adapter that the grid and the timer both read. startCountDown posts a delayed main-thread
 * message that opens item 0, and stopCountDown cancels it. Tapping an item and the timer use the
 * same rule: type 2 opens HPlayerActivity, type 1 opens AlbumImageActivity, and the hosting
 * activity is then finished.
 */
package com.belnorex.meng.activity.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.task.RecommendAlbumListTask;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.CountDownProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册推荐位，倒计时结束后自动打开第一个推荐相册
 */
public class AlbumImageRecommendView extends FrameLayout {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.countdownProgress)
    CountDownProgress countdownProgress;

    private int albumId;
    private AlbumRecommendAdapter adapter;
    private BaseActivity activity;
    /**
     * This is the what-code of the delayed auto-open message; stopCountDown removes messages by
     * this code.
     */
    private static final int MESSAGE_PLAY_NEXT = 1003;

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * Bound to the main looper, so hiding the progress and launching the next screen run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PLAY_NEXT:
                    countdownProgress.setVisibility(View.GONE);

                    // The auto-open always takes the first item. An id of 0, or a type other than
                    // 1 or 2, does nothing beyond hiding the progress.
                    AlbumModel albumModel = AlbumImageRecommendView.this.adapter.getItem(0);
                    if (albumModel != null && albumModel.getId() != 0) {
                        if (albumModel.getType() == 2) {
                            HPlayerActivity.startActivity(activity, albumModel);
                            // Finishing the host means the opened album replaces the current
                            // screen instead of stacking on it.
                            activity.finish();
                        } else if (albumModel.getType() == 1) {
                            AlbumImageActivity.startActivity(activity, albumModel.getId(), albumModel.getIsVr());
                            activity.finish();
                        }
                    }
                    break;
            }
        }
    };

    public AlbumImageRecommendView(BaseActivity activity, int albumId) {
        super(activity);
        this.activity = activity;
        this.albumId = albumId;
        // The layout is inflated before ButterKnife.bind because binding looks up its child views.
        // initView then creates the adapter before initData starts the request that fills it.
        LayoutInflater.from(activity).inflate(R.layout.view_album_recommend, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    private void initView() {
        GridLayoutManager mgr = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(mgr);
        adapter = new AlbumRecommendAdapter(recyclerView, activity);
        // Spacing is 15 dp, converted to pixels, on both axes.
        int leftRight = ScreenUtil.dip2px(activity, 15);
        int topBottom = ScreenUtil.dip2px(activity, 15);
        recyclerView.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initData() {
        new RecommendAlbumListTask(this).request(albumId);
    }

    public void requestSuccess(List<AlbumModel> albumModels) {
        // A list of 7 items is cut to its first 4 in a new list. Lists of 4 or fewer, and null,
        // are passed to setDatas unchanged.
        if (albumModels != null && albumModels.size() > 4) {
            List<AlbumModel> newList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                newList.add(albumModels.get(i));
            }
            adapter.setDatas(newList);
        } else {
            adapter.setDatas(albumModels);
        }
    }

    public void startCountDown() {
        countdownProgress.setVisibility(View.VISIBLE);
        // The countdown shows for 4000 ms, and the open message fires 300 ms later so the
        // animation can finish first. The finish listener is empty, so the handler message alone
        // triggers the open.
        countdownProgress.setCountdownTime(4000L);
        countdownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
            }
        });
        mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_NEXT, 4000L + 300);
    }

    public void stopCountDown() {
        countdownProgress.setVisibility(View.GONE);
        // This clears every pending auto-open message, so nothing opens after a stop.
        mHandler.removeMessages(MESSAGE_PLAY_NEXT);
    }

    class AlbumRecommendAdapter extends BGARecyclerViewAdapter<AlbumModel> implements BGAOnRVItemClickListener {
        private BaseActivity activity;

        @Override
        protected void setItemChildListener(BGAViewHolderHelper helper) {
            super.setItemChildListener(helper);
        }

        public AlbumRecommendAdapter(RecyclerView recyclerView, BaseActivity activity) {
            super(recyclerView, R.layout.adapter_album_recommend);
            this.activity = activity;
            // The adapter is its own item-click listener, so taps are handled in onRVItemClick
            // below.
            setOnRVItemClickListener(this);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, final int position, final AlbumModel model) {
            if (model != null) {
                TextView tv_size = helper.getTextView(R.id.tv_size);
                ImageView btn_play = helper.getImageView(R.id.btn_play);
                // The size label is hidden when blank. Type 1 appends "张": a size of "12" shows
                // "12张" for type 1 and "12" otherwise.
                tv_size.setVisibility(StringUtil.isBlank(model.getSize()) ? View.GONE : View.VISIBLE);
                tv_size.setText(model.getSize() + (model.getType() == 1 ? "张" : ""));
                if (StringUtil.isNotBlank(model.getUrl())) {
                    // The image is loaded only for a non-blank URL, passing R.drawable.bg_default
                    // to the loader.
                    GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.photo), model.getUrl(), false, R.drawable.bg_default);
                }
                // Type 1 gets the badge background and no play button. Every other type gets a
                // transparent background and a visible play button.
                if (model.getType() == 1) {
                    tv_size.setBackgroundResource(R.drawable.shape_bg_album_recommed);
                    btn_play.setVisibility(View.GONE);
                } else {
                    tv_size.setBackgroundColor(getResources().getColor(R.color.transparent));
                    btn_play.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
            AlbumModel albumModel = getItem(position);
            // This applies the same id and type rules as the timed open, but to the tapped
            // position.
            if (albumModel != null && albumModel.getId() != 0) {
                if (albumModel.getType() == 2) {
                    HPlayerActivity.startActivity(activity, albumModel);
                    activity.finish();
                } else if (albumModel.getType() == 1) {
                    AlbumImageActivity.startActivity(activity, albumModel.getId(), albumModel.getIsVr());
                    activity.finish();
                }
            }
        }
    }
}
