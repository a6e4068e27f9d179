/*
 * Presenter/view pair for requesting a phone verification code, then checking the code entered,
 * each with its own success callback.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;

public interface GetPhoneCodeContract {
    interface Presenter extends BasePresenter {
        void getCode(boolean isreg);

        void checkCode(String code);
    }

    interface View extends BaseView<Presenter> {
        void getCodeSuccess();

        void checkCodeSuccess();
    }
}
