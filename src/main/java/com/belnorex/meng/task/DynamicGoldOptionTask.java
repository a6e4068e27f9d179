/*
 * Loads the gold options for dynamic items and hands them to CallBack as a DynamicOptionModel, or
 * as null on failure. With no user it opens the login dialog instead of sending. Otherwise it
 * shows a loading dialog, which doAfter dismisses. The activity may be null; then no dialog is
 * shown, and the request still goes out when a user exists.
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
import com.belnorex.meng.model.dynamic.DynamicOptionModel;

/**
 * 功能：动态金币选项
 */
public class DynamicGoldOptionTask extends BaseTask {
    private BaseActivity activity;
    private CallBack callBack;

    public DynamicGoldOptionTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request() {
        if (F.user() == null) {
            if(activity != null){
                new LoginDialog(activity).builder().show();
            }
        } else {
            putParam(BaseService.commonParam());
            if(activity != null){
                activity.showLoadingDialog(activity);
            }
            // The body is only the common request map, serialized as "req"; no user id is added.
            putParam("req", JsonUtil.Object2Json(BaseService.commonReq()));
            request(OkHttpUtils.post());
        }
    }

    public DynamicGoldOptionTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.DYNAMIC_GOLD_OPTION;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (callBack != null) {
            // The data is parsed straight into a DynamicOptionModel and passed on.
            callBack.result(JsonUtil.Json2T(mViewResult.getData().toString(), DynamicOptionModel.class));
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if (callBack != null) {
            // Failure is reported as a null model, so callers must handle null.
            callBack.result(null);
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        if(activity != null){
            activity.dismissLoadingDialog();
        }
    }

    public interface CallBack {
        void result(DynamicOptionModel model);
    }
}
