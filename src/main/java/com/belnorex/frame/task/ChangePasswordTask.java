/*
 * Posts a phone number, password and SMS code to BaseService.CHANGE_PASSWORD inside a single JSON
 * req parameter.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.encrypt.MD5;

import java.util.Map;

/**
 * ChangePasswordTask
 * 更改密码
 * phone
 * passwd
 * code
 */

public class ChangePasswordTask extends BaseTask {


    public void request(String phone, String passwd, String code) {
        // Starts from BaseService.commonParam rather than commonReq. No userId or token is sent,
        // so the request carries only phone, password and code for identification.
        Map<String, String> map = BaseService.commonParam();
        map.put("phone", phone);
        // Only the output of MD5.md5Password goes into the map, never the raw password.
        map.put("passwd" , MD5.md5Password(passwd));
        map.put("code", code);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.CHANGE_PASSWORD;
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
