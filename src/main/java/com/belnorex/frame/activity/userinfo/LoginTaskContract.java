/*
 * Presenter/view pair for logging in, either directly or through a third-party account passed as
 * UserDo. The view can receive the logged-in UserModel, or be sent on to register the third-party
 * user through goThridRegister.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;

public interface LoginTaskContract {
    interface Presenter extends BasePresenter {
        /**
         * 是否第三方，以及第三方用户信息
         * @param isThridLogin
         * @param userdo
         */
        void startLogin(boolean isThridLogin, UserDo userdo);
    }

    interface View extends BaseView<Presenter> {
        void startLogin();

        void setUserInfo(UserModel userData);

        void goThridRegister(UserDo userdo);
    }
}
