/*
 * Loads the albums recommended for a given album and passes them to an AlbumImageRecommendView.
 * request records the album id, shows a loading dialog and puts the id as JSON under req. For a
 * logged-in user it also adds userId and token as separate params before posting. doSuccess parses
 * the data into AlbumModel objects, and doAfter dismisses the dialog.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.view.AlbumImageRecommendView;
import com.belnorex.meng.model.AlbumModel;

import java.util.List;
import java.util.Map;

/**
 * @Description: 推荐列表
 */
public class RecommendAlbumListTask extends BaseTask {

    private AlbumImageRecommendView view;
    private BaseActivity activity;
    private int albumId = 0;

    public RecommendAlbumListTask(AlbumImageRecommendView view) {
        this.view = view;
        activity = view.getActivity();
    }

    /**
     * Returns this for chaining; request overwrites the stored id with its own argument.
     */
    public RecommendAlbumListTask setAlbumId(int albumId) {
        this.albumId = albumId;
        return this;
    }

    public void request(int albumId) {
        this.albumId = albumId;
        activity.showLoadingDialog(activity);
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", String.valueOf(albumId));
        putParam("req", JsonUtil.Object2Json(map));
        // Unlike the req JSON, the user id and token are sent as top-level params, and only when a
        // user exists.
        if (F.user() != null) {
            putParam("userId", "" + F.user().getUserId());
            putParam("token", F.user().getToken());
        }
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_RECOMMEND;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            List<AlbumModel> albumModelList = JsonUtil.Json2List(mViewResult.getData()
                    .toString(), AlbumModel.class);
            view.requestSuccess(albumModelList);
        }
    }

    @Override
    public void doLogin() {
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // Failures are only logged and never reach the view.
        LogUtil.d("" + msg);
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }


}
