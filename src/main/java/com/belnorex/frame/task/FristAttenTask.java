/*
 * Posts a request to BaseService.FRIST_ATTEN_LIST for the given user, with a fixed size.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//加载首次关注数据
public class FristAttenTask extends BaseTask {
    /**
     * @param userModel
     */
    public void request(UserModel userModel) {
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + userModel.getUserId());
        // size is always 12, sent as the string "12". Callers cannot change it.
        map.put("size", 12 + "");

        putParam("req", JsonUtil.Object2Json(map));
        // userId appears twice: once inside the req JSON and once as its own parameter, next to
        // token.
        putParam("userId", "" + userModel.getUserId());
        putParam("token", userModel.getToken());

        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.FRIST_ATTEN_LIST;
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
