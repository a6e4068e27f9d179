/*
 * Displays a pull-to-refresh, paged list of albums from followed users and handles taps on the
 * child views of each row. BGARefreshLayout calls back into this view to start a refresh or a
 * load-more, AttenListPresenter runs the request, and its AttenListContract.View callbacks fill
 * the adapter, track the next page and end the refresh animations. Row taps open dialogs or
 * activities, or start thumb, collect and buy tasks whose results come back through the callbacks
 * below. The temp fields carry the tapped row's state from the click to the thumb result.
 */
package com.belnorex.meng.activity.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.activity.attenlist.AttenListContract;
import com.belnorex.frame.activity.attenlist.AttenListPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumImageActivity;
import com.belnorex.meng.activity.AttenActivity;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.OtherUserAlbumAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.CommentDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

public class AttenView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener, AttenListContract.View {

    /**
     * Next page to request on load-more: refresh sets it to 2 and each load-more adds one, so
     * after a refresh the next load-more asks for page 2 and leaves it at 3.
     */
    private int page = 1;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview_list;
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    OtherUserAlbumAdapter adapter;
    /**
     * Thumb state of the tapped row, captured at click time; thumbSuccess reads it to choose
     * between decrementing and incrementing, then flips it.
     */
    private boolean isThumb = false;

