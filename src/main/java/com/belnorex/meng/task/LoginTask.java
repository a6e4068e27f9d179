/*
 * Logs a user in, either with a phone number and password or through a third-party account, and
 * reports the outcome to the owning LoginActivity. request builds a JSON map from
 * BaseService.commonReq() plus the credentials, stores it under the "req" parameter and posts it
 * to BaseService.LOGIN. doSuccess passes the parsed user to the activity. doFail may redirect to
 * third-party registration. doAfter dismisses the progress dialog.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.encrypt.MD5;
import com.belnorex.meng.activity.LoginActivity;

import java.util.Map;

public class LoginTask extends BaseTask {

    private LoginActivity activity;
    private boolean isThridLogin;
    /**
     * Saved by request so that doFail can pass the same credentials on to goThridRegister.
     */
    private UserDo userDo;

    public LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    public void request(boolean _isThridLogin, UserDo _userDo) {
        isThridLogin = _isThridLogin;
        userDo = _userDo;
        Map<String, String> map = BaseService.commonReq();
        if (isThridLogin) {
            // A non-null, non-empty WeChat id takes precedence; otherwise the QQ id is sent even
            // if it is null or empty.
            if (_userDo.getWechat() != null && !_userDo.getWechat().equals("")) {
                map.put("wechat", _userDo.getWechat());
            } else {
                map.put("qq", _userDo.getQq());
            }
        } else {
            map.put("phone", _userDo.getPhone());
            // Only the MD5.md5Password digest of the password goes into the request map.
            map.put("passwd", MD5.md5Password(_userDo.getPassword()));
        }

        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }


    @Override
    public String getUrl() {
        return BaseService.LOGIN;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult result, String tips) throws Exception {
        // A reply that is not OK or carries no data is not an error here; the tips text is shown
        // as a toast instead.
        if (result != null && result.isOk() && result.getData() != null) {
            UserModel user = JsonUtil.Json2T(result.getData().toString(), UserModel.class);
            activity.setUserInfo(user);
        } else {
            activity.showShortToast(tips);
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // A reply flagged as needing registration opens the third-party register flow with the
        // stored userDo, whichever login mode was used.
        if (result != null && result.isRegister()) {
            activity.goThridRegister(userDo);
        } else {
            activity.showShortToast(msg);
        }
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();
    }

}
