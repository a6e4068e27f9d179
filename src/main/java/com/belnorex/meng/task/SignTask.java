/*
 * Sends the sign-in request for the signed-in user from a SignActivity, records a TCAgent event,
 * and on success stores today's date in preferences under SIGN. The activity's loading dialog is
 * shown in request() and dismissed in doAfter. A failure opens a tip dialog whose button calls
 * request() again, and a login demand opens the login dialog.
 */
package com.belnorex.meng.task;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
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
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.StringUtil;

import java.util.Map;

public class SignTask extends BaseTask {

    private SignActivity activity;

    public SignTask(SignActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when no user is signed in, so no dialog appears and no request is sent.
     */
    public void request() {
        if (F.user() != null) {
            activity.showLoadingDialog(activity);
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", "" + F.user().getUserId());
            putParam("req", JsonUtil.Object2Json(map));
            TCAgent.onEvent(activity, "签到", "用户点击开始签到");

            request(OkHttpUtils.post());
        }
    }

    @Override
    public String getUrl() {
        return BaseService.USER_SIGN;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // The activity is told the outcome whether or not the server accepted the sign-in. Only an
        // accepted sign-in is saved.
        activity.signAfter(mViewResult.isOk());
        if (mViewResult.isOk()) {
            // Stores the current clock time as a yyyyMMdd date string.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SIGN, DateUtil.getyyyyMMdd(System.currentTimeMillis()));
        }
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        requestFail(msg);
    }

    private void requestFail(String tips) {
        // A blank message is replaced with a fixed retry prompt.
        if (StringUtil.isBlank(tips)) {
            tips = "请求失败，请重试";
        }
        new DataToastDialog(activity).showTips("提示", tips, true, false, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry goes through request() again, so it repeats the signed-in check and
                // shows the loading dialog again.
                request();
            }
        });
    }

    @Override
    public void doLogin() {
        new LoginDialog(activity).builder().show();
    }
}
