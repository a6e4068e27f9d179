/*
 * Shows the "我的" page: the user's nick, ID, avatar, coin balance, VIP days left, a promo banner
 * and up to two app-advert entries, plus entry points to the other user pages. onResume, the
 * broadcast receiver and a successful edit-profile result all call startRefreshing. That starts
 * the pull-to-refresh and asks the presenter for banners; the refresh delegate then requests user
 * details, and the presenter hands them back through UserInfoDetailTaskFinish into initDatas,
 * which updates the views. The presenter is created in initView, so initData and startRefreshing
 * rely on initView having run first.
 */
package com.belnorex.meng.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.belnorex.frame.activity.userinfo.UserInfoDetailContract;
import com.belnorex.frame.activity.userinfo.UserInfoDetailPresenter;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.frame.enums.JumpEnum;
import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AlbumBoughtActivity;
import com.belnorex.meng.activity.AlbumCollectionActivity;
import com.belnorex.meng.activity.EditUserInfoActivity;
import com.belnorex.meng.activity.RechargeCoinActivity;
import com.belnorex.meng.activity.RechargeVipActivity;
import com.belnorex.meng.activity.SettingActivity;
import com.belnorex.meng.activity.VipAreaActivity;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.advert.AppListActivity;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.BannerGlideImageLoader;
import com.belnorex.meng.util.glide.GlideImageUtil;
import com.belnorex.meng.util.glide.GlideRoundTransform;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:我的
 */
