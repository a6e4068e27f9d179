/*
 * Toggles an album's collected state or buys an album for the logged-in user, then restyles the
 * TextView button that started the action. The constructor fixes the action type and the current
 * state flag is. request posts userId, albumId and, for collecting only, the toggle direction, and
 * getUrl picks the endpoint from type. On success doSuccess swaps the button's text, background
 * and left icon to the opposite state; the loading dialog shown by request is dismissed in
 * doAfter.
 */
package com.belnorex.meng.task;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.StringUtil;

import java.util.Map;

/**
 * Describe: 专辑收藏/ 专辑购买
 */
public class HplayerAlbumCTask extends BaseTask {

    private BaseActivity activity;
    /**
     * True when the album is already collected or bought; both the request and the new button
     * state take the opposite of it.
     */
    private boolean is;
    private int type;// 1收藏  2购买
    private TextView v;
    private UserAlbumModel model;

    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_BUY = 2;

    public HplayerAlbumCTask(BaseActivity activity, int type, TextView v, boolean is) {
        this.activity = activity;
        this.type = type;
        this.is = is;
        this.v = v;
    }

    /**
     * Must be set before a collect succeeds, since doSuccess writes the new collected flag into
     * this model and stores it as the button's tag.
     */
    public HplayerAlbumCTask setModel(UserAlbumModel m) {
        this.model = m;
        return this;
    }

    public void request(int albumId) {

        // A user who is not logged in as themselves gets the login dialog and no request is sent,
        // so no loading dialog is shown either.
        if (F.user() == null || !F.user().isMe()) {
            new LoginDialog(activity).builder().show();
            return;
        }

        putParam(BaseService.commonParam());
        activity.showLoadingDialog(activity);
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + F.user().getUserId());
        map.put("albumId", "" + albumId);
        if (type != TYPE_BUY) {
            // For a collect, is=false sends type 1 to add it and is=true sends type 2 to remove
            // it; a buy sends no type field.
            map.put("type", is ? String.valueOf(2) : String.valueOf(1));// 1收藏,2取消收藏
        }
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public String getUrl() {
        String url = "";
        switch (type) {
            case TYPE_COLLECT:
                url = BaseService.ALBUM_COLLECT;
                break;
            case TYPE_BUY:
                url = BaseService.ALBUM_BUY;
                break;
            // Any type other than 1 posts to the buy endpoint.
            default:
                url = BaseService.ALBUM_BUY;
                break;
        }
        return url;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

        if (mViewResult.isOk()) {
            int bg = R.drawable.btn_video_buy_h;
            // Example: with is=false a successful collect switches the label to the collected
            // text, runs model.setCollect(true), and uses background btn_video_buy_h with the
            // plain collect icon.
            if (type == TYPE_COLLECT) {
                v.setText(is ? "收藏" : "已收藏");
                model.setCollect(!is);
                v.setTag(model);
                bg = is ? R.drawable.bg_video_collect_p : R.drawable.btn_video_buy_h;
                Drawable dleft = activity.getResources().getDrawable(is ? R.drawable.icon_video_dleft_collect_p : R.drawable.icon_video_dleft_collect);
                dleft.setBounds(0, 0, dleft.getMinimumWidth(), dleft.getMinimumHeight());
                v.setCompoundDrawables(dleft, null, null, null);
            } else if (type == TYPE_BUY) {
                v.setText(is ? "购买" : "已购买");
                // After a purchase the click listener is removed, so tapping the button no longer
                // runs its buy handler.
                v.setOnClickListener(null);
                bg = is ? R.drawable.bg_video_buy_p : R.drawable.btn_video_buy_h;
                Drawable dleft = activity.getResources().getDrawable(is ? R.drawable.icon_video_dleft_money_p : R.drawable.icon_video_dleft_money);
                dleft.setBounds(0, 0, dleft.getMinimumWidth(), dleft.getMinimumHeight());
                v.setCompoundDrawables(dleft, null, null, null);
                // In the player screen the video is requested again after the purchase.
                if (activity instanceof HPlayerActivity)
                    ((HPlayerActivity) activity).requestVideo(true,0);
                // The tag holds the new purchased state, the inverse of is.
                v.setTag(is ? false : true);
            }
            v.setBackgroundResource(bg);
        }

        if (StringUtil.isNotBlank(tips)) {
            activity.showShortToast(mViewResult.getTips());
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

        // A failure message containing the non-member phrase opens the VIP prompt dialog instead
        // of a toast.
        if (msg.contains("不是会员")) {
            new CollectDialog(activity).setContent("您还不是VIP\n" +
                    "成为VIP可以享受更多福利哦!")
                    .builder(1).show();
        } else
            activity.showShortToast(msg);
    }

    @Override
    public void doAfter() {

        activity.dismissLoadingDialog();
    }
}
