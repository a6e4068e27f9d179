/*
 * Requests the first page of up to 10 tag suggestions for a keyword and passes the parsed
 * SearchTagModel list to an optional CallBack, together with the sign given at construction. The
 * sign comes back as the seq argument, so a caller that issues several requests can tell which one
 * a result answers. Failures are forwarded as the message only.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.model.SearchTagModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchOptionTask extends BaseTask {

    private CallBack callBack;
    /**
     * Passed unchanged to every result call. The task never reads or alters it otherwise.
     */
    private int sign;

    public SearchOptionTask(CallBack callBack, int sign) {
        this.callBack = callBack;
        this.sign = sign;
    }

    public void request(String keyWord) {
        Map<String, String> map = BaseService.commonReq();
        map.put("keyWord", "" + keyWord);
        map.put("page", "1");
        map.put("pageSize", "10");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH_OPTION;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            if (callBack != null) {
                callBack.result(JsonUtil.Json2List(mViewResult.getData().toString(), SearchTagModel.class), sign);
            }
        } else {
            if (callBack != null) {
                // Missing data is reported as an empty list with the same sign, not as a failure.
                callBack.result(new ArrayList<SearchTagModel>(), sign);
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
        /**
         * seq carries the sign value given to the task's constructor.
         */
        void result(List<SearchTagModel> searchTagModels, int seq);

        void fail(String msg);
    }
}
