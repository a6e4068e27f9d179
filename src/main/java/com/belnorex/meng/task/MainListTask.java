/*
 * Loads one page of home-screen albums for a tag and hands them to a PortraitView. request posts
 * tagId, type, page, size and, when a user exists, userId as JSON under req. doSuccess parses the
 * data into AlbumModel objects and either appends them to the view's list or replaces it, and
 * doAfter tells the view the request is finished.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.view.PortraitView;
import com.belnorex.meng.model.AlbumModel;

import java.util.List;
import java.util.Map;

/**
 * Describe: 首页列表
 */
public class MainListTask extends BaseTask {

    private PortraitView portraitView;
    /**
     * Fixed at construction: true appends the page through requestMore, false replaces the list
     * through requestRefresh.
     */
    private boolean isLoadMore;// 是否加载更多

    public MainListTask(PortraitView portraitView, boolean isLoadMore) {
        this.portraitView = portraitView;
        this.isLoadMore = isLoadMore;
    }

    public void request(int tagId, byte type, int page, int size) {

        Map<String, String> map = BaseService.commonReq();
        map.put("tagId", "" + tagId);
        // Concatenating with "" gives the decimal value, so byte 3 is sent as "3".
        map.put("type", "" + type);
        if (F.user() != null)
            map.put("userId", "" + F.user().getUserId());
        map.put("page", "" + page);
        map.put("size", "" + size);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.HOME_LIST_ALBUM;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

        // Null data or a null parsed list leaves the view's list unchanged.
        if (mViewResult.getData() != null) {
            List<AlbumModel> albumModelList = JsonUtil.Json2List(
                    mViewResult.getData().toString(), AlbumModel.class);
            if (albumModelList != null) {
                if (isLoadMore) {
                    portraitView.requestMore(albumModelList);
                } else {
                    portraitView.requestRefresh(albumModelList);
                }
            }
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

        // The failure message is shown as a toast; "" + msg turns a null message into the text
        // "null".
        portraitView.getActivity().showShortToast("" + msg);
    }

    @Override
    public void doAfter() {

        portraitView.completeRequest();
    }
}