public class MyselfFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, UserInfoDetailContract.View {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.back)
    TextView text_back;
    @Bind(R.id.text_user_nick)
    TextView text_user_nick;
    @Bind(R.id.image_user_head)
    ImageView image_user_head;
    @Bind(R.id.text_user_id)
    TextView text_user_id;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.layout_sex)
    LinearLayout layout_sex;
    @Bind(R.id.layout_unlogin)
    RelativeLayout layout_unlogin;
    @Bind(R.id.layout_info_setting)
    RelativeLayout layout_info_setting;
    /**
     * VIP days remaining, filled by initDatas and cleared to empty text on logout.
     */
    @Bind(R.id.text_vip_surplus)
    TextView text_vip_suplus;
    @Bind(R.id.text_balance)
    TextView text_balance;
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Certification badge, made visible in initDatas only when the fetched model reports
     * isHasCertification.
     */
    @Bind(R.id.v)
    ImageView _v;
    /**
     * Container for the advert entries; visible when either advert list from AdvertUtil is
     * non-empty, and it opens AppListActivity when clicked.
     */
    @Bind(R.id.layout_ad)
    View layout_ad;
    @Bind(R.id.rl_ad1)
    View rl_ad1;
    @Bind(R.id.rl_ad2)
    View rl_ad2;
    @Bind(R.id.iv_icon1)
    ImageView iv_icon1;
    @Bind(R.id.iv_icon2)
    ImageView iv_icon2;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_desc1)
    TextView tv_desc1;
    @Bind(R.id.tv_desc2)
    TextView tv_desc2;

    private UserInfoDetailPresenter presenter;
    /**
     * Drives the page from login state changes sent elsewhere in the app; it is registered in
     * registerFinishReceiver and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.belnorex.meng.CHANGE_LOGIN_LAYOUT"://登录，改成登陆布局
                    // Login swaps the layouts at once, so the refresh that follows can fill the
                    // logged-in views.
                    layout_unlogin.setVisibility(View.GONE);
                    layout_info_setting.setVisibility(View.VISIBLE);
                    startRefreshing();
                    break;
                case "com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT"://退出登录，改成未登录布局
                    // Logout only clears the money fields here; the unlogin layout comes back when
                    // the refresh path reaches initDatas with no user and its onError runs.
                    text_balance.setText("");
                    text_vip_suplus.setText("");
                    startRefreshing();
                    break;
                case "com.belnorex.meng.WEALTH_REFRESH"://刷新余额
                    startRefreshing();
                    break;
            }
        }
    };
    /**
     * Banner image URLs, filled once by BannerSuccess; the isBannerShowing guard keeps later
     * banner results from adding duplicates.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Used both as the request code for EditUserInfoActivity and as the result code that
     * onActivityResult checks.
     */
    public static final int RESULT_CODE_CHANGE_USERINFO_SUCCESS = 1;

    /**
     * Static cache of profile edits waiting for confirmation; initDatas prefers its nick and face
     * over the server values, and onDestroy clears it.
     */
    public static UserModel changeUser;
    @OnClick({R.id.layout_info_setting, R.id.layout_unlogin, R.id.layout_vip, R.id.layout_recharge,
            R.id.layout_doll, R.id.layout_bought, R.id.layout_collection,
            R.id.layout_ad, R.id.layout_setting, R.id.layout_vip_area})
    public void onClick(View view) {
        // The doll, bought, collection and VIP-area entries show the login dialog instead when
        // F.user() is null; VIP and coin recharge open without that check.
        switch (view.getId()) {
            case R.id.layout_info_setting:
                startActivityForResult(new Intent(activity, EditUserInfoActivity.class), RESULT_CODE_CHANGE_USERINFO_SUCCESS);//进入用户详情页面
                break;
            case R.id.layout_unlogin:
                new LoginDialog(activity).builder().show();
                break;
            case R.id.layout_vip:
                RechargeVipActivity.startActivity(activity);
                break;
            case R.id.layout_recharge:
                RechargeCoinActivity.startActivity(activity);
                break;
            case R.id.layout_doll:
                //H5抓娃娃
                if (F.user()==null){
                    new LoginDialog(activity).builder().show();
                    return;
                }
                Intent go_Intent = new Intent(activity,WebviewActivity.class);
                // The H5 page URL has the user appended through WebviewActivity.UrlAddUserUTF8,
                // which is why a logged-in user is required first.
                go_Intent.putExtra("url", WebviewActivity.UrlAddUserUTF8(WebviewActivity.H5_UU_DOLL));
                go_Intent.putExtra("title", "抓娃娃");
                startActivity(go_Intent);
                break;
            case R.id.layout_bought:
                if (F.user()==null){
                    new LoginDialog(activity).builder().show();
                    return;
                }
                AlbumBoughtActivity.startActivity(activity);
                break;
            case R.id.layout_collection:
                if (F.user()==null){
                    new LoginDialog(activity).builder().show();
                    return;
                }
                AlbumCollectionActivity.startActivity(activity);
                break;
            case R.id.layout_ad:
                startActivity(new Intent(getActivity(), AppListActivity.class));
                break;
            case R.id.layout_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.layout_vip_area:
                if (F.user() == null) {
                    new LoginDialog(activity).builder().show();
                } else if (YGUtil.hasVip(activity, null)) {
                    startActivity(new Intent(activity, VipAreaActivity.class));
                }
                break;

        }
    }

    public MyselfFragment() {
        super(R.layout.fragment_myself);
    }

    @Override
    public void initView() {
        title_name.setText("我的");
        text_back.setVisibility(View.GONE);
        refreshLayout.setDelegate(this);
        // Load-more is hidden because this page only supports pull-to-refresh;
        // onBGARefreshLayoutBeginLoadingMore just ends the state.
        BGAUtil.setPullHolder(refreshLayout, activity);
        refreshLayout.setIsShowLoadingMoreView(false);
        registerFinishReceiver();
        presenter = new UserInfoDetailPresenter(this);
        // Without a user, initDatas(null) puts up the unlogin layout. Advert entries are filled
        // only when a user is logged in at view creation.
        if (F.user() == null) {
            initDatas(null);
        } else {
            initAdData();
        }

    }


    @Override
    public void initData() {
        presenter.startMyselfBannerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshing();
    }

    /**
     * refreshLayout is null-checked because the receiver or onResume may call this while views
     * aren't bound. presenter is not checked, so initView must have run.
     */
    public void startRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.beginRefreshing();
        }
        presenter.startMyselfBannerTask();
    }

    //设置编辑资料confirm 缓存 changeuser
    public void setChangeUser(UserModel changeUser) {
        MyselfFragment.changeUser = changeUser;
    }

    public void completeRequest() {
        // Ends both indicators right away rather than waiting for the network result; the view
        // update arrives later through UserInfoDetailTaskFinish.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * Copies the freshly fetched fields into the stored user and renders them on the main thread.
     * A null F.user() or a null argument makes onNext throw, which Rx routes to onError.
     */
    public void initDatas(final UserModel userInfoDetailModel) {
        // without a logged-in user onNext fails and onError switches to the unlogin layout
        Observable.just(F.user())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UserModel, UserModel>() {
                    // Passes the value through unchanged.
                    @Override
                    public UserModel call(UserModel userModel) {
                        return userModel;
                    }
                })
                .subscribe(new Subscriber<UserModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        layout_unlogin.setVisibility(View.VISIBLE);
                        layout_info_setting.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(UserModel userModel) {
                        // The stored user is updated in place and saved again, so fields not
                        // copied here, such as birth, keep their stored values.
                        UserModel user = F.user();
                        user.setNick(userInfoDetailModel.getNick());
                        user.setFace(userInfoDetailModel.getFace());
                        user.setSex(userInfoDetailModel.getSex());
                        user.setUserId(userInfoDetailModel.getUserId());
                        user.setVipEndTime(userInfoDetailModel.getVipEndTime());
                        user.setGold(userInfoDetailModel.getGold());
                        F.setUser(user);

                        text_user_id.setText(user.getUserId() + "");//用户ID
                        // For example, gold 120 renders as "120猫币".
                        text_balance.setText(user.getGold() + "猫币");//猫币余额
                        text_vip_suplus.setText(DateUtil.getDaySub(System.currentTimeMillis(),
                                user.getVipEndTime()) + "天");//VIP剩余时间(天为单位)
                        YGUtil.setUserSexAndAge(layout_sex, user.getBirth(), user.getSex());//年龄和性别
                        // A pending edit wins over the server nick, so an unconfirmed change stays
                        // visible across refreshes.
                        text_user_nick.setText(changeUser != null ? changeUser.getNick() : user.getNick());//用户昵称
                        _v.setVisibility(userInfoDetailModel.isHasCertification() ? View.VISIBLE : View.GONE);
                        //加载顺序，是由上往下完成，v和头像图片一样先用旧的
                        GlideUtil.getInstance().loadCircleImage(activity, image_user_head,
                                changeUser != null ? changeUser.getFace() : user.getFace());//用户头像
                    }
                });

    }

    public void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnorex.meng.CHANGE_LOGIN_LAYOUT");
        intentFilter.addAction("com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT");
        intentFilter.addAction("com.belnorex.meng.WEALTH_REFRESH");
        // Registered on the host activity, not the fragment, so it must be unregistered in
        // onDestroy to avoid leaking the receiver.
        activity.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void isShow() {

    }

    @Override
    public void isGone() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Either branch ends the indicator immediately; the user-info request result is handled
        // asynchronously.
        if (F.user() == null) {
            initDatas(null);
            completeRequest();
        } else {
            presenter.startUserInfoDetailTask(F.user());
            completeRequest();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        completeRequest();
        // Returning false tells the layout that nothing is loading, so load-more never stays
        // active.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode isn't checked, so any child activity returning result code 1 triggers a
        // refresh.
        if (resultCode == RESULT_CODE_CHANGE_USERINFO_SUCCESS) {
            startRefreshing();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(receiver);
        super.onDestroy();
        // Cleared after super.onDestroy so a new instance starts without a stale pending edit.
        changeUser = null;

    }

    @Override
    public void onUserInfoDetailTaskStart() {

    }

    @Override
    public void UserInfoDetailTaskFinish(UserModel userModel) {
        // Presenter callback that feeds the fetched user into the view update.
        initDatas(userModel);
    }


    @Override
    public void setPresenter(UserInfoDetailContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {
        activity.dismissProgressDialog();
    }

    @Override
    public void showTips(String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void relogin() {

    }

    /**
     * Set once the banner has been configured; later banner results from refreshes are ignored so
     * the carousel isn't rebuilt.
     */
    private boolean isBannerShowing = false;

    @Override
    public void BannerSuccess(final List<MyselfBannerModel> list) {
        // An empty list hides the banner but leaves the flag false, so a later non-empty result
        // can still show it.
        if (isBannerShowing) {
            return;
        }
        if (list.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            isBannerShowing = true;
            for (int i = 0; i < list.size(); i++) {
                urls.add(list.get(i).getImgUrl());
            }
            banner.setBannerStyle(1);
            banner.setImageLoader(new BannerGlideImageLoader());
            banner.setImages(urls);
            banner.isAutoPlay(true);
            // Auto-plays, advancing every 2000 ms.
            banner.setDelayTime(2000);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks do nothing when logged out. Only type 1 items act, and only the
                    // COLD_BUG and VIP_BUY jump targets open a recharge page.
                    if (F.user() != null) {
                        //banner的点击操作
                        MyselfBannerModel myselfBannerModel = list.get(position);
                        JumpEnum jumpEnum = JumpEnum.getType(myselfBannerModel.getJumpIndex());
                        if (myselfBannerModel.getType() == 1) {
                            switch (jumpEnum) {
                                case COLD_BUG:
                                    activity.startActivity(new Intent(activity, RechargeCoinActivity.class));
                                    break;
                                case VIP_BUY:
                                    activity.startActivity(new Intent(activity, RechargeVipActivity.class));
                                    break;
                            }
                        }
                    }

                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    private void initAdData() {
        List<AdvertsModel> adList = AdvertUtil.getInstance().getListAD();
        List<AdvertsModel> bannerAdList = AdvertUtil.getInstance().getBannerAD();
        // The section shows if either list has entries, but only adList fills the two rows; the
        // banner advert list is only checked here.
        if (adList != null && adList.size() != 0 || bannerAdList != null && bannerAdList.size() > 0) {
            layout_ad.setVisibility(View.VISIBLE);
            if (adList != null && adList.size() != 0) {
                Log.d("ADDD", "adList!=null");
                rl_ad1.setVisibility(View.VISIBLE);
                // Collects just the entries actually shown, so sendAdExport reports what the user
                // saw. With five adverts, both rows are filled and two are reported.
                List<AdvertsModel> showList = new ArrayList<>();
                showList.add(adList.get(0));
                GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(getActivity()), adList.get(0).getIconUrl(), iv_icon1, R.drawable.ic_gf_default_photo);
                tv_name1.setText(adList.get(0).getAppName());
                // The download count is coloured through Html.fromHtml; 300 downloads renders as
                // "300 人在玩" with the number in blue.
                tv_desc1.setText(Html.fromHtml("<font color='#01B8FC'>" + String.valueOf(adList.get(0).getDownloads()) + "</font> 人在玩"));
                // A second row appears only when at least two adverts exist; otherwise rl_ad2
                // keeps its layout visibility.
                if (adList.size() > 1) {
                    rl_ad2.setVisibility(View.VISIBLE);
                    showList.add(adList.get(1));
                    GlideImageUtil.setPhotoFast(activity, GlideRoundTransform.getInstance(getActivity()), adList.get(1).getIconUrl(), iv_icon2, R.drawable.ic_gf_default_photo);
                    tv_name2.setText(adList.get(1).getAppName());
                    tv_desc2.setText(Html.fromHtml("<font color='#01B8FC'>" + String.valueOf(adList.get(1).getDownloads()) + "</font> 人在玩"));
                }
                AdvertUtil.getInstance().sendAdExport(getActivity(), showList);
            }
        } else {
            Log.d("ADDD", "adList==null");
        }
    }
}
