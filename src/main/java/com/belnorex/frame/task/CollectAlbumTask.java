/*
 * Posts a request to collect or uncollect an album for the given user to the endpoint that getUrl
 * returns. The user id, the album id and an action type go into the common request map, which is
 * serialized as the req parameter, and userId and token are also sent as separate parameters.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

//收藏相册
public class CollectAlbumTask extends BaseTask{
    /**
     * @param userModel
     * @param albumId
     * @param isCollect
     */
    public void request(UserModel userModel,int albumId,boolean isCollect){
        Map<String,String> map = BaseService.commonReq();
        map.put("userId",""+userModel.getUserId());
        map.put("albumId",""+albumId);
        putParam("userId",""+userModel.getUserId());
        // A true isCollect sends type 2 and false sends 1, the same codes the follow request uses.
        map.put("type",isCollect?String.valueOf(2):String.valueOf(1));

        putParam("token",userModel.getToken());
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.COLLECTION_ALBUM;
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
