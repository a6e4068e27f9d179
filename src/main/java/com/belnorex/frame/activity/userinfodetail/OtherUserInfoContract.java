/*
 * Pairs a view and presenter: startUserInfoTopTask asks for an OtherUserInfoTopModel for a target
 * user id, which reaches the view through getUserInfoTopSuccess, while startAttenTask, with
 * direction set by isAtten, pairs with onAttenTaskStart and attenSuccess.
 */
package com.belnorex.frame.activity.userinfodetail;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.OtherUserInfoTopModel;
import com.belnorex.frame.model.UserModel;

public interface OtherUserInfoContract {

    interface View extends BaseView<Presenter> {
        void getUserInfoTopSuccess(OtherUserInfoTopModel model);
        void attenSuccess();
        void onAttenTaskStart();
    }

    interface Presenter extends BasePresenter {
        void startUserInfoTopTask(UserModel userModel, int toUserId);
        void startAttenTask(UserModel userModel, int toUserId, boolean isAtten);
    }
}
