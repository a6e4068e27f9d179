/*
 * Shows a full-width bottom sheet for one album, with follow, buy and collect actions and an
 * optional download action. Each label and icon reflects the album's current bought, followed or
 * collected state. Callers configure it with chained setters and then call showDialog, which reads
 * those settings while building the views. Any tap closes the sheet and checks the album. It then
 * runs a download check, a purchase confirmation, a collect toggle or a follow toggle, and reports
 * results through ClickBack or DownLoadCallBack.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.task.ActionBuyTask;
import com.belnorex.meng.task.ActionCollectTask;
import com.belnorex.meng.task.ActionFollowTask;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.YGUtil;

public class MainSetDialog implements OnClickListener {
    /**
     * Host screen, used to inflate the layout, show toasts, build the dialogs and tasks, and send
     * the refresh broadcast.
     */
    private BaseActivity activity;

    /**
     * Album whose state drives the labels; it is read again on every tap, so its flags reflect the
     * values from when the sheet was built or later.
     */
    private AlbumModel albumModel;

    private TextView btn_follow,btn_buy,btn_collection;

    private ImageView image_atten,image_buy,image_collect,image_download;

    private RelativeLayout layout;

    private LinearLayout layout_download;

    private Dialog dialog;

    /**
     * When type is 1, the sheet uses video wording and sends pay-point code 2; any other value
     * uses album wording and code 1.
     */
    private int type;

    public MainSetDialog(BaseActivity activity, AlbumModel albumModel) {
        this.activity = activity;
        this.albumModel = albumModel;
    }

    public MainSetDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Calling this twice is harmless, because the reference is cleared after the first cancel.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * The view tree is rebuilt on each call, and any sheet already open is cancelled first, so at
     * most one is open per instance.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        // Inflated without a parent; its size comes from the window attributes set below instead.
        layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_main_set, null);
        initView(layout);
        initData();
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        // A full-width window with wrap-content height, together with bottom gravity, gives the
        // bottom-sheet look.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);//自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.show();
    }

    private void initView(RelativeLayout layout) {
        btn_follow = (TextView) layout.findViewById(R.id.btn_follow);
        btn_buy = (TextView) layout.findViewById(R.id.btn_buy);
        btn_collection = (TextView) layout.findViewById(R.id.btn_collection);

        image_buy = (ImageView) layout.findViewById(R.id.image_buy);
        image_collect = (ImageView) layout.findViewById(R.id.image_collect);
        image_atten = (ImageView) layout.findViewById(R.id.image_atten);
        image_download = (ImageView) layout.findViewById(R.id.image_download);

        layout_download = (LinearLayout) layout.findViewById(R.id.layout_download);

        image_atten.setOnClickListener(this);
        image_buy.setOnClickListener(this);
        image_collect.setOnClickListener(this);
        image_download.setOnClickListener(this);
        // The cancel button needs no case in onClick, because onClick closes the sheet before it
        // switches on the view id.
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * Album flags are reapplied on every show, so calling showDialog again after a state change
     * refreshes the labels.
     */
    private void initData() {
        btn_buy.setText(albumModel.isBuy() ? "已购买" : "购买");
        btn_follow.setText(albumModel.isFocus() ? "已关注" : "关注");
        btn_collection.setText(albumModel.isCollect() ? "已收藏" : "收藏");

        // isShowDownLoad is read here, so showDownLoadView only takes effect if it is called
        // before showDialog.
        layout_download.setVisibility(isShowDownLoad ? View.VISIBLE : View.GONE);

        image_buy.setImageResource(albumModel.isBuy() ? R.drawable.icon_dialog_bought:R.drawable.icon_dialog_buy);
        image_collect.setImageResource(albumModel.isCollect() ? R.drawable.icon_dialog_collected:R.drawable.icon_dialog_collection);
        image_atten.setImageResource(albumModel.isFocus() ? R.drawable.icon_dialog_attened:R.drawable.icon_dialog_follow);

        // Each icon stores the state as a Boolean tag; the buy handler reads it back instead of
        // asking the model again.
        image_buy.setTag(albumModel.isBuy());
        image_atten.setTag(albumModel.isFocus());
        image_collect.setTag(albumModel.isCollect());
    }

    private boolean isShowDownLoad;

    public MainSetDialog showDownLoadView(boolean isShowDownLoad){
        this.isShowDownLoad = isShowDownLoad;
        return this;
    }

    /**
     * Called only after the VIP-or-bought check passes in the download branch.
     */
    private DownLoadCallBack downLoadCallBack;

    public interface DownLoadCallBack{
        void downLoad();
    }

    public MainSetDialog downLoadCallBack(DownLoadCallBack downLoadCallBack){
        this.downLoadCallBack = downLoadCallBack;
        return this;
    }

    /**
     * Success paths call this without a null check, so it must be set before a buy, collect or
     * follow can finish.
     */
    private ClickBack clickBack;

    public interface ClickBack{
        void attend(boolean isAttend);

        void collect(boolean isCollect);

        void buy();
    }

    public MainSetDialog setClickBack(ClickBack clickBack){
        this.clickBack = clickBack;
        return this;
    }

    @Override
    public void onClick(final View v) {
        // Runs for every tap, including cancel, so the sheet never stays open once an action
        // starts.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }

        // Every action except cancel needs an album with a non-zero user id; otherwise an error
        // toast is shown and nothing else runs.
        if (v.getId() != R.id.btn_cancel && (albumModel == null || albumModel.getUserId() == 0)){
            activity.showShortToast("专辑信息错误");
            return;
        }

        switch (v.getId()){
            case R.id.image_download://下载完整套图

                // The helper is given the album price, its bought flag, code 1 and a non-VIP
                // message; download only runs if it returns true.
                boolean hasLink = YGUtil.hasVipAndIsBuy(activity,albumModel.getId(),
                        albumModel.getGold(), albumModel.isBuy(),(byte) 1,"您还不是VIP\n不能下载高清大图噢");
                if (hasLink && downLoadCallBack != null){
                    downLoadCallBack.downLoad();
                }

                break;
            case R.id.image_buy://购买
                // Unboxes the tag set in initData, so an album already bought stops here with a
                // toast.
                boolean is = (boolean)v.getTag();
                if (is){
                    activity.showShortToast("已购买该专辑");
                    return;
                }

                // A pay point is recorded before the confirmation dialog is shown.
                PayPointUtil.getInstance().request(albumModel.getId(),type == 1? (byte) 2 :(byte) 1);

                String typeTitle = type == 1? "惹火视频":"私密专辑";
                // VIP users see 80% of the gold price, truncated to an int: a price of 55 shows
                // 44, and a price of 50 shows 40.
                VipDialog vipDialog = new VipDialog(activity,"您还未购买"+typeTitle+"\n花点小钱，解锁完整"+(type == 1?
                        "视频吧":"套图吧"),"立即购买",
                        YGUtil.isVip()?(int)(albumModel.getGold()*0.8):albumModel.getGold(), new VipDialog.OkCallBack() {
                    @Override
                    public void ok() {
                        // Too little gold opens the recharge dialog; otherwise the buy task runs
                        // and reports to clickBack.buy on success. Failure does nothing.
                        if (F.user().getGold() < (YGUtil.isVip()?albumModel.getGold()*0.8: albumModel.getGold())){
                            new RechargeDialog(activity).setType(albumModel.getType()).showDialog();
                        }else{
                            new ActionBuyTask(activity).setCallBack(new ActionBuyTask.CallBack() {
                                @Override
                                public void success() {
                                    clickBack.buy();
                                }

                                @Override
                                public void fail() {

                                }
                            }).request(albumModel.getId(),F.user().getUserId());
                        }
                    }
                });
                vipDialog.showDialog();
                break;
            case R.id.image_collect://收藏
                // A VIP who owns the album toggles the collect state, passing the current flag. A
                // VIP who does not own it gets the same purchase flow as the buy button. Non-VIP
                // users get CollectDialog instead.
                if (YGUtil.isVip()){
                    if (albumModel.isBuy()){
                        new ActionCollectTask(activity).setCallBack(new ActionCollectTask.CallBack() {
                            @Override
                            public void success(boolean iscollect) {
                                clickBack.collect(iscollect);
                            }

                            @Override
                            public void fail() {

                            }
                        }).request(albumModel.getId(),F.user().getUserId(),albumModel.isCollect());
                    }else {
                        // Same pay-point codes as the buy branch, chosen by type.
                        PayPointUtil.getInstance().request(albumModel.getId(),type == 1? (byte) 2 : (byte) 1);
                        String typeTitle1 = type == 1? "视频":"专辑";
                        VipDialog vipDialog1 = new VipDialog(activity,"您还未购买私密"+typeTitle1+"\n花点小钱，解锁完整套图吧","立即购买",
                                YGUtil.isVip()?(int)(albumModel.getGold()*0.8):albumModel.getGold(), new VipDialog.OkCallBack() {
                            @Override
                            public void ok() {
                                if (F.user().getGold() < (YGUtil.isVip()?albumModel.getGold()*0.8: albumModel.getGold())){
                                    new RechargeDialog(activity).setType(albumModel.getType()).showDialog();
                                }else{
                                    new ActionBuyTask(activity).setCallBack(new ActionBuyTask.CallBack() {
                                        @Override
                                        public void success() {
                                            clickBack.buy();
                                        }

                                        @Override
                                        public void fail() {

                                        }
                                    }).request(albumModel.getId(),F.user().getUserId());
                                }
                            }
                        });
                        vipDialog1.showDialog();
                    }
                }else {
                    // Non-VIP path; the album's own type is passed to the dialog builder.
                    new CollectDialog(activity).builder(albumModel.getType()).show();
                }
                break;
            case R.id.image_atten://关注
                // Sends the author's user id and current follow flag; only the focus callback is
                // forwarded, and result is ignored.
                new ActionFollowTask(activity).setCallBack(new ActionFollowTask.CallBack() {
                    @Override
                    public void result(boolean isOk, String message) {}

                    @Override
                    public void focus(boolean is) {
                        clickBack.attend(is);
                    }
                }).request(albumModel.getUserId(),albumModel.isFocus());
                break;
        }
    }

    /**
     * Shows the given message, then broadcasts the wealth-refresh action so receivers registered
     * for it can reload balances; nothing in this class calls it.
     */
    public void buySuccess(String msg){
        activity.showShortToast(msg);
        activity.sendBroadcast(new Intent("com.belnorex.meng.WEALTH_REFRESH"));
    }

}
