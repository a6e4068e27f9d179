/*
 * Requests one page of a user's bought or collected notes. The constructor fixes requestType, and
 * getUrl uses it to pick the endpoint. request packs userId, page and type together with the
 * fields from BaseService.commonReq into one JSON string. It sends that string as the req
 * parameter, next to userId and token, and posts it.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

/**
 * 用户购买过或收藏的便签列表任务
 */

public class UserAlbumBouhtTask extends BaseTask {
    /**
     * Read only by getUrl, so the endpoint is fixed for the life of each task instance.
     */
    int requestType;

    // 1 购买过的便签  其他 收藏的便签
    public UserAlbumBouhtTask(int requestType) {
        this.requestType = requestType;
    }

    public void request(UserModel userModel, int page, int type) {
        Map<String, String> map = BaseService.commonReq();
        // userId is sent twice, inside the JSON req payload and as its own top-level parameter.
        map.put("userId", userModel.getUserId() + "");
        map.put("page", page + "");
        // type goes only into the JSON payload and never affects which endpoint is chosen.
        map.put("type", type + "");
        putParam("userId", userModel.getUserId() + "");
        putParam("token", userModel.getToken());
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        // For example, requestType 0 or 2 both select the collection query.
        return requestType == 1 ? BaseService.USER_BOUGHT_QUERY : BaseService.USER_COLLECTION_QUERY;
    }

    @Override
    public void doSuccess(ViewResult result, String msg) throws Exception {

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
