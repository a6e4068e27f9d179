/*
 * Submits a password change with a phone number, new password and code, and tells the view whether
 * it worked. No start notification is sent. The listener sends an ok result to
 * changePasswordSuccess and a non-ok result or failure to showTips. Completion and re-login
 * signals go to finishTask and relogin.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.ChangePasswordTask;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    ChangePasswordContract.View mView;

    public ChangePasswordPresenter(ChangePasswordContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void changePassword(String phone,String password,String code) {
        ChangePasswordTask changePasswordTask = new ChangePasswordTask();
        changePasswordTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // A successful reply carries no data to parse, so only the ok flag decides between
                // the success call and showing the tips text.
                if(result.isOk()) {
                    mView.changePasswordSuccess();
                }else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult result,String msg) {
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
        changePasswordTask.request(phone,password,code);
    }
}
