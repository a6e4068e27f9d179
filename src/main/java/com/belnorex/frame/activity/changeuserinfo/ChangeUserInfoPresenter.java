/*
 * Sends an edited user profile to the server and passes the result back to the screen's view.
 * commitChange tells the view a task has started, builds a ChangeUserInfoTask, and attaches a
 * listener that routes success, failure, completion and re-login callbacks to view methods. It
 * then sends the request.
 */
package com.belnorex.frame.activity.changeuserinfo;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.ChangeUserInfoTask;
import com.belnorex.frame.util.JsonUtil;

public class ChangeUserInfoPresenter implements ChangeUserInfoContract.Presenter {
    ChangeUserInfoContract.View mView;

    public ChangeUserInfoPresenter(ChangeUserInfoContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void commitChange(UserModel userModel) {
        // The view is notified before the task is even created, so it hears of the start ahead of
        // any callback.
        mView.startChangeTask();
        ChangeUserInfoTask changeUserInfoTask = new ChangeUserInfoTask();
        // The listener is attached before request() is called, so it is in place when the task
        // reports back.
        changeUserInfoTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                // An ok flag is needed before the data is turned into text and parsed as JSON into
                // a UserModel; a non-ok result shows the tips text instead.
                if(result.isOk()) {
                    mView.changeInfoSuccess(JsonUtil.Json2T(result.getData().toString(), UserModel.class));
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
        changeUserInfoTask.request(userModel);

    }


}
