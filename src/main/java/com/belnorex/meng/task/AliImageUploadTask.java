/*
 * Uploads an avatar image, sent as an encoded string, and gives the returned URL to the calling
 * screen. request shows a non-cancelable progress dialog and packs the common request fields, the
 * file name and the image data into a JSON "req" parameter, alongside userId and token. It then
 * posts this to the image upload endpoint. doSuccess passes the URL to an EditUserInfoActivity
 * caller, and a result that is not ok is routed into doFail.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.activity.EditUserInfoActivity;

import java.util.Map;

/**
 * 功能：图片上传
 */
public class AliImageUploadTask extends BaseTask {

    BaseActivity activity;

    public AliImageUploadTask(BaseActivity activity){
        this.activity = activity;
    }


    public void request (String fileName, String imgStr, UserModel user){
        activity.showProgressDialog("头像上传中", activity, false);

        Map<String, String> map = BaseService.commonReq();
        map.put("fileName", fileName);
        map.put("imgStr", imgStr);
        putParam("req", JsonUtil.Object2Json(map));
        putParam("userId", user.getUserId() + "");
        putParam("token", user.getToken());
        request(OkHttpUtils.post());

    }

    @Override
    public String getUrl() {
        return BaseService.IMAGE_UPLOAD;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // The response data is taken as the image URL string; any other activity type gets only
        // the toast.
        if (mViewResult.isOk()){
            String url = mViewResult.getData().toString();
            if (activity instanceof EditUserInfoActivity){
                ((EditUserInfoActivity)activity).setFaceUrl(url);
            }
            activity.showShortToast("头像上传成功");
        }else {
            doFail(mViewResult, tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // Here the dialog is dismissed only for an EditUserInfoActivity caller, while doAfter
        // dismisses it for any caller.
        if (activity instanceof EditUserInfoActivity){
            activity.dismissProgressDialog();
        }
        activity.showShortToast(msg);
    }

    @Override
    public void doLogin() {

    }

    @Override
    public ViewResult getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();
    }
}
