/*
 * Shows a user's album videos in a pull-to-refresh, paged list and reacts to taps on a row's
 * avatar, options button or photo. The constructor inflates the layout, binds the fields,
 * configures the list and at once begins a refresh. Each refresh or load-more gesture creates a
 * new UserAlbumBoughtPresenter. That presenter answers through loadRefresh or loadMore, which
 * replace or append rows and move the shared page counter, then through finishTask, which stops
 * the spinners. showNotingView clears the list and shows a message chosen by requestType, but only
 * after a refresh.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.AlbumVideoAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.MainSetDialog;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.album.UserAlbumBoughtPresenter;
import com.belnorex.meng.task.album.UserAlbumBouhtContract;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

public class AlbumVideoView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener, UserAlbumBouhtContract.View {

    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    @Bind(R.id.text_none)
    TextView text_none;
    /**
     * Next page for load-more to request: a refresh sets it to 2, and each appended page adds one,
     * so after one load-more it is 3.
     */
    private int page = 1;
    /**
     * Passed unchanged to every presenter this view creates.
     */
    private byte type = 2;
    private BaseActivity activity;
    AlbumVideoAdapter adapter;
    /**
     * A value of 1 selects the "nothing bought" empty text, and any other value the "nothing
     * collected" text; it is also handed to each presenter.
     */
    private int requestType;

    public AlbumVideoView(BaseActivity activity, int requestType) {
        super(activity);
        this.activity = activity;
        this.requestType = requestType;
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        // Binding must follow inflation, because the fields are found among the inflated children
        // and initView uses them right away.
        ButterKnife.bind(this, this);
        initView();
        // Starting a refresh here loads page 1 as soon as the view is built.
        initData();
    }


    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new AlbumVideoAdapter(recyclerview, activity);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager mgr = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mgr);
        // The 8dp spacing is converted to pixels for both the horizontal and vertical gaps between
        // rows.
        int leftRight = ScreenUtil.dip2px(activity, 8);
        int topBottom = ScreenUtil.dip2px(activity, 8);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        startRefreshing();
    }

    public void startRefreshing() {
        // Skips the call when the field is null, as it is after unbind.
        if (recyclerview_refresh != null) {
            recyclerview_refresh.beginRefreshing();
        }
    }

    public void completeRequest() {
        // Both states are ended because the same callback closes either a refresh or a load-more.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();

    }

    public void requestMore(List<UserAlbumModel> albumModels) {
        adapter.addMoreDatas(albumModels);
        // The counter only advances here, after rows are appended, so the next load-more asks for
        // the following page.
        page++;
    }

    public void requestRefresh(List<UserAlbumModel> albumModels) {
        adapter.setDatas(albumModels);
        // A refresh always fetches page 1, so the next page to load is 2.
        page = 2;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The boolean is false here and true in the load-more path; the current user from F is
        // passed along.
        new UserAlbumBoughtPresenter(this, false, type, requestType).startRequestTask(F.user(), 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new UserAlbumBoughtPresenter(this, true, type, requestType).startRequestTask(F.user(), page);
        // Returning true keeps the layout in its loading-more state until completeRequest ends it.
        return true;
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
        // An empty result during load-more leaves the existing rows and the message untouched.
        if (!isLoadMore) {
            adapter.clear();
            if (requestType == 1) {
                text_none.setText("您还未购买任何视频");

            } else {
                text_none.setText("您还未收藏任何视频");
            }
            // The text is set whether or not it is shown; only visibility follows isShow.
            text_none.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Left empty, because each presenter is created per gesture and never stored.
     */
    @Override
    public void setPresenter(UserAlbumBouhtContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {
        completeRequest();
    }

    @Override
    public void showTips(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void relogin() {

    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View itemView, final int position) {
        // The row is read once for the avatar and photo cases; the dialog callbacks read the row
        // at position again when they run.
        final UserAlbumModel item = adapter.getItem(position);
        switch (itemView.getId()) {
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(activity, item.getUserId());
                break;
            case R.id.more:
                // With no user, or a user for whom isMe is false, a login dialog opens instead of
                // the options dialog.
                if (F.user() == null || !F.user().isMe()) {
                    new LoginDialog(activity).builder().show();
                    break;
                }
                new MainSetDialog(activity, YGUtil.U2AlbumModel(item)).setClickBack(new MainSetDialog.ClickBack() {
                    @Override
                    public void collect(boolean iscollect) {
                        // Each callback updates one flag on the row and redraws only that row.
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
                break;
            case R.id.photo:

                // The row is converted with YGUtil before the player screen opens.
                HPlayerActivity.startActivity(activity, YGUtil.U2AlbumModel(item));
                break;
        }
    }
}
