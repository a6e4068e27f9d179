/*
 * Asks the server for the latest app version, saves that version string in preferences under
 * APP_Version, and shows an UpdateDialog built from the parsed UpdateDo. The dialog is created and
 * shown inside a Runnable posted to the given Handler, so it runs on that handler's looper rather
 * than in the success callback itself. Failures are shown as a toast on the activity.
 */
package com.belnorex.meng.task;

import android.os.Handler;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UpdateDo;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.dialog.UpdateDialog;

public class UpdateTask extends BaseTask {

    BaseActivity activity;
    Handler handler;

    public UpdateTask(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void request() {
        // Only the common request fields are sent. The task adds no parameters of its own.
        putParam("req", JsonUtil.Object2Json(BaseService.commonReq()));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.UPDATE_VERSION;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            final UpdateDo update = JsonUtil.Json2T(mViewResult.getData().toString(), UpdateDo.class);
            // The version is stored before the dialog is posted, so it is saved even if showing
            // the dialog fails.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.APP_Version, update.getVersion());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UpdateDialog dialog = new UpdateDialog(activity, handler, update);
                    try {
                        // Exceptions from showDialog are caught and ignored, so they do not
                        // propagate out of the posted Runnable.
                        dialog.showDialog();
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doFail(ViewResult result,String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void doLogin() {

    }
}
