/*
 * Loads a page of another user's albums as seen by the signed-in user, sending both user ids, and
 * passes the list to an AttenUserView. The isLoadMore flag, fixed at construction, decides whether
 * the view refreshes or appends. doAfter ends the view's request state, failures are silent, and a
 * login demand opens a LoginDialog on the view's activity.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.activity.view.AttenUserView;
import com.belnorex.meng.dialog.LoginDialog;

import java.util.List;
import java.util.Map;

public class UserAttenListTask extends BaseTask {
    private BaseActivity activity;
    private AttenUserView attenUserView;
    private boolean isLoadMore;

    public UserAttenListTask(AttenUserView attenUserView, boolean isLoadMore) {
        this.attenUserView = attenUserView;
        this.isLoadMore = isLoadMore;
        // The activity is taken from the view once, at construction, and is used only for the
        // login dialog.
        this.activity = attenUserView.activity();
    }

    public void request(long userId, int page, int size) {
        Map<String, String> map = BaseService.commonReq();
        // The signed-in user is read with no null check, so request() requires a signed-in user.
        map.put("fromUserId", "" + F.user().getUserId());
        map.put("toUserId", "" + userId);
        map.put("page", "" + page);
        map.put("size", "" + size);
        putParam("req", JsonUtil.Object2Json(map));
        // The common parameters are added after the req JSON, alongside it.
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_USER;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            List<OtherUserAlbumModel> albumModels = JsonUtil.Json2List(mViewResult.getData().toString(), OtherUserAlbumModel.class);
            // The parsed list is passed on unchanged in both branches, and the second argument is
            // true in both.
            if (isLoadMore) {
                attenUserView.loadMoreAttenList(albumModels, true);
            } else {
                attenUserView.refreshAttenList(albumModels, true);
            }
        }
    }

    @Override
    public void doAfter() {
        attenUserView.completeRequest();
    }

    @Override
    public void doFail(ViewResult result, String msg) {

    }

    @Override
    public void doLogin() {
        new LoginDialog(activity).builder().show();
    }
}
