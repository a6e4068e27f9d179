/*
 * A pull-to-refresh video list for one tag, built like PortraitView but fed by TabVideoListTask,
 * and it reacts to taps on parts of each row. A broadcast with the RELOAD_LAYOUT action restarts
 * the refresh until the view is detached. Taps on play, photo or avatar record the row in
 * refreshPosition, so a later notifyPosition can re-fetch that album's buy, collect and focus
 * flags. The more button opens an options dialog whose callbacks update the row directly.
 */
package com.belnorex.meng.activity.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.TypeVideoAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.MainSetDialog;
import com.belnorex.meng.fragment.TabVideoFragment;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.OneAlbumRefreshTask;
import com.belnorex.meng.task.TabVideoListTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;

import java.util.List;

public class TypeVideoView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener {
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    private TypeVideoAdapter adapter;
    private BaseActivity activity;
    private LinearLayoutManager mgr;
    TabVideoFragment fragment;
    private int page = 1;
    private int tagId;
    private byte type = 2;
    private int requestCounts = 20;
    private int lastPosition = 0;

    public TypeVideoView(BaseActivity activity, int tagId, TabVideoFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        this.tagId = tagId;
        // Reuses the view_portrait layout, so the same two ids are bound as in the album list.
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new TypeVideoAdapter(recyclerview, activity);
        adapter.setOnItemChildClickListener(this);
        //=========线性=============
        mgr = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mgr);
        //======分割距离===========
        int leftRight = ScreenUtil.dip2px(activity, 8);
        int topBottom = ScreenUtil.dip2px(activity, 8);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnorex.meng.RELOAD_LAYOUT");
        // receiver is set by a field initializer, which runs before the constructor body, so it
        // already exists when it is registered here.
        activity.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initView, so the activity stops delivering reload
        // broadcasts once this view is removed.
        activity.unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.belnorex.meng.RELOAD_LAYOUT":
                    // Restarts from page 1 through the refresh delegate callback.
                    startRefreshing();
                    break;
            }
        }
    };

    private int findMax(int[] lastPositions) {
        // Reads index 0 first, so the array must hold at least one value; the result is its
        // largest entry.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void initData() {
        startRefreshing();
    }

    /**
     * 刷新
     */
    public void startRefreshing() {
        if (recyclerview_refresh != null) {
            recyclerview_refresh.beginRefreshing();
        }
    }

    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }


    /**
     * -1 means no row has been opened yet; notifyPosition does nothing in that case.
     */
    private int refreshPosition = -1;

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, final int position) {
        switch (itemView.getId()) {
            case R.id.more:
                if (F.user() != null && F.user().isMe()) {
                    // Each callback changes one flag on the row's album and redraws only that row,
                    // not the whole list.
                    new MainSetDialog(activity, adapter.getItem(position)).setClickBack(new MainSetDialog.ClickBack() {
                        @Override
                        public void collect(boolean iscollect) {
                            adapter.getItem(position).setCollect(iscollect);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void buy() {
                            adapter.getItem(position).setBuy(true);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void attend(boolean is) {
                            adapter.getItem(position).setFocus(is);
                            adapter.notifyItemChanged(position);

                        }
                    }).setType(1).showDialog();
                } else {
                    new LoginDialog(activity).builder().show();
                }
                break;
            // Play and photo taps share this case, and both open the player.
            case R.id.tv_play:
            case R.id.photo:
                // Remembered so that a later notifyPosition call knows which row to update.
                refreshPosition = position;
                HPlayerActivity.startActivity(activity, adapter.getItem(position));
                break;
            case R.id.iv_head:
                refreshPosition = position;
                OtherUserInfoActivity.startActivity(activity, adapter.getItem(position).getUserId());
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Like the album list, a refresh always asks for page 1; the boolean is false here and
        // true for load-more.
        new TabVideoListTask(this, false).request(tagId, type, 1, requestCounts);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is 2 after the first refresh is delivered and grows by one with each delivered
        // page, so a load that never delivers asks for the same page again.
        new TabVideoListTask(this, true).request(tagId, type, page, requestCounts);
        return true;
    }

    public void requestMore(List<AlbumModel> albumModels) {
        adapter.addMoreDatas(albumModels);
        page++;
    }

    public void requestRefresh(List<AlbumModel> albumModels) {
        adapter.setDatas(albumModels);
        // Page 1 is now shown, so the next load-more must ask for page 2.
        page = 2;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void notifyPosition() {

        // Guards against an unset position and against a list that has shrunk since the tap, for
        // example refreshPosition 5 after a refresh left only 3 items.
        if (refreshPosition != -1 && refreshPosition < adapter.getItemCount()) {
            new OneAlbumRefreshTask(new OneAlbumRefreshTask.RequestBack() {
                @Override
                public void success(UserAlbumModel userAlbumModel) {
                    // The index is checked only before the request; the reply updates whatever
                    // album holds that index when it arrives.
                    adapter.getItem(refreshPosition).setBuy(userAlbumModel.isBuy());
                    adapter.getItem(refreshPosition).setCollect(userAlbumModel.isCollect());
                    adapter.getItem(refreshPosition).setFocus(userAlbumModel.isFocus());
                    adapter.notifyItemChanged(refreshPosition);
                }
            }).request(adapter.getItem(refreshPosition).getId());
        }
    }

}
