/*
 * Presenter for another user's profile screen that loads that user's top information and sends an
 * Atten request for them. Both methods build a new task, set a listener that forwards success,
 * tips, completion and re-login to the stored view, and then call request. toUserId names the
 * profile being viewed, and the UserModel argument is passed along unchecked.
 */
package com.belnorex.frame.activity.userinfodetail;

import com.belnorex.frame.model.OtherUserInfoTopModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.AttenTask;
import com.belnorex.frame.task.OtherUserInfoTask;
import com.belnorex.frame.util.JsonUtil;

public class OtherUserInfoPresenter implements OtherUserInfoContract.Presenter {
    OtherUserInfoContract.View mView;
    public OtherUserInfoPresenter(OtherUserInfoContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void startUserInfoTopTask(UserModel model, int toUserId) {
        // No null check is made on model here; it goes to request together with toUserId as given.
        OtherUserInfoTask task = new OtherUserInfoTask();
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                if (result.isOk()) {
                    mView.getUserInfoTopSuccess(JsonUtil.Json2T(result.getData().toString(), OtherUserInfoTopModel.class));
                } else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });

        task.request(model, toUserId);
    }

    @Override
    public void startAttenTask(UserModel user, int toUserId, boolean isAtten) {
        // The view is handed to AttenTask's constructor. onAttenTaskStart is called before the
        // listener is set and the request is sent, so the view can react before any callback
        // arrives.
        AttenTask task = new AttenTask(mView);
        mView.onAttenTaskStart();
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // attenSuccess carries no data and isAtten is not passed back, so the view must
                // know which state it asked for.
                if (result.isOk()) {
                    mView.attenSuccess();
                } else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });

        // isAtten is forwarded unchanged, so the same method serves both values of the flag.
        task.request(user, toUserId, isAtten);
    }
}
