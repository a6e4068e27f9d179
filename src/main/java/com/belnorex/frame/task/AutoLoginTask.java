/*
 * Posts a request to BaseService.AUTO_LOGIN carrying the stored user's id and token.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AutoLoginTask extends BaseTask {


    public  void request(UserModel user)  {
        // A fresh HashMap is used instead of BaseService.commonReq, so the req JSON holds only the
        // userId entry, e.g. "42" for user 42.
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + user.getUserId());
        putParam("req", JsonUtil.Object2Json(map));
        // userId and token are also sent as separate parameters next to req.
        putParam("userId", user.getUserId() + "");
        putParam("token", user.getToken());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.AUTO_LOGIN;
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
