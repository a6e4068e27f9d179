/*
 * Posts a profile update built from a UserModel. Only fields that are set are added, so unset ones
 * are left out of the request.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;

import java.util.Map;

/**
 * 更改用户基本资料
 */

public class ChangeUserInfoTask extends BaseTask {


    public void request(UserModel userModel) {
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + userModel.getUserId());
        // Blank strings and zero numbers count as unset and are omitted. For example, a nick of ""
        // is skipped, while a height of 170 is sent as "170".
        if (StringUtil.isNotBlank(userModel.getNick())) {
            map.put("nick", userModel.getNick());
        }
        if (StringUtil.isNotBlank(userModel.getFace())) {
            map.put("face", userModel.getFace());
        }
        if (StringUtil.isNotBlank(userModel.getCity())) {
            map.put("city", userModel.getCity());
        }
        if (StringUtil.isNotBlank(userModel.getProvince())) {
            map.put("province", userModel.getProvince());
        }
        if (userModel.getHeight() != 0) {
            map.put("height", "" + userModel.getHeight());
        }
        if (userModel.getBirth() != 0) {
            map.put("birth", "" + userModel.getBirth());
        }
        // bwh is added only when sex is 2, and then it is added even if it is blank.
        if (userModel.getSex() == 2) {
            map.put("bwh", userModel.getBwh());
        }
        // A sex of 0 is treated as unset. Any other value, such as 1 or 2, is sent as its string.
        if (userModel.getSex() != 0){
            map.put("sex", ""+userModel.getSex());
        }


        putParam("req", JsonUtil.Object2Json(map));
        // userId and token are also sent as separate parameters next to req.
        putParam("userId", "" + userModel.getUserId());
        putParam("token", userModel.getToken());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.USER_INFO_UPDATE;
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
