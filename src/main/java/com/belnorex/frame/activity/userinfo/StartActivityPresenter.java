/*
 * Attempts an automatic login for a given user and tells the start screen's view whether it
 * worked. goAutoLogin sends the UserModel through an AutoLoginTask with no start notification. The
 * listener sorts each reply into autoLoginSuccess or autoLoginFail, showing a message only on
 * failure.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.AutoLoginTask;
import com.belnorex.frame.util.JsonUtil;

public class StartActivityPresenter implements StartActivityContract.Presenter {
    StartActivityContract.View mView;

    public StartActivityPresenter(StartActivityContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void goAutoLogin(UserModel user) {
        AutoLoginTask autoLoginTask = new AutoLoginTask();
        autoLoginTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // Success needs both an ok flag and isRelogin() false before the data is parsed
                // into a UserModel. Every other ok or non-ok reply calls autoLoginFail with no
                // tips shown.
                if (result.isOk()) {
                    if (result.isRelogin()) {
                        mView.autoLoginFail();
                    } else {
                        mView.autoLoginSuccess(JsonUtil.Json2T(result.getData().toString(), UserModel.class));
                    }

                } else {
                    mView.autoLoginFail();
                }
            }

            @Override
            public void doFial(ViewResult result,String msg) {
                // A failed request shows its message and also calls autoLoginFail, so the view is
                // not left waiting for a success or fail result.
                mView.showTips(msg);
                mView.autoLoginFail();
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
        autoLoginTask.request(user);
    }
}
