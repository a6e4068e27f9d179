/*
 * Coin recharge screen: it lists purchasable packages from RechargePresenter, lets the user pick
 * one package and a pay way, and submits the order. initView starts the list request, and
 * rechargeListTaskFinish shows only the first package in tempItems. The more/less toggle swaps
 * that single package for the full itemModels list and back. The chosen package id lives in itemId
 * and the pay way in payWay, and the commit click sends both to the presenter, whose result
 * callbacks start the matching payment helper. A successful result reaching mHandler broadcasts a
 * wealth refresh, and the receiver registered in initView answers it by finishing the activity.
 */
package com.belnorex.meng.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.activity.recharge.RechargeContract;
import com.belnorex.frame.activity.recharge.RechargePresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.enums.PayWay;
import com.belnorex.frame.enums.RechargeWay;
import com.belnorex.frame.model.AlipayModel;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.frame.model.WechatPayModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.RechargeItemAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.alipay.AlipayUtil;
import com.belnorex.meng.util.alipay.PayResult;
import com.belnorex.meng.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeCoinActivity extends BaseActivity implements RechargeContract.View, BGAOnRVItemClickListener {
    private RechargePresenter presenter;
    private RechargeItemAdapter adapter;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerView;

    @Bind(R.id.text_user_coin_balance)
    TextView text_balance;
    @Bind(R.id.text_pay_style)
    TextView text_payway;
    @Bind(R.id.text_reload_more_or_less)
    TextView text_reload_more_or_less;

    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.title_name)
    TextView title_name;


    private Dialog dialog;

    private RelativeLayout layout_alipay, layout_wechat;
    private TextView text_alipay, text_wechat, text_back;

    PayWay payWay = PayWay.ALI_PAY;
    RechargeWay rechargeWay = RechargeWay.RECHARGE_COIN;


    private List<PayItemModel> itemModels;
    private int itemId = 0;



    /**
     * Entry point that gates on F.user(): a null result shows LoginDialog instead of launching.
     * This matters because initView calls getGold on F.user() without a null check.
     */
    public static void startActivity(BaseActivity activity) {
        if (F.user() == null) {
            new LoginDialog(activity).builder().show();
        } else {
            Intent intent = new Intent(activity, RechargeCoinActivity.class);
            activity.startActivity(intent);
        }
    }


    @OnClick({R.id.text_pay_style, R.id.text_reload_more_or_less, R.id.text_commit_recharge, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.text_reload_more_or_less:
                // tempItems.size() > 1 means the list is currently expanded, so this click
                // collapses it and switches the label and right-side icon to the collapsed look.
                // Otherwise the click expands the list and shows the other label and icon.
                text_reload_more_or_less.setText(tempItems.size() > 1 ? "更多套餐服务" : "没有更多了");
                Drawable drawable = getResources().getDrawable(tempItems.size() > 1 ? R.drawable.icon_recharge_more : R.drawable.icon_recharge_less);

                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
                // minimum size is used as its bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                text_reload_more_or_less.setCompoundDrawables(null, null, drawable, null);//只放右边
                // Collapsing resets the selection to the first package so that a package no longer
                // shown cannot stay in itemId. Expanding keeps whatever is already selected.
                if (tempItems.size() > 1) {
                    tempItems.clear();
                    for (int i = 0; i < itemModels.size(); i++) {
                        itemModels.get(i).setChose(i == 0);
                    }
                    tempItems.add(itemModels.get(0));
                    itemId = tempItems.get(0).getId();
                    adapter.notifyDataSetChanged();
                } else {
                    tempItems.clear();
                    tempItems.addAll(itemModels);
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.text_commit_recharge:
                // Sends the current itemId, which is the first package's id until the user picks
                // another, along with the tag of payWay, which defaults to PayWay.ALI_PAY.
                presenter.startRechargeCommitTask(F.user(), itemId,payWay.getTag());
                break;

            case R.id.text_pay_style:
                showPaywayDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_coin);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("充值");
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnorex.meng.WEALTH_REFRESH");
        registerReceiver(receiver, intentFilter);

        //设置原本的猫币值
        text_balance.setText(F.user().getGold() + "猫币");
        // The presenter is built with this view before the request, so its replies come back to
        // this activity's RechargeContract.View methods.
        presenter = new RechargePresenter(this);
        presenter.startRechargeListTask(F.user(), rechargeWay.getTag());
        adapter = new RechargeItemAdapter(this, recyclerView);
        adapter.setOnRVItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Zero horizontal and 8dp vertical spacing between package rows, converted to pixels for
        // SpacesItemDecoration.
        int leftRight = ScreenUtil.dip2px(this, 0);
        int topBottom = ScreenUtil.dip2px(this, 8);
        recyclerView.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    private void showPaywayDialog() {
        // A fresh dialog and view set is built on every call, and it replaces the fields that
        // onClickListener and setCheckBoxByIndex use.
        View view = LayoutInflater.from(mBaseContext).inflate(R.layout.dialog_pay_mode, null);

        layout_alipay = (RelativeLayout) view.findViewById(R.id.layout_alipay);
        layout_alipay.setOnClickListener(onClickListener);
        layout_wechat = (RelativeLayout) view.findViewById(R.id.layout_wechat);
        layout_wechat.setOnClickListener(onClickListener);

        text_alipay = (TextView) view.findViewById(R.id.text_arrow_alipay);
        text_wechat = (TextView) view.findViewById(R.id.text_arrow_wechat);

        text_back = (TextView) view.findViewById(R.id.text_back);
        text_back.setOnClickListener(onClickListener);

        setCheckBoxByPayType(payWay);
        dialog = new Dialog(mBaseContext, R.style.ActionSheetDialogStyle3);
        dialog.setContentView(view);
        dialog.show();

        // 设置弹框的宽高与位置
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Window attributes are applied after show(); the width mScreenWidth plus bottom gravity
        // make the dialog a full-width sheet at the bottom of the screen.
        lp.width = mScreenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Shared by both pay-way rows and the back text. A row click updates payWay and the
     * text_payway label, and then every branch re-marks the selection and closes the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_alipay:
                    payWay = PayWay.ALI_PAY;
                    text_payway.setText("支付宝");
                    break;
                case R.id.layout_wechat:
                    payWay = PayWay.WX_PAY;
                    text_payway.setText("微信");
                    break;
                case R.id.text_back:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
            setCheckBoxByPayType(payWay);
            dialog.dismiss();
        }
    };


    /**
     * 设置弹出框CheckBox的选中状态
     *
     * @param payType 支付方式
     */
    private void setCheckBoxByPayType(PayWay payType) {
        // Maps the pay way to an arrow index: WX_PAY gives 1, and ALI_PAY or any other value gives
        // 0.
        switch (payType) {
            case ALI_PAY:
                setCheckBoxByIndex(0);
                break;
            case WX_PAY:
                setCheckBoxByIndex(1);
                break;
            default:
                setCheckBoxByIndex(0);
                break;
        }
    }

    public void setCheckBoxByIndex(int index) {
        // Exactly one arrow is visible for index 0 or 1; any other index hides both.
        text_alipay.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        text_wechat.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onRechargeListTaskStart() {

    }

    /**
     * tempItems is the list handed to the adapter. It holds either just the first package or all
     * of itemModels, in the same order.
     */
    private List<PayItemModel> tempItems = new ArrayList<>();

    @Override
    public void rechargeListTaskFinish(List<PayItemModel> itemModels) {
        this.itemModels = itemModels;
        // Precondition: the list holds at least one package, because get(0) on an empty list
        // throws. The first package starts selected and its id becomes itemId.
        this.itemModels.get(0).setChose(true);
        this.itemId = itemModels.get(0).getId();
        tempItems.add(itemModels.get(0));
        adapter.setDatas(tempItems);
    }

    @Override
    public void onRechargeCommitTaskStart() {
        // Shows a progress dialog that AlipayTaskFinish or finishTask later dismisses.
        showProgressDialog(getString(R.string.request_tasking),this,false);
    }

    @Override
    public void AlipayTaskFinish(AlipayModel alipayModel) {
        dismissProgressDialog();
        // Nothing is started when the model or its alipay part is null, and the progress dialog is
        // already closed either way.
        if(alipayModel!=null && alipayModel.getAlipay()!=null){
            // mHandler is passed so the outcome can come back to handleMessage, whose case 1
            // parses msg.obj as a result string.
            AlipayUtil alipayUtil = new AlipayUtil(this, mHandler);
            alipayUtil.start(alipayModel.getAlipay().getRequestUrl());
        }
    }

    @Override
    public void WxpayTaskFinish(WechatPayModel wechatPayModel) {
        WXPayUtils wxPayUtils=new WXPayUtils(this,wechatPayModel.getWepay());
        wxPayUtils.execute();
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {
        dismissProgressDialog();
    }

    @Override
    public void showTips(String msg) {
        showShortToast(msg);
    }

    @Override
    public void relogin() {

    }


    /**
     * position indexes itemModels directly, which works because tempItems is either
     * itemModels.get(0) alone or all of itemModels in order. For example, with three packages
     * expanded, tapping row 2 marks only item 2 as chosen and sets itemId to its id.
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        for (int i = 0; i < itemModels.size(); i++) {
            if (i == position) {
                itemModels.get(i).setChose(true);
                itemId = itemModels.get(i).getId();
            } else {
                itemModels.get(i).setChose(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The WEALTH_REFRESH broadcast, which handleMessage sends after a successful payment,
            // closes this screen.
            switch (intent.getAction()) {
                case "com.belnorex.meng.WEALTH_REFRESH":
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initView. Unregistering a receiver that was never
        // registered throws, so initView must have run.
        unregisterReceiver(receiver);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //支付宝
                case 1:
                    PayResult alipayResult = new PayResult((String) msg.obj);
                    alipayResult.getResult();

                    // A status of 9000 shows a success toast and broadcasts WEALTH_REFRESH, which
                    // the receiver answers by finishing this activity. A status of 8000, or any
                    // other status, only shows a toast.
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeCoinActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //刷新财富
                        sendBroadcast(new Intent("com.belnorex.meng.WEALTH_REFRESH"));

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeCoinActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechargeCoinActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
            }
        }
    };
}
