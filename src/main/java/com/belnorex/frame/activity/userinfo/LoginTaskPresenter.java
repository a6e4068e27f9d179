/*
 * Logs a user in through a LoginMobileTask and sends the resulting profile to the view. startLogin
 * notifies the view, then sends the isThridLogin flag and the UserDo. If a failed reply reports
 * isRegister(), the same UserDo goes to goThridRegister instead of an error message being shown.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.LoginMobileTask;
import com.belnorex.frame.util.JsonUtil;

public class LoginTaskPresenter implements LoginTaskContract.Presenter {
    private LoginTaskContract.View mView;

    public LoginTaskPresenter(LoginTaskContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void startLogin(boolean isThridLogin, final UserDo userdo) {
        mView.startLogin();
        LoginMobileTask loginMobileTask = new LoginMobileTask();
        loginMobileTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // A null result, a non-ok flag or missing data all fall through to showTips. Only
                // a non-null ok result with data is parsed into a UserModel.
                if (result != null && result.isOk() && result.getData() != null) {
                    mView.setUserInfo(JsonUtil.Json2T(result.getData().toString(), UserModel.class));
                } else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult result,String msg) {
                // The null check comes first so isRegister() is only called on a real result.
                // Example: a non-null result with isRegister() true goes to
                // goThridRegister(userdo), while a null result shows msg.
                if (result != null&&result.isRegister()) {
                    mView.goThridRegister(userdo);
                }else {
                    mView.showTips(msg);
                }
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
        loginMobileTask.request(isThridLogin,userdo);

    }
}
