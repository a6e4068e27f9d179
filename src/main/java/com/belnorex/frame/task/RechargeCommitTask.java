/*
 * Submits a recharge order. The user id, item id and pay type are added to the common request map,
 * which is serialized to JSON as "req"; userId and token are also sent as separate plain params.
 * The request is POSTed to RECHARGE_COMMIT, and this class's own result hooks are empty.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

/**
 * 下单：服务端保存未支付订单，按支付方式返回支付宝请求串或微信支付参数（结果由TaskListener处理）
 */
public class RechargeCommitTask extends BaseTask {

    public void request(UserModel userModel, int itemId, int payType) {
        Map<String, String> map = BaseService.commonReq();
        // The numbers are turned into strings by concatenating them with "", because the map holds
        // only strings.
        map.put("userId", userModel.getUserId() + "");
        map.put("itemId", itemId + "");
        map.put("payType", payType + "");
        putParam("req", JsonUtil.Object2Json(map));
        // userId goes both inside the req JSON and as its own param, next to token.
        putParam("userId", userModel.getUserId() + "");
        putParam("token", userModel.getToken());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.RECHARGE_COMMIT;
    }

    @Override
    public void doSuccess(ViewResult result, String tips) throws Exception {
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
