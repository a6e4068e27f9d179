/*
 * Posts a request for recharge items of a given type to BaseService.RECHARGE_ITEM_LIST. Device and
 * app details go in the JSON req, and the user's id and token go as separate parameters.
 */
package com.belnorex.frame.task;

import android.util.Log;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.enums.OsEnum;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class RechargeListTask extends BaseTask {


    public void request(UserModel userModel, int type) {
        // Starts from an empty HashMap and fills os, version, packId and the optional channel
        // itself, instead of using BaseService.commonReq.
        Map<String, String> map = new HashMap<>();
        map.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        map.put("version", String.valueOf(BaseApplication.versionCode));
        map.put("packId", BaseApplication.PACKAGE_ID);
        String appChannel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        if (!StringUtil.isBlank(appChannel)) {
            map.put("channel", appChannel);
        }
        // The userId inside req comes from BaseApplication.user() and is skipped when that is
        // null. The outer userId parameter comes from userModel, which must not be null.
        if (BaseApplication.user() != null) {
            map.put("userId", String.valueOf(BaseApplication.user().getUserId()));
        }
        // type is sent as text, e.g. 3 becomes "3".
        map.put("type", type + "");
        putParam("req", JsonUtil.Object2Json(map));
        putParam("userId",userModel.getUserId()+"");
        putParam("token",userModel.getToken());
        Log.d("aaaaa","111111111111111111");
        Log.d("aaaaa","userModel.getUserId()==="+userModel.getUserId());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.RECHARGE_ITEM_LIST;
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
