/*
 * Pays a reward on a dynamic item for the logged-in user and reports the outcome through CallBack
 * as a success flag and a message. request checks the login first. It either opens the login
 * dialog, or shows the loading dialog and posts. Success, failure and a server login prompt each
 * end in CallBack.result when a callback is set.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.LoginDialog;

import java.util.Map;

/**
 * 功能：动态打赏
 */
public class DynamicBuyTask extends BaseTask {
    private BaseActivity activity;
    private CallBack callBack;

    public DynamicBuyTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(long dynamicId) {
        // The login dialog opens both when there is no user and when isMe() is false; in either
        // case no request is sent.
        if (F.user() == null || !F.user().isMe()) {
            new LoginDialog(activity).builder().show();
        } else {
            activity.showLoadingDialog(activity);
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", F.user().getUserId() + "");
            map.put("dynamicId", dynamicId +"");
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        }
    }

    @Override
    public String getUrl() {
        return BaseService.DYNAMIC_BUY;
    }

    public DynamicBuyTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if(callBack != null){
            callBack.result(mViewResult.isOk(), tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if(callBack != null){
            callBack.result(result.isOk(), msg);
        }
    }

    @Override
    public void doLogin() {
        // A server login prompt becomes a failed result with a fixed re-login message instead of
        // opening the dialog.
        if(callBack != null){
            callBack.result(false, "打赏失败，用户信息已过期，请重新登录");
        }
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {

    }

    public interface CallBack{
        void result(boolean isSuccess, String msg);
    }
}
