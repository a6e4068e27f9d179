/*
 * Builds a paged album-list request for a pair of users and posts it to USER_ALBUM_LIST. The
 * from-user id, the to-user id and the page number go into a JSON map under req. The success,
 * failure and completion hooks here do nothing with the result.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.activity.view.AttenView;

import java.util.Map;

public class OtherAlbumListTask extends BaseTask {

    private AttenView attenView;
    private BaseActivity activity;

    public OtherAlbumListTask(AttenView attenView) {
        this.attenView = attenView;
        // The activity is read from the view once, at construction.
        activity = attenView.activity();
    }

    public void request(long fromUserId, int toUserId, int page){
        Map<String, String> map = BaseService.commonReq();
        // Each value is turned into its decimal string, so page 2 is sent as "2".
        map.put("fromUserId", "" + fromUserId);
        map.put("toUserId", "" + toUserId);
        map.put("page", "" + page);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.USER_ALBUM_LIST;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult mViewResult, String tips) {
    }

    @Override
    public void doAfter() {

    }
}
