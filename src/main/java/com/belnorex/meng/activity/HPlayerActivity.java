/*
 * Plays the video of one album and lets the user buy it, mark it as a favourite, and browse the
 * author's other items. onCreate reads the AlbumModel from the intent and shows its title and
 * cover. It then loads details at once for a logged-in user; otherwise it first shows a
 * LoginDialog and finishes when that dialog's loginFinish fires. setBuyView stores the latest
 * details in model, and that field gates the buy, favourite, head-tap and load-more actions.
 * setUserInfo starts the first page of the author's list, and refreshSuccess and loadMoreSuccess
 * put pages into the adapter.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.asha.vrlib.MDVRLibrary;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.HPlayerAdapter;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.AlbumBrowseVideoTask;
import com.belnorex.meng.task.AlbumUserListTask;
import com.belnorex.meng.task.HplayerAlbumCTask;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.vr_player.CustomProjectionFactory;

import java.util.List;

/**
 * 视频播放：视频、购买/收藏、作者的其他作品
 */
public class HPlayerActivity extends BaseActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    /**
     * Intent extra key for the Serializable AlbumModel. startActivity writes it and onCreate reads
     * it back, so the activity must be started with it set.
     */
    private static final String KEY_ALBUM = "albumModel";
    /**
     * Page size for the author's list, used both for the first page and for each load-more
     * request.
     */
    private static final int PAGE_SIZE = 6;

    private VideoView video_view;
    private ImageView img_cover, iv_head;
    private TextView tv_title, tv_play_count, tv_dsc, tv_nick, tv_buy, tv_collect;
    private BGARefreshLayout recyclerview_refresh;
    private HPlayerAdapter adapter;

    private AlbumModel albumModel;
    private UserAlbumModel model;
    private MDVRLibrary vrLibrary;
    /**
     * Next page to request when loading more. refreshSuccess sets it to 2 after page 1 arrives,
     * and each loadMoreSuccess advances it by one.
     */
    private int page = 1;

    public static void startActivity(BaseActivity activity, AlbumModel albumModel) {
        activity.startActivity(new Intent(activity, HPlayerActivity.class).putExtra(KEY_ALBUM, albumModel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hplayer);
        albumModel = (AlbumModel) getIntent().getSerializableExtra(KEY_ALBUM);
        video_view = (VideoView) findViewById(R.id.video_view);
        img_cover = (ImageView) findViewById(R.id.img_cover);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_play_count = (TextView) findViewById(R.id.tv_play_count);
        tv_dsc = (TextView) findViewById(R.id.tv_dsc);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        recyclerview_refresh = (BGARefreshLayout) findViewById(R.id.recyclerview_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HPlayerAdapter(recyclerView, this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerview_refresh.setDelegate(this);
        findViewById(R.id.back).setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_title.setText(albumModel.getTitle());
        GlideUtil.getInstance().loadImage(this, img_cover, albumModel.getUrl(), false);
        // Only a user marked isMe counts as logged in. For anyone else the details load only after
        // the login callback reports success.
        if (F.user() != null && F.user().isMe()) {
            requestVideo(false, 1);
        } else {
            new LoginDialog(this).loginCallBack(new LoginDialog.LoginCallBack() {
                @Override
                public void loginResult(boolean isSuccess) {
                    if (isSuccess) {
                        requestVideo(false, 1);
                    }
                }

                @Override
                public void loginFinish() {
                    finish();
                }
            }).builder().show();
        }
    }

    /**
     * 加载视频详情
     *
     * @param changed 购买/收藏状态已改变，通知列表刷新
     * @param type    1 首次加载（含作者信息）
     */
    public void requestVideo(boolean changed, int type) {
        // A changed purchase or favourite state is broadcast as RELOAD_LAYOUT before the details
        // are fetched again.
        if (changed) {
            sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
        }
        new AlbumBrowseVideoTask(this, type).request(albumModel.getId());
    }

    public void setBuyView(UserAlbumModel m) {
        model = m;
        // Playback is allowed when the item is bought or free. For example, gold 0 and not bought
        // shows 免费 and plays. Gold 20, not bought, for a non-VIP user shows 购买(20猫币) and keeps the
        // cover.
        boolean canPlay = m.isBuy() || m.getGold() == 0;
        tv_buy.setText(m.isBuy() ? "已购买" : m.getGold() == 0 ? "免费" : "购买(" + price() + "猫币)");
        tv_collect.setText(m.isCollect() ? "已收藏" : "收藏");
        // The VR library is built once, the first time an item with isVr 1 arrives, and it wraps
        // the same video_view. Later calls reuse it.
        if (m.getIsVr() == 1 && vrLibrary == null) {
            vrLibrary = MDVRLibrary.with(this).projectionFactory(new CustomProjectionFactory())
                    .projectionMode(CustomProjectionFactory.CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL).build(video_view);
        }
        // When mpUrl is null the cover stays visible, even for a playable item.
        if (canPlay && m.getMpUrl() != null) {
            img_cover.setVisibility(View.GONE);
            video_view.setVideoURI(Uri.parse(m.getMpUrl()));
            video_view.start();
        } else {
            img_cover.setVisibility(View.VISIBLE);
        }
    }

    public void initHeadViewData(UserAlbumModel m) {
        tv_title.setText(m.getTitle());
        tv_dsc.setText(m.getDsc());
        tv_play_count.setText("已播放" + m.getBrowseCount() + "次");
    }

    public void setUserInfo(UserAlbumModel m) {
        initHeadViewData(m);
        tv_nick.setText(m.getNick());
        GlideUtil.getInstance().loadCircleImage(this, iv_head, m.getFace());
        iv_head.setOnClickListener(this);
        // Loads page 1 of this author's items. The flag is false here and true in load-more
        // requests.
        new AlbumUserListTask(this, false).request(m.getUserId(), 1, PAGE_SIZE);
    }

    public void refreshSuccess(List<UserAlbumModel> list) {
        adapter.setDatas(list);
        // After the first page, the next load-more request asks for page 2.
        page = 2;
        recyclerview_refresh.endRefreshing();
    }

    public void loadMoreSuccess(List<UserAlbumModel> list) {
        adapter.addMoreDatas(list);
        page++;
        recyclerview_refresh.endLoadingMore();
    }

    /**
     * VIP users pay the discounted price truncated to an int; for example, gold 30 with discount
     * 0.75 gives 22 (22.5 truncated). Other users pay the full gold. Requires model to be set.
     */
    private int price() {
        return YGUtil.isVip() ? (int) (model.getGold() * F.discount) : model.getGold();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(this, model.getUserId());
                break;
            case R.id.tv_buy:
                // Buying is offered only after the details have loaded, and only for items that
                // are not yet bought and cost more than 0. Taps on free or owned items are
                // ignored.
                if (model != null && !model.isBuy() && model.getGold() > 0) {
                    buy();
                }
                break;
            case R.id.tv_collect:
                if (model != null) {
                    // The task receives the favourite type, the button, the current favourite
                    // state and the model.
                    new HplayerAlbumCTask(this, HplayerAlbumCTask.TYPE_COLLECT, tv_collect, model.isCollect())
                            .setModel(model).request(model.getId());
                }
                break;
        }
    }

    private void buy() {
        // PayPointUtil is called with the item id every time the buy dialog opens, before the user
        // makes a choice.
        PayPointUtil.getInstance().request(model.getId(), PayPointUtil.TYPE_VIDEO);
        new VipDialog(this, "您还未购买惹火视频\n花点小钱，解锁完整视频吧", "立即购买", price(), new VipDialog.OkCallBack() {
            @Override
            public void ok() {
                // The balance is checked against the VIP-adjusted price when OK is pressed. For
                // example, price 22 with a balance of 20 opens the recharge dialog with type 2;
                // otherwise the buy task runs.
                if (F.user().getGold() < price()) {
                    new RechargeDialog(HPlayerActivity.this).setType(2).showDialog();
                } else {
                    new HplayerAlbumCTask(HPlayerActivity.this, HplayerAlbumCTask.TYPE_BUY, tv_buy, false)
                            .setModel(model).request(model.getId());
                }
            }
        }).showDialog();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh ends at once without reloading. The list is refilled only through
        // setUserInfo.
        recyclerview_refresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false while details are missing, which tells the layout there is nothing to
        // load. Otherwise it requests the current page, and loadMoreSuccess ends the loading
        // state.
        if (model == null) {
            return false;
        }
        new AlbumUserListTask(this, true).request(model.getUserId(), page, PAGE_SIZE);
        return true;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        UserAlbumModel item = adapter.getItem(position);
        // Type 2 items open a new player for that item and finish this screen, so Back does not
        // return here. Other types open the image album.
        if (item.getType() == 2) {
            startActivity(this, YGUtil.U2AlbumModel(item));
            finish();
        } else {
            AlbumImageActivity.startActivity(this, item.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the VideoView's player before the activity is torn down.
        video_view.stopPlayback();
        super.onDestroy();
    }
}
