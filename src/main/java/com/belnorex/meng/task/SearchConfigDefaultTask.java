/*
 * Fetches the default search configuration, caches it in preferences under SEARCH_WORD and passes
 * the raw data string to an optional CallBack. request posts with no params of its own. Every
 * callback call is guarded, so a null CallBack is allowed.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.PropertiesUtil;

/**
 * @Description: 搜索默认配置
 */
public class SearchConfigDefaultTask extends BaseTask {
    private CallBack callBack;

    public SearchConfigDefaultTask(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH_CONFIG_DEFAULT;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    public void request() {
        request(OkHttpUtils.post());
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            // The data is cached before the callback runs, so it is stored even when no callback
            // was given.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_WORD,
                    mViewResult.getData().toString());
            if (callBack != null) {
                callBack.result(mViewResult.getData().toString());
            }
        } else {
            if (callBack != null) {
                // Null data is reported as a null string and leaves the cached value untouched.
                callBack.result(null);
            }
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult mViewResult, String tips) {
        if (callBack != null) {
            callBack.fail(tips);
        }
    }

    @Override
    public void doAfter() {

    }

    public interface CallBack {
        void result(String jsonStr);

        void fail(String tips);
    }
}
