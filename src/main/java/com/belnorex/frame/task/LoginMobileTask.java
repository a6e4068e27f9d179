/*
 * Builds and posts a login request to BaseService.LOGIN. It logs in either with a third-party
 * account id or with phone and password, and also sends device and app details from
 * BaseApplication.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.enums.OsEnum;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;
import com.belnorex.frame.util.encrypt.MD5;

import java.util.Map;

public class LoginMobileTask extends BaseTask<ViewResult> {
    @Override
    public String getUrl() {
        return BaseService.LOGIN;
    }


    public void request(boolean isThridLogin, UserDo userDo) {
        Map<String, String> map = BaseService.commonReq();
        // os, version and packId are always sent. channel is sent only when the app metadata
        // yields a non-blank value.
        map.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        map.put("version", String.valueOf(BaseApplication.versionCode));
        map.put("packId", BaseApplication.PACKAGE_ID);
        String appChannel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        if (!StringUtil.isBlank(appChannel)) {
            map.put("channel", appChannel);
        }
        if (isThridLogin) {
            // A wechat value that is non-null and non-empty is used first. Otherwise qq is sent
            // even if it is null or empty, so in third-party mode exactly one of the two keys is
            // put.
            if (userDo.getWechat() != null && !userDo.getWechat().equals("")) {
                map.put("wechat", userDo.getWechat());
            } else {
                map.put("qq", userDo.getQq());
            }

        } else {
            // For phone login, the password is sent only after passing through MD5.md5Password.
            map.put("phone", userDo.getPhone());
            map.put("passwd", MD5.md5Password(userDo.getPassword()));
        }

        // No separate userId or token parameter is added; req is the only one.
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());

    }


    @Override
    public void doSuccess(ViewResult result, String tips) throws Exception {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

    }

    @Override
    public ViewResult getEntity() {
        return null;
    }


    @Override
    public void doAfter() {

    }

    @Override
    public void doLogin() {

    }
}
