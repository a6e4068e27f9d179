/*
 * Shows a pull-to-refresh, paged list of game videos of one type and routes taps on item children
 * to an intro screen, a share dialog or a user profile. The constructor inflates the layout, binds
 * the views, sets up the adapter and starts refreshing at once. A refresh asks GameVideoListTask
 * for page 1 of the type, and load-more asks for the current page. requestRefresh resets page to 2
 * and requestMore increments it.
 */
package com.belnorex.meng.activity.view;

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
import com.belnorex.meng.R;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.GameVideoListAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.ShareGameDialog;
import com.belnorex.meng.gamevideo.GameIntroduceActivity;
import com.belnorex.meng.model.game.GameListModel;
import com.belnorex.meng.task.GameVideoListTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;

import java.util.List;

public class GameVideoView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener {

    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;

    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;

    private GameVideoListAdapter adapter;
    private int page = 1;
    /**
     * Passed as the first argument to every GameVideoListTask request; the constructor always
     * overwrites the default 2.
     */
    private byte type = 2;
    private int requestCounts = 20;

    private BaseActivity activity;

    //初始化
    public GameVideoView(BaseActivity activity, byte type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        // Views must be inflated before binding, and initView needs the bound fields before
        // initData triggers the first refresh.
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new GameVideoListAdapter(recyclerview, activity);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager mgr = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mgr);
        int leftRight = ScreenUtil.dip2px(activity, 8f);
        int topBottom = ScreenUtil.dip2px(activity, 8f);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        startRefreshing();
    }

    /**
     * Loading only starts through the refresh layout. Unlike DynamicView, there is no direct
     * delegate call when the layout is missing.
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

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.photo:
                GameIntroduceActivity.startActivity(activity,adapter.getItem(position));
                break;
            case R.id.more:
                new ShareGameDialog(activity, activity.getString(R.string.app_name), "我在《闺蜜宝盒》把妹成功。\n够胆就来PK一下你的撩妹技术！").showDialog();
                break;
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(activity,adapter.getItem(position).getUserId());
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new GameVideoListTask(this, false).request(type, 1, requestCounts);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns true, so every load-more request is sent with the current page.
        new GameVideoListTask(this, true).request(type, page, requestCounts);
        return true;
    }

    public void requestMore(List<GameListModel> gameModels) {
        adapter.addMoreDatas(gameModels);
        page++;
    }

    /**
     * No empty check here: a null or empty result still replaces the rows and sets page to 2.
     */
    public void requestRefresh(List<GameListModel> gameModels) {
        adapter.setDatas(gameModels);
        page = 2;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
