/*
 * Drives two server steps of a first-attention screen: fetching a list of FristAttenModel entries
 * and committing a chosen list of integers. Each method notifies the view that its step started,
 * creates a fresh task, and wires a listener that maps the task's callbacks onto view calls. It
 * then sends the request. Both steps share the same failure, completion and re-login routing, and
 * differ only in what an ok result delivers. The presenter keeps no state beyond the view
 * reference.
 */
package com.belnorex.frame.activity.fristatten;

import com.belnorex.frame.model.FristAttenModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.CommitFristAttenTask;
import com.belnorex.frame.task.FristAttenTask;
import com.belnorex.frame.util.JsonUtil;

import java.util.List;

public class FristAttenPresenter implements FristAttenContract.Presenter {
    FristAttenContract.View mView;

    public FristAttenPresenter(FristAttenContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void startFristAttenTask(UserModel userModel) {
        mView.onFristAttenTaskStart();
        FristAttenTask fristAttenTask = new FristAttenTask();
        fristAttenTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                if (result.isOk()) {
                    // The data is parsed as a JSON array, so the view receives a list of
                    // FristAttenModel, not a single object.
                    mView.FristAttenTaskFinish(JsonUtil.Json2List(result.getData().toString(),FristAttenModel.class));
                } else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult result,String msg) {
                // A failure only passes its message to the view; nothing is retried here.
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
        fristAttenTask.request(userModel);
    }

    /**
     * Sends the user together with tuList. An ok reply carries nothing the view needs, so
     * CommitFristAttenFinish takes no arguments.
     */
    @Override
    public void commitFristAttenTask(UserModel userModel, List<Integer> tuList) {
        mView.onCommitFristAttenTaskStart();
        CommitFristAttenTask commitFristAttenTask = new CommitFristAttenTask();
        commitFristAttenTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result,String tips) {
                if(result.isOk()) {
                    mView.CommitFristAttenFinish();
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
        commitFristAttenTask.request(userModel,tuList);
    }
}
