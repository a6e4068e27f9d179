/*
 * Presenter/view pair for two tasks on a user: fetching a list of FristAttenModel entries, then
 * committing a list of integers for that user.
 */
package com.belnorex.frame.activity.fristatten;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.FristAttenModel;
import com.belnorex.frame.model.UserModel;

import java.util.List;

public interface FristAttenContract {
    interface Presenter extends BasePresenter {
        void commitFristAttenTask(UserModel userModel,List<Integer> tuList);
        void startFristAttenTask(UserModel userModel);
    }

    /**
     * Each of the two tasks has its own start callback and its own finish callback, so the view
     * can track them separately.
     */
    interface View extends BaseView<Presenter> {
        void onFristAttenTaskStart();
        void FristAttenTaskFinish(List<FristAttenModel> fristAttenModel);
        void onCommitFristAttenTaskStart();
        void CommitFristAttenFinish();
    }
}
