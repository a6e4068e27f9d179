/*
 * Posts a request to BaseService.SEE_USER_INFO_DETAIL naming the viewing user and another user by
 * id.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//查看他的资料详情
public class OtherUserInfoTask extends BaseTask {
    /**
     * 查看他的资料详情
     * @param userModel
     * @param toUserId
     */
    public void request(UserModel userModel,int toUserId){
        Map<String,String> map = BaseService.commonReq();
        // Both ids go only inside the req JSON, e.g. userId "42" and toUserId "7". Unlike several
        // tasks here, no separate userId or token parameter is added.
        map.put("userId",""+userModel.getUserId());
        map.put("toUserId",""+toUserId);

        putParam("req",JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.SEE_USER_INFO_DETAIL;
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
