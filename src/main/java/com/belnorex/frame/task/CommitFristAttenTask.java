/*
 * Posts the user's id together with a list of target user ids to BaseService.COMMIT_FRIST_ATTEN.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//提交首次关注
public class CommitFristAttenTask extends BaseTask {
    /**申请
     * @param userModel
     * @param tuList
     */
    public void request(UserModel userModel, List<Integer> tuList){
        // The map's values are typed Object, so tuids stays a List<Integer> when passed to
        // Object2Json. fuid is a string, e.g. user 42 gives "42".
        Map<String,Object> map  = new HashMap<>();
        map.put("fuid",""+userModel.getUserId());
        map.put("tuids",tuList);
        // userId and token are sent as separate parameters alongside req.
        putParam("userId",userModel.getUserId()+"");

        putParam("token",userModel.getToken());
        putParam("req",JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.COMMIT_FRIST_ATTEN;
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
