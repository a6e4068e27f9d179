/*
 * Registers a user and can then log them in automatically. commitRegister notifies the view,
 * copies the isLocationRegister setting onto a new RegisterTask and sends the request; an ok
 * result is parsed into a UserModel for registerSuccess. startAutoLogin sends a UserModel through
 * an AutoLoginTask and reduces each outcome to autoLoginSuccess or autoLoginFail. Failure messages
 * are also shown.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.AutoLoginTask;
import com.belnorex.frame.task.RegisterTask;
import com.belnorex.frame.util.JsonUtil;

public class RegisterPresenter implements RegisterContract.Presenter {
    private final RegisterContract.View mView;
    /**
     * Defaults to false and is only changed through setLocationRegister. It must be set before
     * commitRegister for a registration to use it.
     */
    private boolean isLocationRegister;

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void commitRegister(boolean isThridRegister, UserDo userDo) {
        mView.taskStart();
        RegisterTask registerTask = new RegisterTask();
        // The flag's current value is copied onto each new task, so a later setLocationRegister
        // call affects only later registrations.
        registerTask.setLocationRegister(isLocationRegister);
        registerTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                if (result.isOk()) {
                    mView.registerSuccess(JsonUtil.Json2T(result.getData().toString(), UserModel.class));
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
        registerTask.request(isThridRegister, userDo);
    }
    /**
     * Returns this so the setting can be chained right after construction.
     */
    public RegisterPresenter setLocationRegister(boolean isLocationRegister) {
        this.isLocationRegister = isLocationRegister;
        return this;
    }

    @Override
    public void startAutoLogin(UserModel userModel) {
        AutoLoginTask autoLoginTask = new AutoLoginTask();
        autoLoginTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // Example: an ok reply with isRelogin() false is parsed into a UserModel for
                // autoLoginSuccess. An ok reply with isRelogin() true, or a non-ok reply, calls
                // autoLoginFail without showing tips.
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
            public void doFial(ViewResult result, String msg) {
                // The message is shown and autoLoginFail is still called, so the view gets a fail
                // signal on this path as well.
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
        autoLoginTask.request(userModel);
    }
}
