/*
 * Loads one album by id and reports the outcome to a GetBackListener, which must be non-null
 * because every outcome calls it. The user id is added only when someone is signed in, so an
 * anonymous request carries just albumId plus the common parameters. An album is accepted only if
 * it parses, has a userId of at least 0 and has at least one url; anything else goes to
 * getBackFail.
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

public class GetAlbumDetailTask extends BaseTask {
    private GetBackListener getBackListener;

    public GetAlbumDetailTask(GetBackListener getBackListener) {
        this.getBackListener = getBackListener;
    }

    public void request(int albumId) {
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        if (F.user() != null) {
            map.put("userId", F.user().getUserId() + "");
        }
        putParam("req", JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_BROWSE;
    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            UserAlbumModel userAlbumModel = JsonUtil.Json2T(mViewResult.getData().toString(), UserAlbumModel.class);
            // A parsed album that fails these checks, such as one with an empty urls array, is
            // rejected, and the tips text from the result is passed on instead of the tips
            // argument.
            if (userAlbumModel != null && userAlbumModel.getUserId() >= 0 && userAlbumModel.getUrls() != null
                    && userAlbumModel.getUrls().length > 0) {
                getBackListener.getBackSuccess(userAlbumModel);
            } else {
                getBackListener.getBackFail(mViewResult.getTips());
            }
        } else {
            // A response with no data at all reports a fixed message instead of any server text.
            getBackListener.getBackFail("没有数据");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        getBackListener.getBackFail(msg);
    }

    @Override
    public Object getEntity() {
        return null;
    }

    public interface GetBackListener {
        void getBackSuccess(UserAlbumModel userAlbumModel);

        void getBackFail(String msg);
    }
}
