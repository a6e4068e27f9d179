/*
 * Fetches the logged-in user's sign info from the server and passes it to SignActivity. It posts
 * the common parameters plus a JSON "req" holding the userId to USER_SIGN_INFO, then parses the
 * response into a SignModel. A loading dialog is shown before the call and dismissed in doAfter.
 * Failures show a dialog whose button retries, and a login-required response opens LoginDialog.
 * Every UI call is skipped when the activity is null.
 */
package com.belnorex.meng.task;

import android.view.View;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.SignActivity;
import com.belnorex.meng.dialog.DataToastDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.SignModel;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.StringUtil;

import java.util.Map;

public class SignInfoTask extends BaseTask {

    private SignActivity activity;

    public SignInfoTask(SignActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // With no logged-in user, nothing is sent and no loading dialog appears, because the
        // userId comes from F.user().
        if (F.user() != null) {
            if (activity != null) {
                activity.showLoadingDialog(activity);
            }
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", "" + F.user().getUserId());
            // The common request map, extended with userId, is serialized to one JSON string and
            // sent as the "req" parameter.
            putParam("req", JsonUtil.Object2Json(map));

            request(OkHttpUtils.post());
        }
    }

    @Override
    public String getUrl() {
        return BaseService.USER_SIGN_INFO;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // A missing data field and a parse that yields null both lead to the failure dialog below.
        SignModel signModel = mViewResult.getData() == null ? null : JsonUtil.Json2T(mViewResult.getData().toString(), SignModel.class);
        if (signModel != null) {
            if (activity != null) {
                activity.signData(signModel);
            }
            if (signModel.isSign()) {
                // Stores the current date, as formatted by DateUtil.getyyyyMMdd, under the SIGN
                // key, only when the server reports the user as signed.
                PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SIGN, DateUtil.getyyyyMMdd(System.currentTimeMillis()));
            }
        } else {
            requestFail(null);
        }
    }

    @Override
    public void doAfter() {
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        requestFail(msg);
    }

    private void requestFail(String tips) {
        // A null or blank server message falls back to a fixed retry prompt.
        if (StringUtil.isBlank(tips)) {
            tips = "请求失败，请重试";
        }
        if (activity != null) {
            new DataToastDialog(activity).showTips("提示", tips, true, false, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button retries by calling request() again on this same task
                    // instance.
                    request();
                }
            });
        }
    }

    @Override
    public void doLogin() {
        if (activity != null) {
            new LoginDialog(activity).builder().show();
        }
    }
}
