/*
 * Presents a bottom action sheet with four share targets and sends a web-page share through
 * ShareSDK for whichever one is tapped. showDialog initializes the SDK, inflates and wires the
 * sheet, and shows it. onClick routes the QQ and QZone taps to shareToQQ and the two WeChat taps
 * to shareToWX, then cancels the sheet. Closing the sheet by any route fires onDismissListener,
 * which stops the SDK, so each showing pairs one initSDK with one stopSDK. Share results come back
 * through the PlatformActionListener methods as toasts on the owning activity.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;

import java.util.HashMap;

public class ShareGameDialog implements View.OnClickListener, PlatformActionListener {
    private Dialog dialog;
    private BaseActivity activity;
    private String content;
    private ImageView btn_share_qq;
    private ImageView btn_share_qzone;
    private ImageView btn_share_wechat;
    private ImageView btn_share_moments;

    private RelativeLayout layout;
    private String iconURL;
    private String url;
    private String title;


    /**
     * Cancel also goes through dismiss, so this runs on every close path: dismiss(), a share tap,
     * the cancel button or a back press.
     */
    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            ShareSDK.stopSDK();
        }
    };

    public ShareGameDialog(BaseActivity activity, String title, String content) {
        this.activity = activity;
        // The share link and the icon are both derived from BaseApplication.PACKAGE_ID. The icon
        // also serves as the default image when a caller passes a blank image URL.
        this.url = "http://static.appshare.example/uu_share?id=" + BaseApplication.PACKAGE_ID;
        this.iconURL = "http://static.appshare.example/H5_uu/logo/logo" + BaseApplication.PACKAGE_ID + ".png";
        this.content = content;
        this.title = title;
    }


    /**
     * Clearing the field after cancelling makes a second call, or the cancel step in showDialog, a
     * no-op.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void showDialog() {
        // Any sheet still showing is cancelled first. Through the dismiss listener this also stops
        // the SDK before initSDK starts it again just below.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        ShareSDK.initSDK(activity);
        // The layout is inflated anew on every showing, so initView rebinds the button fields each
        // time.
        layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_share_game, null);
        initView(layout);
        initData();

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with the MATCH_PARENT width below lets the sheet span the
        // full screen width at the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //将属性设置给窗口
        window.setAttributes(lp);
        //设置弹出框
        dialog.setContentView(layout);
        // The listener is registered before show, so even an immediate back press stops the SDK.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    private void initView(RelativeLayout layout) {
        btn_share_qq = (ImageView) layout.findViewById(R.id.btn_share_qq);
        btn_share_qzone = (ImageView) layout.findViewById(R.id.btn_share_qzone);
        btn_share_wechat = (ImageView) layout.findViewById(R.id.btn_share_wechat);
        btn_share_moments = (ImageView) layout.findViewById(R.id.btn_share_moments);

        btn_share_qq.setOnClickListener(this);
        btn_share_qzone.setOnClickListener(this);
        btn_share_wechat.setOnClickListener(this);
        btn_share_moments.setOnClickListener(this);

        // The cancel button has no case in onClick. Its click falls through the switch and only
        // reaches the close step.
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each pair of targets shares one method, and the last argument picks the target: 0 for QQ
        // or WeChat friends, 1 for QZone or Moments.
        switch (v.getId()) {
            case R.id.btn_share_qq:
                shareToQQ(title, content, iconURL, url, 0);
                break;
            case R.id.btn_share_wechat:
                shareToWX(title, content, iconURL, url, 0);
                break;
            case R.id.btn_share_qzone:
                shareToQQ(title, content, iconURL, url, 1);
                break;
            case R.id.btn_share_moments:
                shareToWX(title, content, iconURL, url, 1);
                break;

        }
        if (dialog != null) {// 分享发出后再关闭（关闭时会停止ShareSDK）
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 分享微信
     *
     * @param title     分享标题
     * @param text      分享内容
     * @param imgUrl    分享图片url
     * @param url       分享链接
     * @param shareType 0 微信好友分享 1 朋友圈分享
     */
    public void shareToWX(String title, String text, String imgUrl, String url, int shareType) {

        Wechat.ShareParams sp = new Wechat.ShareParams();
        // For Moments (shareType 1) the body text is used as the title and no separate text is
        // set. For example, title "A" and text "B" give title "A" with text "B" for friends, but
        // title "B" alone for Moments.
        sp.setTitle(shareType == 0 ? title : text);
        sp.setUrl(url);
        if (shareType == 0) {
            sp.setText(text);
        }


        // onClick always passes iconURL, so this fallback only matters for other callers that pass
        // a blank URL.
        sp.setImageUrl(StringUtil.isNotBlank(imgUrl) ? imgUrl : iconURL);

        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The platform name selects the ShareSDK target: 0 gives Wechat, and any other value gives
        // WechatMoments.
        Platform weChatPlatform = ShareSDK.getPlatform(shareType == 0 ? "Wechat" : "WechatMoments");
        weChatPlatform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        weChatPlatform.share(sp);
    }

    /**
     * 分享qq
     *
     * @param title  分享标题
     * @param text   分享内容
     * @param imgUrl 分享图片url
     * @param url    分享链接
     * @param type   0 qq好友分享 1 qq空间分享
     */
    public void shareToQQ(String title, String text, String imgUrl, String url, int type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // A blank title is left unset rather than sent as empty.
        if (StringUtil.isNotBlank(title)) {
            sp.setTitle(title);
        }
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(text);

        sp.setImageUrl(StringUtil.isNotBlank(imgUrl) ? imgUrl : iconURL);

        // 0 gives QQ and any other value gives QZone. Unlike shareToWX, the same title and text go
        // to both targets.
        Platform qq = ShareSDK.getPlatform(type == 0 ? "QQ" : "QZone");
        qq.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * Each result callback only reports to the user through a short toast on the activity. The
     * platform and action code are not inspected.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        activity.showShortToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        activity.showShortToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        activity.showShortToast("已取消分享");
    }
}
