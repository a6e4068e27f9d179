/*
 * A pull-to-refresh list of user albums, built from a FrameLayout. The list shows bought albums or
 * collected albums depending on the request type passed in. Pulling down or scrolling to the end
 * starts a new UserAlbumBoughtPresenter request. Results come back through loadRefresh or
 * loadMore, which replace or append the adapter's items and move the page counter. finishTask then
 * closes whichever loading indicator is showing.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.Portrait2Adapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.album.UserAlbumBoughtPresenter;
import com.belnorex.meng.task.album.UserAlbumBouhtContract;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;

import java.util.List;

public class AlbumPictureView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, UserAlbumBouhtContract.View {

    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    @Bind(R.id.text_none)
    TextView text_none;
    Portrait2Adapter adapter;
    /**
     * Next page that load-more asks for. It is reset to 2 after each refresh, because a refresh
     * always loads page 1.
     */
    private int page = 1;
    private byte type = 1;
    private int requestCounts = 20;
    private BaseActivity activity;
    private int requsetType;

    /**
     * The layout must be inflated before ButterKnife.bind, and bind must run before initView uses
     * the bound fields. initData then starts the first refresh, which calls back into
     * onBGARefreshLayoutBeginRefreshing.
     */
    public AlbumPictureView(BaseActivity activity, int requsetType) {
        super(activity);
        this.activity = activity;
        this.requsetType = requsetType;
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new Portrait2Adapter(recyclerview, activity);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        int leftRight = ScreenUtil.dip2px(activity, 8);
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
        // A refresh asks for page 1 every time, whatever the current page counter holds.
        new UserAlbumBoughtPresenter(this, false, type, requsetType).startRequestTask(F.user(), 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the refresh layout that loading more is under way; finishTask later
        // ends it.
        new UserAlbumBoughtPresenter(this, true, type, requsetType).startRequestTask(F.user(), page);
        return true;
    }


    public void requestMore(List<UserAlbumModel> albumModels) {
        adapter.addMoreDatas(albumModels);
        // The page only moves on once a result arrives. For example, after a refresh page is 2,
        // load-more asks for page 2, and page then becomes 3.
        page++;
    }

    public void requestRefresh(List<UserAlbumModel> albumModels) {
        adapter.setDatas(albumModels);
        // setDatas is followed by clear for a null or empty list, so no earlier items stay in the
        // adapter.
        if (albumModels == null || albumModels.size() <= 0) {
            adapter.clear();
        }
        page = 2;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void loadMore(List<UserAlbumModel> userList) {
        requestMore(userList);
    }

    @Override
    public void loadRefresh(List<UserAlbumModel> userList) {
        requestRefresh(userList);
    }

    @Override
    public void showNotingView(boolean isShow, boolean isLoadMore) {
        // Only empty refresh results clear the list and change the label. An empty load-more
        // result leaves the shown items and the label as they are.
        if (!isLoadMore) {
            adapter.clear();
            // A requsetType of 1 picks the first message; any other value picks the second.
            if (requsetType == 1) {
                text_none.setText("您还未购买任何专辑");

            } else {
                text_none.setText("您还未收藏任何专辑");
            }
            text_none.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void setPresenter(UserAlbumBouhtContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {
        // Both the refresh and load-more indicators are ended, whichever kind of request just
        // finished.
        completeRequest();
    }

    @Override
    public void showTips(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void relogin() {

    }
}
