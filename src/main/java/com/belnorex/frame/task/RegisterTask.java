/*
 * Builds and posts an account registration request. request(boolean, UserDo) starts from
 * BaseService.commonReq() and adds the app channel, the device UDID and the user's code and sex.
 * It then adds either third-party identity fields or a phone number and a hashed password. The
 * whole map is sent as one JSON string under "req" to the URL from getUrl. setLocationRegister
 * must be called before request for the "isL" field to be included.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;
import com.belnorex.frame.util.encrypt.MD5;

import java.util.Map;

public class RegisterTask extends BaseTask {

    /**
     * Defaults to false; only when it is true does request add the "isL" field.
     */
    private boolean isLocationRegister;

    /**
     * Returns this so the call can be chained in front of request; setting it afterwards does not
     * change a request that was already sent.
     */
    public RegisterTask setLocationRegister(boolean isLocationRegister){
        this.isLocationRegister = isLocationRegister;
        return this;
    }

    /**
     *
     * @param isThridRegister 第三方注册或者手机注册
     * @param userDo
     */
    public void request(boolean isThridRegister, UserDo userDo) {
        Map<String, String> map = BaseService.commonReq();
        String appChannel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        // A blank channel from the app metadata is left out of the map rather than sent empty.
        if (!StringUtil.isBlank(appChannel)) {
            map.put("channel", appChannel);
        }
        map.put("udid", SystemUtil.getUDID(BaseApplication.getInstance()));
        map.put("code", userDo.getCheckedCode());
        // Concatenating with an empty string turns the sex value into its text form, e.g. 1
        // becomes "1".
        map.put("sex", userDo.getSex() + "");
        if(isThridRegister){
            // A WeChat id takes precedence; qq is sent only when the WeChat value is null or
            // empty, so just one of the two keys is added.
            if(userDo.getWechat()!=null && !userDo.getWechat().equals("")){
                map.put("wechat", userDo.getWechat());
            }else{
                map.put("qq", userDo.getQq());
            }
            map.put("face", userDo.getFace() + "");

        }else{
            map.put("phone", userDo.getPhone());
            // Only the MD5.md5Password hash of the password goes into the map, not the plain text.
            map.put("passwd", MD5.md5Password(userDo.getPassword()));
        }
        if(isLocationRegister){
            map.put("isL",String.valueOf(isLocationRegister));
        }
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.REGISTER;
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
