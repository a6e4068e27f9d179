/*
 * Sends a follow or unfollow request from the user in userModel to the user with id tuid, posting
 * to the endpoint that getUrl returns. Fields go into the common request map, which is serialized
 * to JSON as the req parameter and sent with userId and token as separate parameters.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.activity.userinfodetail.OtherUserInfoContract;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//关注动作
public class AttenTask extends BaseTask {
    /**
     * View used only to show a tip when users try to follow themselves.
     */
    private OtherUserInfoContract.View mView;

    public AttenTask(OtherUserInfoContract.View view) {
        mView = view;
    }

    /**
     * 关注
     *
     * @param userModel
     * @param tuid
     * @param isAtten   true 取消关注  false 添加关注
     */
    public void request(UserModel userModel, int tuid, boolean isAtten) {
        Map<String, String> map = BaseService.commonReq();
        // Equal ids, such as 5 and 5, only show the tip and send nothing.
        if (userModel.getUserId()==tuid){
            mView.showTips("不可关注自己");
        } else {
            map.put("fuid", "" + userModel.getUserId());
            map.put("tuid", "" + tuid);
            putParam("userId", "" + userModel.getUserId());
            // Per the doc above, true (already following) sends type 2 to cancel, and false sends
            // 1 to add.
            map.put("type", isAtten ? String.valueOf(2) : String.valueOf(1));
            putParam("token", userModel.getToken());

            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        }
    }

    @Override
    public String getUrl() {
        return BaseService.USER_ATTEN;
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
