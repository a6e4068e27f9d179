/*
 * Asks the server to verify a phone number for registration using a signed request, then passes
 * either the returned data string or an error message back to the calling screen. The activity
 * given to the constructor must be a VerifyPhoneActivity, because every result path casts it to
 * that type.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.activity.VerifyPhoneActivity;
import com.belnorex.meng.wxapi.MD5;

import java.util.Map;

public class GetPhoneSignTask extends BaseTask {
    BaseActivity activity;

    public GetPhoneSignTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(String phone, int ccode) {
        // A fresh random string and the current time in milliseconds are made on each call and
        // sent along with the sign, so the same phone yields a different signature on each
        // request.
        String randStr = StringUtil.getRandomStr();
        long time = System.currentTimeMillis();
        Map<String, String> map = BaseService.commonReq();
        map.put("phone", phone);
        map.put("randStr", randStr);
        map.put("time", String.valueOf(time));
        map.put("ccode", String.valueOf(ccode));
        // reg is always the text "true" for this task.
        map.put("reg", String.valueOf(true));
        // The string from MD5.getSign(phone, randStr, time, ccode) is turned into bytes with the
        // platform default charset, passed to MD5.getMessageDigest and uppercased.
        map.put("sign", MD5.getMessageDigest(MD5.getSign(phone, randStr, time, ccode).getBytes()).toUpperCase() + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.VERIFY_SIGN;
    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // On success the data is passed on as raw JSON text. Without data, the server tips are
        // used, or a default message when the result or its tips are null.
        if (mViewResult != null && mViewResult.getData() != null) {
            ((VerifyPhoneActivity) activity).getSignSuccess(mViewResult.getData().toString());
        } else {
            ((VerifyPhoneActivity) activity).getSignFailed(mViewResult == null || mViewResult.getTips() == null ?
                    "请求失败，请稍后重试~" : mViewResult.getTips());
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        ((VerifyPhoneActivity) activity).getSignFailed(msg);
    }

    @Override
    public ViewResult getEntity() {
        return null;
    }
}