    /**
     * The temp fields hold a single pending action (the tapped TextView, its count and its row
     * position), and a second tap before the result arrives overwrites them.
     */
    private TextView tempTextView;
    private int tempCount;
    private int tempPosition;
    private boolean needRefresh = true;
    private AttenListPresenter presenter;

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.back)
    TextView back;
    private BaseActivity activity;

    public AttenView(BaseActivity activity, boolean needRefresh) {
        super(activity);
        this.activity = activity;
        this.needRefresh = needRefresh;
        LayoutInflater.from(activity).inflate(R.layout.fragment_atten, this);
        ButterKnife.bind(this, this);
        // Order matters: the layout is inflated before ButterKnife.bind, and initView creates the
        // presenter before initData starts a refresh, because the refresh callback calls the
        // presenter.
        initView();
        initData();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initView() {
        title_name.setText("关注");
        back.setVisibility(View.GONE);
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, needRefresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new OtherUserAlbumAdapter(recyclerview_list, activity);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview_list.setLayoutManager(linearLayoutManager);
        int leftRight = ScreenUtil.dip2px(activity, 8);
        int topBottom = ScreenUtil.dip2px(activity, 8);
        recyclerview_list.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview_list.setAdapter(adapter);
        presenter = new AttenListPresenter(this, false);
    }

    private void initData() {
        startRefresh();
    }

    public void onResume() {

    }


    @Override
    public void onItemChildClick(ViewGroup parent, final View childView, final int position) {
        // item is a final local captured by the dialog callbacks below, so a later confirm acts on
        // this row's model.
        final OtherUserAlbumModel item = adapter.getItem(position);
        tempPosition = position;
        switch (childView.getId()) {
            case R.id.tv_comment:
                new CommentDialog(activity,adapter.getItem(position).getId(),(byte)1,null).showDialog();
                break;
            case R.id.layout_video:
                AlbumModel albumModel = new AlbumModel();
                // Only the first URL is copied, so item.getUrls() must hold at least one entry.
                albumModel.setUrl(item.getUrls().get(0));
                albumModel.setFace(item.getFace());
                albumModel.setId(item.getId());
                albumModel.setGold(item.getGold());
                albumModel.setType(item.getType());
                HPlayerActivity.startActivity(activity, albumModel);
                break;
            case R.id.layout_picture:
                AlbumImageActivity.startActivity(activity, item.getId(), item.getIsVr());
                break;
            case R.id.text_favour:
                // The request carries the current thumb state, and the view, count and row are
                // saved so thumbSuccess can update them once the task succeeds.
                isThumb = item.isThumb();
                presenter.startThumbTask(F.user(), item.getId(), item.isThumb());
                tempTextView = (TextView) childView;
                tempCount = adapter.getItem(position).getThumbCount();
                break;
            case R.id.tv_collected:
                // Collecting needs VIP: a VIP who already bought the album collects it directly, a
                // VIP who has not is offered the purchase, and any other user gets CollectDialog.
                if (YGUtil.isVip()) {
                    if (item.isBuy()) {
                        presenter.startCollectTask(F.user(), item.getId(), item.isCollect());
                        tempTextView = (TextView) childView;
                    } else {
                        PayPointUtil.getInstance().request(item.getId(), item.getType() == 1 ? (byte) 1 : (byte) 2);
                        // A VIP is shown 80 percent of the price truncated to an int, e.g. gold 13
                        // gives 10.4 and shows 10; other users see the full gold.
                        VipDialog vipDialog = new VipDialog(activity,"您还未购买私密专辑\n花点小钱，解锁完整套图吧", "立即购买", YGUtil.isVip() ? (int) (item.getGold() * 0.8) : item.getGold(), new VipDialog.OkCallBack() {
                            @Override
                            public void ok() {
                                // The balance is compared with the unrounded price, e.g. 10.4 for
                                // gold 13, and a smaller balance opens RechargeDialog instead of
                                // the buy task.
                                if (F.user().getGold() < (YGUtil.isVip() ? item.getGold() * 0.8 : item.getGold())) {
                                    new RechargeDialog(activity).setType(item.getType()).showDialog();
                                } else {
                                    presenter.startBuyTask(F.user(), item.getId());
                                }
                            }
                        });
                        vipDialog.showDialog();
                    }
                } else {
                    new CollectDialog(activity).builder(item.getType()).show();
                }
                break;
            // Already bought rows only get a toast; otherwise the dialog text follows
            // item.getType(), where 1 picks the album wording and any other value the video
            // wording.
            case R.id.tv_bought:
                if (item.isBuy()) {
                    activity.showShortToast("该专辑已购买");
                } else {
                    // A pay point is requested before the dialog opens, with 1 for type 1 and 2
                    // for any other type.
                    PayPointUtil.getInstance().request(item.getId(), item.getType() == 1 ? (byte) 1 : (byte) 2);
                    String typeTitle = "";
                    if (item.getType() == 1) {
                        typeTitle = "私密专辑";
                    } else {
                        typeTitle = "惹火视频";
                    }
                    VipDialog vipDialog = new VipDialog(activity, "您还未购买" + typeTitle + "\n" + "花点小钱，解锁完整" + (item.getType() == 1 ? "套图吧" : "视频吧"), "立即购买", YGUtil.isVip() ? (int) (item.getGold() * 0.8) : item.getGold(), new VipDialog.OkCallBack() {
                        @Override
                        public void ok() {
                            if (F.user().getGold() < (YGUtil.isVip() ? item.getGold() * 0.8 : item.getGold())) {
                                new RechargeDialog(activity).setType(item.getType()).showDialog();
                            } else {
                                presenter.startBuyTask(F.user(), item.getId());
                                // Set only after the buy task is sent; BuySuccess reloads the
                                // whole list rather than updating this view.
                                tempTextView = (TextView) childView;
                            }
                        }
                    });
                    vipDialog.showDialog();
                }
                break;
            case R.id.image_user_face:
                OtherUserInfoActivity.startActivity(activity, item.getUserId());
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always asks for page 1 with the load-more flag false; page is left alone
        // until results arrive.
        presenter.startAttenListTask(F.user(), 1, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page tracked by refresh and loadMore; page advances only when results
        // arrive in loadMore.
        presenter.startAttenListTask(F.user(), page, true);
        return false;
    }

    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }

    public void startRefresh() {
        // beginRefreshing triggers onBGARefreshLayoutBeginRefreshing, so this is the entry point
        // for reloading; it does nothing while F.user() is null or before the views are bound.
        if (recyclerview_refresh != null && F.user() != null) {
            recyclerview_refresh.beginRefreshing();
        }
    }

    public void refresh(List<OtherUserAlbumModel> userList) {
        adapter.setDatas(userList);
        // Page 1 has just been loaded, so the next load-more requests page 2.
        page = 2;
    }

    public void loadMore(List<OtherUserAlbumModel> userList) {
        adapter.addMoreDatas(userList);
        page++;
    }

    @Override
    public void onAttenListTaskStart() {
        activity.showProgressDialog(activity.getResources().getString(R.string.request_tasking), activity, false);
    }

    @Override
    public void refreshAttenList(List<OtherUserAlbumModel> userAlbumModelList, boolean hasResult) {
        // hasResult reaches the adapter only when the host is AttenActivity; under any other
        // activity it is forced to false.
        if (activity instanceof AttenActivity) {
            adapter.setHasResult(hasResult);
        } else {
            adapter.setHasResult(false);
        }
        refresh(userAlbumModelList);
        completeRequest();
    }

    @Override
    public void loadMoreAttenList(List<OtherUserAlbumModel> userAlbumModelList, boolean hasResult) {
        loadMore(userAlbumModelList);
        completeRequest();
    }

    @Override
    public void finishLoad(boolean isMore) {
        // When the finished request was not a load-more, the existing rows are cleared; either way
        // both refresh indicators are stopped.
        if (!isMore)
            adapter.clear();
        completeRequest();
    }

    @Override
    public void onCollectTastStart() {
        activity.showProgressDialog(getResources().getString(R.string.request_tasking), activity, false);
    }

    @Override
    public void CollectSuccess() {
        activity.dismissProgressDialog();
        // The RELOAD_LAYOUT broadcast goes to any registered receivers before this list refreshes
        // to show the new collect state.
        activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
        startRefresh();
    }

    @Override
    public void CollectFail() {

    }

    @Override
    public void onBuyTaskStart() {
        activity.showProgressDialog("购买中", activity, false);
    }

    @Override
    public void BuySuccess(String msg) {
        // The list reloads so the bought row shows its new state, the message is toasted, and
        // wealth and layout broadcasts go out before the progress dialog closes.
        startRefresh();
        showTips(msg);
        activity.sendBroadcast(new Intent("com.belnorex.meng.WEALTH_REFRESH"));
        activity.sendBroadcast(new Intent("com.belnorex.meng.RELOAD_LAYOUT"));
        activity.dismissProgressDialog();
    }

    @Override
    public void onThumbTaskStart() {
        activity.showProgressDialog(getResources().getString(R.string.request_tasking), activity, false);
    }

    @Override
    public void thumbSuccess() {
        // isThumb holds the state from before the request: when true the count drops by one and
        // icon_fahave is shown, e.g. 5 becomes 4; otherwise the count rises by one and
        // icon_fahaved is shown.
        if (isThumb) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_fahave);
            // setCompoundDrawables draws nothing without explicit bounds, so the bounds are set
            // from the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tempTextView.setCompoundDrawables(drawable, null, null, null);
            tempCount--;
            tempTextView.setText(String.valueOf(tempCount));
            isThumb = false;
            // The row model is updated too, so a rebind of this row keeps the new state and count.
            adapter.getItem(tempPosition).setThumb(false);
            adapter.getItem(tempPosition).setThumbCount(tempCount);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_fahaved);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tempTextView.setCompoundDrawables(drawable, null, null, null);
            tempCount++;
            tempTextView.setText(String.valueOf(tempCount));
            isThumb = true;
            adapter.getItem(tempPosition).setThumb(true);
            adapter.getItem(tempPosition).setThumbCount(tempCount);
        }
    }

    @Override
    public void setPresenter(AttenListContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {
        activity.dismissProgressDialog();
        completeRequest();
    }

    @Override
    public void showTips(String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void relogin() {
        activity.showShortToast("请登录");
        new LoginDialog(activity).builder().show();
    }

    public BaseActivity activity(){
        return activity;
    }
}
