/*
 * Presenter/view pair for submitting an edited UserModel; the view is told when the change task
 * starts and receives the UserModel on success.
 */
package com.belnorex.frame.activity.changeuserinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.UserModel;

public interface ChangeUserInfoContract {
    interface Presenter extends BasePresenter {
        void commitChange(UserModel userModel);
    }

    interface View extends BaseView<Presenter> {

        void startChangeTask();

        void changeInfoSuccess(UserModel userModel);
    }
}
