/*
 * Ties the bought-album screen to its presenter: the presenter fetches by user and page number.
 * The view either replaces its list, appends to it, or toggles an empty-state view that also knows
 * which mode is active.
 */
package com.belnorex.meng.task.album;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.List;

public interface UserAlbumBouhtContract {
    interface View extends BaseView<Presenter> {
        void loadRefresh(List<UserAlbumModel> albumModels);

        void loadMore(List<UserAlbumModel> albumModels);

        void showNotingView(boolean isShow, boolean isLoadMore);
    }

    interface Presenter extends BasePresenter {
        void startRequestTask(UserModel userModel, int page);
    }

}
