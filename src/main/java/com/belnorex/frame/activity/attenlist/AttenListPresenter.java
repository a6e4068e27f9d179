/*
 * Runs the album list screen's network work. Each start method creates a fresh task, attaches a
 * listener and calls request. The listener sends each ViewResult back to the view: failures show
 * the message, doAfter calls finishTask, and doLogin calls relogin. The isUser flag is fixed at
 * construction. It picks both the task's request mode and how list data is parsed: a wrapper
 * object with albums and hasResult, or a bare JSON array. Collect, buy and thumb first tell the
 * view they are starting; the list request does not.
 */
package com.belnorex.frame.activity.attenlist;

import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.frame.model.UserAlbumListModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.AttenListTask;
import com.belnorex.frame.task.BuyAlbumTask;
import com.belnorex.frame.task.CollectAlbumTask;
import com.belnorex.frame.task.ThumbTask;
import com.belnorex.frame.util.JsonUtil;

import java.util.List;

public class AttenListPresenter implements AttenListContract.Presenter {
    AttenListContract.View mView;
    /**
     * Set only in the constructor, so one presenter instance always uses a single list format.
     */
    private boolean isUser;

    public AttenListPresenter(AttenListContract.View mView, boolean isUser) {
        this.mView = mView;
        this.isUser = isUser;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public void startAttenListTask(UserModel us, final int page, final boolean isLoadMore) {
        // With no user, nothing is requested. finishLoad still runs, so the refresh or load-more
        // spinner stops.
        if (us == null) {
            mView.finishLoad(isLoadMore);
        } else {

            AttenListTask mAttentListTask = new AttenListTask();
            // The task is given the same flag that later selects the parser, so the request and
            // the parsing agree on the response shape.
            mAttentListTask.setIsUser(isUser);
            mAttentListTask.setTaskListener(new BaseTask.TaskListener() {
                @Override
                public void doSuccess(ViewResult viewResult, String msg) {
                    if (viewResult.isOk()) {
                        if (viewResult.getData() != null) {
                            // In non-user mode, data is an object. Its albums go to the view
                            // together with its hasResult flag.
                            if (!isUser) {
                                UserAlbumListModel userAlbumListModel = JsonUtil.Json2T(viewResult.getData().toString(), UserAlbumListModel.class);
                                // isLoadMore decides whether the page is appended
                                // (loadMoreAttenList) or replaces the list (refreshAttenList).
                                if (isLoadMore) {

                                    mView.loadMoreAttenList(userAlbumListModel.getAlbums(), userAlbumListModel.isHasResult());
                                } else {

                                    mView.refreshAttenList(userAlbumListModel.getAlbums(),userAlbumListModel.isHasResult());
                                }
                            } else {
                                if (viewResult.getData() != null) {
                                    // In user mode, data is a JSON array of OtherUserAlbumModel.
                                    // hasResult is hard-coded to false, so the view is told there
                                    // are no further pages after each load.
                                    List<OtherUserAlbumModel> models = JsonUtil.Json2List(viewResult.getData().toString(), OtherUserAlbumModel.class);

                                    if (isLoadMore) {
                                        mView.loadMoreAttenList(models, false);

                                    } else {
                                        mView.refreshAttenList(models,false);
                                    }
                                } else {
                                    mView.showTips("没有更多了");
                                }
                            }
                        } else {
                            // Data is null although the result is ok, so no list callback fires.
                            // The load indicator is stopped and the task is finished directly.
                            mView.finishLoad(isLoadMore);
                            mView.finishTask();
                        }
                    } else {
                        // A result that is not ok only shows the message here; no list callback is
                        // made.
                        mView.showTips(msg);
                    }
                }

                @Override
                public void doFial(ViewResult viewResult, String msg) {
                    mView.showTips(msg);
                }

                @Override
                public void doAfter() {
                    mView.finishTask();
                }

                @Override
                public void doLogin() {
                    mView.relogin();
                }
            });
            // page is passed unchanged to the task; the presenter does not check its range.
            mAttentListTask.request(us, page);
        }
    }

    @Override
    public void startCollectTask(UserModel us, int id, boolean isCollect) {
        CollectAlbumTask mCollectTask = new CollectAlbumTask();
        mView.onCollectTastStart();
        mCollectTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult viewResult, String tips) {
                // CollectSuccess fires only on an ok result, but any non-null tips are shown
                // either way. On success the view can therefore get both the callback and a tip.
                if (viewResult.isOk()) {
                    mView.CollectSuccess();
                }
                if (tips != null) {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult viewResult, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        // isCollect is forwarded to the task unchanged; the presenter does not branch on it.
        mCollectTask.request(us, id, isCollect);
    }

    @Override
    public void startBuyTask(UserModel us, int id) {
        BuyAlbumTask mBuyTask = new BuyAlbumTask();
        mView.onBuyTaskStart();
        mBuyTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult viewResult, String tips) {
                // On an ok result the server tips go to BuySuccess instead of showTips, so the
                // view decides how to present them. Otherwise they are shown as a plain tip.
                if (viewResult.isOk()) {
                    mView.BuySuccess(tips);
                } else {
                    mView.showTips(tips);
                }
            }

            @Override
            public void doFial(ViewResult viewResult, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        mBuyTask.request(us, id);
    }

    @Override
    public void startThumbTask(UserModel us, int id, boolean isThumb) {
        mView.onThumbTaskStart();
        ThumbTask mThumbTask = new ThumbTask();
        mThumbTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult viewResult, String msg) {
                // Same pattern as collect: thumbSuccess only when the result is ok, and a non-null
                // msg is shown whatever the outcome.
                if (viewResult.isOk()) {
                    mView.thumbSuccess();
                }
                if (msg != null) {
                    mView.showTips(msg);
                }
            }

            @Override
            public void doFial(ViewResult viewResult, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        mThumbTask.request(us, id, isThumb);
    }
}
