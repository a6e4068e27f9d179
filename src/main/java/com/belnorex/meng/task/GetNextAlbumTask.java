/*
 * Loads the album that follows a given album id and reports through RequestBack. after is called
 * from doAfter, success only when the data parses to a non-null model, and fail only from doFail.
 * A response whose data is null or does not parse calls neither success nor fail.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.Map;

public class GetNextAlbumTask extends BaseTask {
    private RequestBack requestBack;

    /**
     * All three methods are called on the listener passed to the constructor, so it must be
     * non-null.
     */
    public interface RequestBack {
        void success(UserAlbumModel userAlbumModel);

        void fail(String tips);

        void after();
    }

    public GetNextAlbumTask(RequestBack requestBack) {
        this.requestBack = requestBack;
    }

    public void request(int albumId) {
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        // userId is optional; without a signed-in user, only albumId and the common parameters are
        // sent.
        if (F.user() != null) {
            map.put("userId", F.user().getUserId() + "");
        }
        putParam("req", JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.NEXT_ALBUM;
    }

    @Override
    public void doAfter() {
        requestBack.after();
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            UserAlbumModel userAlbumModel = JsonUtil.Json2T(mViewResult.getData().toString(), UserAlbumModel.class);
            if (userAlbumModel != null) {
                requestBack.success(userAlbumModel);
            }
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        requestBack.fail(msg);
    }

    @Override
    public Object getEntity() {
        return null;
    }
}
