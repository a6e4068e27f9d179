/*
 * Sends an album collect or buy request for the logged-in user and reports success only by calling
 * PayBack with the task's type, leaving any UI change to the caller. request checks login, shows a
 * loading dialog and posts userId, albumId and, for collecting, the toggle direction. getUrl picks
 * the endpoint from type, and doAfter dismisses the dialog.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.Map;

/**
 * Describe: 专辑购买
 */
public class HplayerBuyTask extends BaseTask {

    private BaseActivity activity;
    /**
     * Current state flag; for a collect it decides the direction sent, with true sending type 2
     * and false sending type 1.
     */
    private boolean is;
    private int type;// 1收藏  2购买
    private UserAlbumModel model;
    private PayBack payBack;

    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_BUY = 2;

    public HplayerBuyTask(BaseActivity activity, int type, boolean is, PayBack payBack) {
        this.activity = activity;
        this.type = type;
        this.is = is;
        this.payBack = payBack;
    }

    public HplayerBuyTask setModel(UserAlbumModel m) {
        this.model = m;
        return this;
    }

    public void request(int albumId) {

        // Without a logged-in own user the login dialog is shown and nothing is posted.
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
            map.put("type", is ? String.valueOf(2) : String.valueOf(1));// 2取消收藏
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
            // Types other than 1 fall back to the buy endpoint.
            default:
                url = BaseService.ALBUM_BUY;
                break;
        }
        return url;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

        if (mViewResult.isOk()) {
            // The caller receives the same type the task was built with, so one PayBack can tell a
            // collect from a buy.
            payBack.PayBack(type);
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

        // A non-member failure message opens the VIP prompt; every other failure is shown as a
        // toast.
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


    /**
     * Implemented by the caller to react once the server accepts the request.
     */
    public interface PayBack {
        void PayBack(int type);
    }
}
