/*
 * Requests a phone verification code and reports the outcome to a GetPhoneCodeContract.View.
 * Success, the failure message, relogin and finish are each forwarded to one view method. The
 * request is signed from phone, randStr, time and ccode.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.activity.userinfo.GetPhoneCodeContract;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.encrypt.MD5;

import java.util.Map;

public class GetPhoneCodeTask extends BaseTask {
    private GetPhoneCodeContract.View mView;

    /**
     * randStr is created once, in the constructor. Every request() on this instance therefore
     * reuses the same randStr and time, both in the map and in the sign.
     */
    private String randStr;
    private int ccode;
    private long time;
    private String phone;
    private boolean reg;

    /**
     * 注册或从新绑定手机 或 获取验证码
     *
     * @param view
     * @param phone
     * @param time
     * @param reg
     */
    public GetPhoneCodeTask(GetPhoneCodeContract.View view, String phone, long time, boolean reg) {
        this.phone = phone;
        // ccode is always 86 here. It is sent as "86" and is also fed into the sign.
        ccode = 86;
        this.time = time;
        this.reg = reg;

        randStr = StringUtil.getRandomStr();
        mView = view;
    }

    public void request() {
        Map<String, String> map = BaseService.commonParam();
        map.put("ccode", ccode + "");
        map.put("phone", "" + phone);
        map.put("time", "" + time);
        map.put("randStr", randStr);
        map.put("reg", "" + reg);
        // sign is the upper-cased MD5.getMessageDigest of the bytes of MD5.getSign(phone, randStr,
        // time, ccode). Changing any of those four values changes the sign.
        map.put("sign", "" + MD5.getMessageDigest(MD5.getSign(phone, randStr, time, ccode).getBytes()).toUpperCase());
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }


    @Override
    public String getUrl() {
        return BaseService.GET_VERIFICATION＿CODE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        mView.getCodeSuccess();
    }

    @Override
    public void doFail(ViewResult result, String msg) {

        mView.showTips(msg);
    }

    @Override
    public void doLogin() {
        mView.relogin();
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        mView.finishTask();
    }
}
