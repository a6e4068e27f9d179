/*
 * Presenter for the current user's detail screen that runs two network tasks and hands their
 * results to the view it was built with. Each start method creates a fresh task, attaches a
 * listener that parses the returned data with JsonUtil, and routes the outcome to the view: data,
 * tips, completion or a re-login prompt. Then it calls request. start and stop do nothing, so no
 * state outlives a single call.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.MyselfBannerTask;
import com.belnorex.frame.task.UserInfoDetailTask;
import com.belnorex.frame.util.JsonUtil;

public class UserInfoDetailPresenter implements UserInfoDetailContract.Presenter {
    UserInfoDetailContract.View mView;
    public UserInfoDetailPresenter(UserInfoDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void startUserInfoDetailTask(UserModel model) {
        // With no user model, no task is created, so only the tip is shown and finishTask is not
        // called on this path.
        if (model == null) {
            mView.showTips("请登录！");
            return;
        }

        UserInfoDetailTask task = new UserInfoDetailTask();
        // The listener is attached before request(model), so the callbacks are in place when the
        // task starts.
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // A response that reaches doSuccess can still be a failure; only isOk results are
                // turned into a UserModel, and the others show the tips text.
                if (result.isOk()) {
                    mView.UserInfoDetailTaskFinish(JsonUtil.Json2T(result.getData().toString(), UserModel.class));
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

        task.request(model);
    }


    /**
     * 任务：Banner
     */
    @Override
    public void startMyselfBannerTask() {
        MyselfBannerTask task = new MyselfBannerTask();
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // Unlike the detail task, isOk is not checked here: any non-null data is parsed as
                // a list of MyselfBannerModel, and null data sends nothing to the view from this
                // callback.
                if (result.getData() != null) {
                    mView.BannerSuccess(JsonUtil.Json2List(result.getData().toString(), MyselfBannerModel.class));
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

        // This task needs no user model, so there is no login check before it.
        task.request();
    }


}
