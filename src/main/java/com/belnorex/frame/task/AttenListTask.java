/*
 * Posts a paged list request for a user. setIsUser chooses which of two BaseService URLs getUrl
 * returns, so set it before calling request.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//加载关注相册列表
public class AttenListTask extends BaseTask {
    boolean isUser;
    /**
     * Returns this so the call can be chained, e.g. new
     * AttenListTask().setIsUser(true).request(user, 1).
     */
    public AttenListTask setIsUser(boolean isUser){
        this.isUser = isUser;
        return this;
    }

    /**
     * 加载关注相册列表
     *
     * @param userModel
     * @param page　
     */
    public void request(UserModel userModel, int page) {
        // Numbers become strings by concatenation, so page 2 is sent as "2" inside the JSON req.
        // userId and token are also sent as separate parameters.
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + userModel.getUserId());
        map.put("page", "" + page);

        putParam("userId", "" + userModel.getUserId());
        putParam("token", userModel.getToken());

        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return isUser?BaseService.ALBUM_USER:BaseService.ATTEN_ALBUM_LIST;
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
