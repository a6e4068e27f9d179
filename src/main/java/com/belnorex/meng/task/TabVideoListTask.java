/*
 * Loads one page of albums for a tag and type into a TypeVideoView. The request carries the page
 * size and, when a user is signed in, the user id. The isLoadMore flag, fixed at construction,
 * decides whether the parsed list goes to requestMore or requestRefresh, so each kind of page load
 * needs a task built with the matching flag. doAfter ends the view's request state, and failures
 * are shown as a toast on the view's activity.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.view.TypeVideoView;
import com.belnorex.meng.model.AlbumModel;

import java.util.List;
import java.util.Map;

public class TabVideoListTask extends BaseTask {
    private TypeVideoView typeVideoView;
    /**
     * True hands the list to requestMore, and false hands it to requestRefresh.
     */
    private boolean isLoadMore;


    public TabVideoListTask(TypeVideoView typeVideoView, boolean isLoadMore) {
        this.typeVideoView = typeVideoView;
        this.isLoadMore = isLoadMore;
    }

    /**
     * Every argument is sent as a decimal string. For example, tagId 5, type 1, page 2 and size 20
     * become "5", "1", "2" and "20".
     */
    public void request(int tagId, byte type, int page, int size) {
        Map<String, String> map = BaseService.commonReq();
        map.put("tagId", "" + tagId);
        map.put("type", "" + type);
        map.put("page", "" + page);
        if (F.user() != null) {
            map.put("userId", "" + F.user().getUserId());
        }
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
        if (mViewResult.getData() != null) {
            List<AlbumModel> albumModels = JsonUtil.Json2List(mViewResult.getData().toString(), AlbumModel.class);
            // When data is missing or does not parse into a list, the view receives no list. It
            // only gets the completeRequest call from doAfter.
            if (albumModels != null) {
                if (isLoadMore) {
                    typeVideoView.requestMore(albumModels);
                } else {
                    typeVideoView.requestRefresh(albumModels);
                }
            }
        }
    }

    @Override
    public void doAfter() {
        typeVideoView.completeRequest();
    }

    @Override
    public void doFail(ViewResult result,String msg) {
        typeVideoView.getActivity().showShortToast("" + msg);
    }

    @Override
    public void doLogin() {

    }
}
