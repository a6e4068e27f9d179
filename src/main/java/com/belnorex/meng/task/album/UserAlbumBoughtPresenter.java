/*
 * Requests one page of the user's bought albums through UserAlbumBouhtTask and hands the parsed
 * list to the view. The constructor fixes isLoadMore, type and requestType, so one presenter
 * instance either always refreshes or always appends. Each call to startRequestTask builds a new
 * task whose listener converts the JSON data into UserAlbumModel items. The listener also forwards
 * failures, login prompts and task completion to the view.
 */
package com.belnorex.meng.task.album;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.UserAlbumBouhtTask;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.model.UserAlbumModel;

import java.util.List;

public class UserAlbumBoughtPresenter implements UserAlbumBouhtContract.Presenter {

    UserAlbumBouhtContract.View mView;
    //标记是加载更多还是加载刷新
    boolean isLoadMore = false;

    public UserAlbumBoughtPresenter(UserAlbumBouhtContract.View view, boolean isLoadMore, int type, int requestType){
        this.mView = view;
        this.isLoadMore = isLoadMore;
        this.type = type;
        this.requestType = requestType;
    }

    int type;
    int requestType;

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void startRequestTask(UserModel userModel, final int page) {
        UserAlbumBouhtTask task = new UserAlbumBouhtTask(requestType);
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // The empty view is hidden on every success before the data is checked, so an
                // earlier empty state is cleared even if parsing yields nothing.
                mView.showNotingView(false,isLoadMore);
                if (result.getData() != null) {
                    List<UserAlbumModel> albumModels = JsonUtil.Json2List(result.getData().toString(), UserAlbumModel.class);
                    // A null parse result changes nothing on screen; the existing list stays as it
                    // is.
                    if (albumModels != null){
                        if (isLoadMore) {
                            mView.loadMore(albumModels);
                        } else {
                            mView.loadRefresh(albumModels);
                        }
                    }
                } else {
                    // Empty data only counts as "nothing bought" on the first page; a null on page
                    // 3 leaves the rows already loaded.
                    if(page == 1){
                        mView.showNotingView(true,isLoadMore);
                    }
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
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
        // requestType chose the task when it was built, while type travels with each request
        // together with the page.
        task.request(userModel,page,type);
    }
}
