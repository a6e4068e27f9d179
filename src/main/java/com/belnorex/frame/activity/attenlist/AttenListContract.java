/*
 * Contract for the album list screen. The presenter starts list, collect, buy and thumb requests.
 * The view gets start notices, list pages or success callbacks, and finishLoad when a load ends
 * without data.
 */
package com.belnorex.frame.activity.attenlist;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.frame.model.UserModel;

import java.util.List;

public interface AttenListContract {
    interface Presenter extends BasePresenter {
        void startAttenListTask(UserModel model, int page, boolean isLoadMore);

        void startCollectTask(UserModel us, int id, boolean isCollect);

        void startBuyTask(UserModel us, int id);

        void startThumbTask(UserModel us, int id, boolean isThumb);
    }

    interface View extends BaseView<Presenter> {

        /**
         * hasResult carries the page's "more results" flag. In one presenter mode it is always
         * passed as false.
         */
        void refreshAttenList(List<OtherUserAlbumModel> list, boolean hasResult);

        void loadMoreAttenList(List<OtherUserAlbumModel> list, boolean hasResult);

        void onAttenListTaskStart();

        /**
         * isLoadMore tells the view which indicator to stop: load-more (true) or refresh (false).
         */
        void finishLoad(boolean isLoadMore);

        void CollectSuccess();

        void CollectFail();

        void onCollectTastStart();

        void BuySuccess(String tips);

        void onBuyTaskStart();

        void onThumbTaskStart();

        void thumbSuccess();
    }
}
