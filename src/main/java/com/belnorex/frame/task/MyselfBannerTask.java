/*
 * Posts the common request fields, as JSON in one "req" parameter, to the MYSELF_BANNER URL. Every
 * result hook here is empty and getEntity returns null, so this class does nothing with the
 * response itself.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

/**
 * “我的”页 Banner 列表
 */
public class MyselfBannerTask extends BaseTask {

    public void request() {
        // The whole commonReq map is serialized into a single form parameter rather than sent
        // field by field.
        putParam("req", JsonUtil.Object2Json(BaseService.commonReq()));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.MYSELF_BANNER;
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
