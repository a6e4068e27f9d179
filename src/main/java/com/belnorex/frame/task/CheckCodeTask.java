/*
 * Posts a phone number and SMS code to BaseService's check-code URL inside the JSON req parameter.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//校验短信验证码
public class CheckCodeTask extends BaseTask {
    public void request(String phone, String code) {
        // The base entries come from BaseService.commonReq, and phone and code are added on top of
        // them.
        Map<String, String> map = BaseService.commonReq();
        /**
         * 用户手机号码
         */
        map.put("phone", phone);
        /**
         * 短信验证码
         */
        map.put("code", code);

        // req is the only parameter set here; no userId or token is sent.
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.CHECK_VERIFICATION＿CODE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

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

    }
}
