/*
 * Asks the server whether a feature switch is open for this Android build and reports the answer
 * through a CallBack. request adds the common params, then packs os, versionCode, package id and,
 * when present, the app channel into a JSON string under the req param before posting to
 * GREEN_SWITCH. doSuccess and doFail hand the outcome to the callback.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.enums.OsEnum;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;

import java.util.Map;

public class GreenSwitchTask extends BaseTask {

    private CallBack callBack;

    public GreenSwitchTask(CallBack callBack) {
        this.callBack = callBack;
    }

    public void request() {

        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        map.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        map.put("version", String.valueOf(BaseApplication.versionCode));
        map.put("packId", BaseApplication.PACKAGE_ID);
        // The channel comes from the app's metadata; a blank or missing value is left out of the
        // map rather than sent empty.
        String appChannel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        if (!StringUtil.isBlank(appChannel)) {
            map.put("channel", appChannel);
        }
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.GREEN_SWITCH;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk()) {
            // The response data is cast straight to boolean, so the server must return a boolean
            // there; a response that is not ok reaches no callback from this method.
            boolean isOpen = (boolean) mViewResult.getData();
            callBack.success(isOpen);
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {
        callBack.fail();
    }

    @Override
    public void doAfter() {

    }

    public interface CallBack {
        void success(boolean isOpen);

        void fail();
    }


}
