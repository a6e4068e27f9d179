/*
 * Presenter/view pair for setting a new password from a phone number, the password and a
 * verification code.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;

public interface ChangePasswordContract {
    interface Presenter extends BasePresenter {
        void changePassword(String phone,String password,String code);
    }

    interface View extends BaseView<Presenter> {
        void changePasswordSuccess();
    }
}
