/*
 * Requests a user's detail info. request wraps the common parameters from
 * BaseService.commonParamExToken as JSON under req, adds userId and token as separate parameters,
 * and posts them to the endpoint that getUrl returns.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

public class UserInfoDetailTask extends BaseTask{

    public void request(UserModel userModel) {
        // Nothing user-specific is added to this map, so the user is identified only by the
        // top-level userId and token parameters.
        Map<String, String> map = BaseService.commonParamExToken();
        putParam("userId", userModel.getUserId() + "");
        putParam("token", userModel.getToken());
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.USER_INFO_DETAIL;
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
