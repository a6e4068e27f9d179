/*
 * Defines how the registration screen and its presenter talk. The presenter submits a registration
 * and then an automatic login. The view hears of the start, the registered UserModel, and whether
 * the login succeeded.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;

public interface RegisterContract {
    interface Presenter extends BasePresenter {
        void commitRegister(boolean isThridRegister, UserDo userDo);

        void startAutoLogin(UserModel userModel);
    }

    interface View extends BaseView<Presenter> {
        void taskStart();

        void registerSuccess(UserModel userModel);

        void autoLoginSuccess(UserModel userModel);

        void autoLoginFail();
    }
}
