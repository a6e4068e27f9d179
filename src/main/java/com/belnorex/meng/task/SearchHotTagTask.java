/*
 * Fetches the first page of up to 12 hot search tags, caches the raw data string in preferences
 * under SEARCH_HOT, and passes the parsed SearchTagModel list to an optional CallBack. Callers
 * construct the task with a callback and then call request(). doSuccess or doFail reports back,
 * and an empty list replaces the result when the response carries no data.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.model.SearchTagModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchHotTagTask extends BaseTask {

    /**
     * May be null. Every use below checks it first, so the task can also run just to refresh the
     * cached tags.
     */
    private CallBack callBack;

    public SearchHotTagTask(CallBack callBack) {
        this.callBack = callBack;
    }

    public void request() {
        Map<String, String> map = BaseService.commonReq();
        map.put("page", "1");
        map.put("pageSize", "12");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH_HOT_TAG;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            // The raw JSON is cached before it is parsed, and whether or not a callback is set.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_HOT, mViewResult.getData().toString());
            if (callBack != null) {
                callBack.result(JsonUtil.Json2List(mViewResult.getData().toString(), SearchTagModel.class));
            }
        } else {
            // A null data payload is still reported through result, as an empty list, so callers
            // never receive null from this branch.
            if (callBack != null) {
                callBack.result(new ArrayList<SearchTagModel>());
            }
        }
    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if (callBack != null) {
            callBack.fail(msg);
        }
    }

    @Override
    public void doLogin() {

    }

    public interface CallBack {
        void result(List<SearchTagModel> searchTagModels);

        void fail(String msg);
    }
}
