/*
 * A pull-to-refresh list of albums for one tag. The constructor inflates the layout, binds the
 * views, configures the list and starts a refresh. As the refresh layout's delegate, this view
 * starts a MainListTask for page 1 on refresh, or for the current page on load-more.
 * requestRefresh and requestMore replace or append adapter data and keep the page counter in step,
 * and completeRequest stops both spinners.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.PortraitAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.fragment.TabMallFragment;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.MainListTask;
import com.belnorex.meng.task.OneAlbumRefreshTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;

import java.util.List;

public class PortraitView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    PortraitAdapter adapter;
    private BaseActivity activity;
    TabMallFragment fragment;
    private int tagId = 1;
    private int page = 1;
    private byte type = 1;
    private int requestCounts = 20;

    public PortraitView(BaseActivity activity, int tagId, TabMallFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        this.tagId = tagId;
        // Inflation must come before binding, and binding before initView, because the @Bind
        // fields stay null until ButterKnife.bind runs.
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }


    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new PortraitAdapter(recyclerview, activity, fragment).showLookSize(true);
        //=========线性=============
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        //======分割距离===========
        int leftRight = ScreenUtil.dip2px(activity, 8);
        // Each row gets an 8 dp gap, converted to pixels for the screen's density.
        int topBottom = ScreenUtil.dip2px(activity, 8);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        startRefreshing();
    }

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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always asks for page 1, whatever has been loaded so far; the boolean is false
        // here and true in the load-more path.
        new MainListTask(this,false).request(tagId, type, 1, requestCounts);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is 2 once the first refresh has been delivered, so the first load-more fetches page
        // 2. Returning true tells the layout that a load is under way.
        new MainListTask(this,true).request(tagId, type, page, requestCounts);
        return true;
    }

    public void requestMore(List<AlbumModel> albumModels) {
        adapter.addMoreDatas(albumModels);
        // page advances only when data is delivered, so a load-more that never delivers asks for
        // the same page again next time.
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

    public void notifyPosition(final int refreshPosition) {
        new OneAlbumRefreshTask(new OneAlbumRefreshTask.RequestBack() {
            @Override
            public void success(UserAlbumModel userAlbumModel) {
                // The position is read again when the reply arrives, and the item at that index
                // gets the buy, collect and focus flags of the album whose id was sent.
                adapter.getItem(refreshPosition).setBuy(userAlbumModel.isBuy());
                adapter.getItem(refreshPosition).setCollect(userAlbumModel.isCollect());
                adapter.getItem(refreshPosition).setFocus(userAlbumModel.isFocus());
                adapter.notifyItemChanged(refreshPosition);
            }
        }).request(adapter.getItem(refreshPosition).getId());
    }

    public void changeTagId(int tagId) {
        this.tagId = tagId;
        // Clearing first keeps the old tag's albums off screen while the new tag's first page
        // loads.
        adapter.clear();
        startRefreshing();
    }
}
