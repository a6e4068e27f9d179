/*
 * Presenter/view pair for signing in automatically with an existing UserModel. The view gets the
 * user back on success, or a failure callback with no arguments.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.UserModel;

public interface StartActivityContract {
    interface Presenter extends BasePresenter {
        void goAutoLogin(final UserModel user);
    }

    interface View extends BaseView<Presenter> {
        void autoLoginFail();

        void autoLoginSuccess(UserModel user);
    }
}
