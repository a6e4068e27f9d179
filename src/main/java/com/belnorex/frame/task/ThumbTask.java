/*
 * Sends a request to mark or unmark an album as liked. request builds a JSON body from the common
 * request fields, the user id, the album id and a type code. It also sets userId and token as
 * separate top-level parameters, then posts to THUMB_ALBUM.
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
 * 便签点赞任务
 */

public class ThumbTask extends BaseTask {

    public void request(UserModel userModel, int albumId, boolean isThumb) {
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", userModel.getUserId() + "");
        map.put("albumId", albumId + "");
        // userId and token go out as their own parameters beside the JSON "req" body, not only
        // inside it.
        putParam("userId", userModel.getUserId() + "");
        putParam("token", userModel.getToken());
        // isThumb true sends type "2"; false sends "1".
        map.put("type", isThumb ? String.valueOf(2) : String.valueOf(1));
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.THUMB_ALBUM;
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
