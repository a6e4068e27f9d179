/*
 * Shows a pull-to-refresh, paged list of posts and handles the thumbs-up, paid unlock, comment and
 * avatar taps on each row. The constructor inflates the layout, binds the views, wires the adapter
 * and at once starts a first refresh. Refresh and load-more each start a DynamicListTask for this
 * view. requestRefresh and requestMore take in a fresh first page or an appended page, and
 * completeRequest stops both indicators. A static list shared by every instance carries purchase
 * records that onResume applies to the loaded rows.
 */
package com.belnorex.meng.activity.view;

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

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.DynamicListAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.CommentDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.dynamic.DynamicModel;
import com.belnorex.meng.task.DynamicBuyTask;
import com.belnorex.meng.task.DynamicListTask;
import com.belnorex.meng.task.DynamicThumbTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynamicView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener {
    /**
     * Static, so every DynamicView sees the same records. In onResume each map key is matched
     * against a row's post id and each value against the current user's id, and the list is
     * emptied once applied.
     */
    public static List<Map<Integer, Integer>> mapList = new ArrayList<>();
    /**
     * These three values are what requestType holds; it is passed unchanged to
     * DynamicListTask.setType on every refresh and load-more.
     */
    public static byte DYNAMIC_LIST = 0;//广场动态列表
    public static byte DYNAMIC_USER_LIST = 1;//用户动态列表
    public static byte DYNAMIC_ATTEN_LIST = 2;//关注动态列表

    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;

    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;

    @Bind(R.id.text_none)
    TextView text_none;

    private DynamicListAdapter adapter;
    /**
     * Next page for load-more to request. It starts at 1, a non-empty refresh sets it to 2, and
     * each requestMore adds one.
     */
    private int page = 1;
    private long toUserId = 0; //用户个人中心所用参数
    private int requestCounts = 20;
    /**
     * When false, startRefreshing skips the refresh layout and calls the delegate directly. The
     * value is also handed to BGAUtil.setPullHolder and makes onResume redraw the list.
     */
    private boolean needRefresh = true;//是否需要上拉刷新，下拉加载

    private byte requestType = 0;
    private BaseActivity activity;
    /**
     * Only the value 1 loads feed ads, and it does so at the start of every refresh.
     */
    private int isNeedAd;
    //初始化
    public DynamicView(BaseActivity activity, byte requestType, long toUserId, boolean needRefresh, int isNeedAd) {
        super(activity);
        this.activity = activity;
        this.requestType = requestType;
        this.toUserId = toUserId;
        this.needRefresh = needRefresh;
        this.isNeedAd = isNeedAd;
        // Order matters: views must be inflated before ButterKnife binds them, initView uses the
        // bound fields and creates the adapter, and initData's first refresh needs that adapter.
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    /**
     * Reads the locally cached feed ads and reports their exposure only when the list is
     * non-empty. The list is still passed to adapter.setAD even when it is null or empty.
     */
    public void setMsgAdvert(){
        List<AdvertsModel> userAdverts = AdvertUtil.getInstance().getLocalFeedAD();
        if(userAdverts != null  && userAdverts.size() != 0){
            AdvertUtil.getInstance().sendAdExport(getActivity(),userAdverts);
        }
        adapter.setAD(userAdverts);
    }

    private void initView() {
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, needRefresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new DynamicListAdapter(recyclerview, activity).setDynamicView(this);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager mgr = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mgr);
        // 8 dp of spacing on each side is converted to pixels for the current screen density.
        int leftRight = ScreenUtil.dip2px(activity, 8f);
        int topBottom = ScreenUtil.dip2px(activity, 8f);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
        recyclerview.setFocusable(false);
    }

    private void initData() {
        startRefreshing();
    }

    public void clearDatas() {
        adapter.clear();
    }

    /**
     * If the refresh layout is null or needRefresh is false, the delegate callback is invoked
     * directly, so data still loads without the pull animation.
     */
    public void startRefreshing() {
        if (recyclerview_refresh != null && needRefresh) {
            recyclerview_refresh.beginRefreshing();
        } else {
            onBGARefreshLayoutBeginRefreshing(recyclerview_refresh);
        }
    }

    public void onResume() {
        // Captured before the loop because mapList is cleared inside it; this still lets the
        // redraw below run after purchases were applied.
        boolean bought = mapList.size() > 0;
        // Example: with one record {42 → 7} and current user id 7, the row whose post id is 42 is
        // marked bought. While no user is logged in, the records are kept for a later resume.
        if (mapList != null && mapList.size() > 0 && F.user() != null) {
            for (Map<Integer, Integer> map : mapList) {
                Iterator<Map.Entry<Integer, Integer>> entries = map.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<Integer, Integer> entry = entries.next();
                    if (entry.getKey() != null && entry.getValue() != null) {
                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                            if (entry.getKey() == adapter.getItem(i).getId() && entry.getValue() == F.user().getUserId()) {
                                ((DynamicModel) adapter.getDatas().get(i)).setBuy(true);
                            }
                        }
                    }
                }
            }
            mapList.clear();
        }
        // Redraws whenever needRefresh is set or purchase records were pending, even if none
        // matched a loaded row.
        if (needRefresh || bought)
            adapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more indicator, so it serves either kind of request.
     */
    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, final View v, final int position) {
        switch (v.getId()) {
            case R.id.tv_thumb://动态点赞
                // The R.id.isRequest tag marks a thumbs-up request in flight, and taps are ignored
                // while it is true. The plain tag holds whether the post is already thumbed.
                boolean flag = (boolean) v.getTag(R.id.isRequest);
                if (!flag) {
                    final TextView tv_thumb = (TextView) v;
                    final boolean isThumb = (boolean) v.getTag();
                    Drawable drawable_thumb = activity.getResources().getDrawable(isThumb ? R.drawable.icon_dianzan : R.drawable.icon_dianzan_p);
                    // 这一步必须要做,否则不会显示.
                    drawable_thumb.setBounds(0, 0, drawable_thumb.getMinimumWidth(), drawable_thumb.getMinimumHeight());
                    tv_thumb.setCompoundDrawables(drawable_thumb, null, null, null);
                    // Optimistic update: with a count of 10 and isThumb false, the icon flips and
                    // the text shows 11 before the server answers. The model itself is changed
                    // only on success.
                    tv_thumb.setText(String.valueOf((isThumb ? -1 : 1) + adapter.getItem(position).getThumbCount()));
                    v.setTag(R.id.isRequest, true);
                    new DynamicThumbTask(activity).setCallBack(new DynamicThumbTask.CallBack() {
                        @Override
                        public void result(boolean isOk, String msg) {
                            if (isOk) {
                                activity.showShortToast(isThumb ? "取消点赞成功" : "点赞成功");
                                adapter.getItem(position).setThumb(!isThumb);
                                adapter.getItem(position).setThumbCount(adapter.getItem(position).getThumbCount() + (isThumb ? -1 : 1));
                                v.setTag(isThumb ? false : true);
                            } else {
                                activity.showShortToast(isThumb ? "取消点赞失败" : "点赞失败");
                                Drawable drawable_thumb = activity.getResources().getDrawable(!isThumb ? R.drawable.icon_dianzan : R.drawable.icon_dianzan_p);
                                drawable_thumb.setBounds(0, 0, drawable_thumb.getMinimumWidth(), drawable_thumb.getMinimumHeight());
                                tv_thumb.setCompoundDrawables(drawable_thumb, null, null, null);
                                tv_thumb.setText(String.valueOf(adapter.getItem(position).getThumbCount()));
                                activity.showShortToast(msg);
                            }
                            // Cleared for both outcomes so the button accepts taps again.
                            v.setTag(R.id.isRequest, false);
                        }
                    }).request(adapter.getItem(position).getId(), isThumb ? (byte) 2 : (byte) 1);
                }
                break;
            case R.id.tv_reward://打赏
                // A post already marked bought only shows a toast, so it cannot be paid twice from
                // this button.
                if (adapter.getItem(position).isBuy()) {
                    activity.showShortToast("您已经打赏过该动态了");
                    return;
                }
                final DynamicModel model = adapter.getItem(position);
                PayPointUtil.getInstance().request(adapter.getItem(position).getId(),(byte)4);
                VipDialog vipDialog = new VipDialog(activity, "这个动态包含付费内容\n解锁需要" + model.getGold() + "猫币","我要解锁",model.getGold(),new VipDialog.OkCallBack() {
                    @Override
                    public void ok() {
                        // The first check compares the price of the model captured at tap time,
                        // and the second compares the price of the item now at this position.
                        // Either shortfall opens a recharge dialog. Only when both pass is the
                        // loading dialog shown and DynamicBuyTask sent.
                        if(model.getGold() > F.user().getGold()){
                            new RechargeDialog(activity).setTitle("猫币不足","我要充值").showDialog();
                        }else{
                            if (F.user().getGold() < adapter.getItem(position).getGold()){
                                new RechargeDialog(activity).setTitle("猫币不足\n花点小钱，解锁私密动态吧","我要充值").showDialog();
                            }else{
                                activity.showLoadingDialog(activity);
                                new DynamicBuyTask(activity).setCallBack(new DynamicBuyTask.CallBack() {
                                    @Override
                                    public void result(boolean isOk, String msg) {
                                        // The loading dialog is dismissed for both outcomes. On
                                        // success the row is marked bought and redrawn, and the
                                        // tapped button is greyed.
                                        activity.dismissLoadingDialog();
                                        if (isOk) {
                                            ((DynamicModel) adapter.getItem(position)).setBuy(true);
                                            adapter.notifyItemChanged(position);
                                            activity.showShortToast("打赏成功");
                                            v.setBackgroundResource(R.drawable.btn_default_unable);
                                        } else {
                                            activity.showShortToast(msg);
                                        }
                                    }
                                }).request(adapter.getItem(position).getId());
                            }
                        }

                    }
                });
                vipDialog.showDialog();
                break;

            case R.id.tv_comment://评论
                new CommentDialog(activity, adapter.getItem(position).getId(), (byte) 3, null).showDialog();
                break;
            case R.id.face://头像跳转
                // Skips opening a profile screen when the host is already one.
                if (!(activity instanceof OtherUserInfoActivity))
                    OtherUserInfoActivity.startActivity(activity, adapter.getItem(position).getUserId());
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if(isNeedAd == 1){
            setMsgAdvert();
        }
        new DynamicListTask(this, false).setToUserId(toUserId).setType(requestType).request(1, requestCounts);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        new DynamicListTask(this, true).setToUserId(toUserId).setType(requestType).request(page, requestCounts);
        return true;
    }

    /**
     * Appends the rows and advances page; an empty list still advances it.
     */
    public void requestMore(List<DynamicModel> dynamicModels) {
        adapter.addMoreDatas(dynamicModels);
        page++;
    }

    /**
     * A non-empty result hides the empty-state text, replaces all rows and sets page to 2, so the
     * next load-more asks for page 2. A null or empty result shows the empty text and clears the
     * rows, leaving page unchanged.
     */
    public void requestRefresh(List<DynamicModel> dynamicModels) {
        if (dynamicModels != null && dynamicModels.size() > 0) {
            text_none.setVisibility(GONE);
            adapter.setDatas(dynamicModels);
            page = 2;
            //滚动到指定的动态
            if (activity instanceof OtherUserInfoActivity && ((OtherUserInfoActivity) activity).dynamicId != 0) {
                // When the host profile screen names a post id, the list scrolls to the matching
                // row. The loop does not stop, so the last match wins.
                for (int i = 0; i < dynamicModels.size(); i++) {
                    if (dynamicModels.get(i).getId() == ((OtherUserInfoActivity) activity).dynamicId) {
                        recyclerview.scrollToPosition(i);
                    }
                }
            }
        } else {
            text_none.setText("还没有任何动态哦");
            text_none.setVisibility(VISIBLE);
            adapter.clear();
        }
    }

    /**
     * Affects only later startRefreshing and onResume calls; setPullHolder is not run again.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
