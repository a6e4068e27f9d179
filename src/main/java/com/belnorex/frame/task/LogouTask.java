/*
 * Posts a logout for the given user id and token to BaseService.LOGOUT.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

public class LogouTask extends BaseTask {


    public void request(long userid, String token){
        // The long id is turned into text by concatenation, e.g. 42L becomes "42". It goes both
        // inside req and as its own userId parameter, alongside token.
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + userid);

        putParam("token", token);
        putParam("userId", "" + userid);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.LOGOUT;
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
