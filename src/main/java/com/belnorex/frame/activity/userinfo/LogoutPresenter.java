/*
 * Sends a logout request for a user id and token and reports the result to the view. No start
 * notification is sent before the request, and the listener maps each callback to a single view
 * call.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.LogouTask;

public class LogoutPresenter implements LoginOutContract.Presenter {
    LoginOutContract.View mView;

    public LogoutPresenter(LoginOutContract.View logoutView) {
        mView = logoutView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void startLogou(long userId,String token) {
        LogouTask logouTask = new LogouTask();
        logouTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // The result's ok flag is not checked here, so any call to doSuccess is reported
                // to the view as a completed logout.
                mView.logoutSuccess();
            }

            @Override
            public void doFial(ViewResult result,String msg) {
                // On failure only the message is shown; logoutSuccess is not called.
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
        logouTask.request(userId,token);
    }
}
