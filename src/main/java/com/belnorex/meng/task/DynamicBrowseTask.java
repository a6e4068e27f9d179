/*
 * Reports a view of a dynamic item for the current user and ignores the outcome: every callback is
 * empty and no entity is returned.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;

import java.util.Map;

/**
 * 功能：动态浏览量
 */
public class DynamicBrowseTask extends BaseTask {

    /**
     * Reads the user id from F.user() and sends it with dynamicId. Only the serialized "req"
     * parameter is put; the common parameters are not added.
     */
    public void request(int dynamicId) {
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", F.user().getUserId() + "");
        map.put("dynamicId", dynamicId + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.DYNAMIC_BROWSE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

    }

    @Override
    public void doLogin() {

    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {

    }
}
