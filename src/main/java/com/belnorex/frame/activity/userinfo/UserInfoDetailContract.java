/*
 * Presenter/view pair for two user detail tasks. One loads details for a UserModel and reports its
 * start and finish. The other fetches a list of MyselfBannerModel entries and has only a success
 * callback.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.UserModel;

import java.util.List;

public interface UserInfoDetailContract {
    interface Presenter extends BasePresenter {
        void startUserInfoDetailTask(UserModel userModel);

        void startMyselfBannerTask();
    }

    interface View extends BaseView<Presenter> {
        void onUserInfoDetailTaskStart();

        void UserInfoDetailTaskFinish(UserModel userModel);

        void BannerSuccess(List<MyselfBannerModel> myselfBannerModel);
    }
}
