/*
 * Presenter/view pair for logging out a user given by id and token, with a success callback.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;

public interface LoginOutContract {
    interface Presenter extends BasePresenter {
        void startLogou(long userId,String token);
    }

    interface View extends BaseView<Presenter> {
        void logoutSuccess();
    }
}
