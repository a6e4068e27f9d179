/*
 * Asks the server about the current user's purchase status for dynamic items and passes the
 * outcome to CallBack as a flag plus text. request does nothing when F.user() is null, so no
 * callback fires then. Otherwise it posts the user id together with the common parameters.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;

import java.util.Map;

/**
 * 功能：动态购买情况
 */
public class DynamicCheckTask extends BaseTask {
    private BaseActivity activity;
    private CallBack callBack;

    public DynamicCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request() {
        if (F.user() != null) {
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", F.user().getUserId() + "");
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        }
    }

    @Override
    public String getUrl() {
        return BaseService.DYNAMIC_CHECK;
    }

    public DynamicCheckTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (callBack != null) {
            // On an ok result that carries data, the text is that data converted to a string;
            // otherwise it is the tips message.
            callBack.result(mViewResult.isOk(), mViewResult.isOk() && mViewResult.getData() != null ? mViewResult.getData().toString() : tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if (callBack != null) {
            // Guards against a null result, which is reported as false.
            callBack.result(result != null && result.isOk(), msg);
        }
    }

    @Override
    public void doLogin() {
        // An expired login is reported as a failure with a fixed re-login message.
        if (callBack != null) {
            callBack.result(false, "用户信息已过期，请重新登录");
        }
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {

    }

    public interface CallBack {
        void result(boolean isSuccess, String msg);
    }
}
