/*
 * Posts a paged game-list query and passes the parsed GameListModel list to a GameVideoView. The
 * isLoadMore flag given at construction decides whether results are appended or replace the list,
 * so each instance serves one mode.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.activity.view.GameVideoView;
import com.belnorex.meng.model.game.GameListModel;

import java.util.List;
import java.util.Map;

public class GameVideoListTask extends BaseTask {
    private GameVideoView gameVideoView;
    private boolean isLoadMore;

    public GameVideoListTask(GameVideoView gameVideoView, boolean isLoadMore) {
        this.gameVideoView = gameVideoView;
        this.isLoadMore = isLoadMore;
    }

    /**
     * Each value is turned into text by concatenation (page 2, size 20 become "2" and "20"), and
     * the whole map is sent as one JSON string under the "req" parameter.
     */
    public void request(byte type, int page, int size) {
        Map<String, String> map = BaseService.commonReq();
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("pageSize", size + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.GAME_LIST;
    }

    @Override
    public void doAfter() {
        gameVideoView.completeRequest();
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // When data is null or parses to null, the view receives no list at all.
        if (mViewResult.getData() != null) {
            List<GameListModel> gameModels = JsonUtil.Json2List(mViewResult.getData().toString(), GameListModel.class);
            if (gameModels != null) {
                if (isLoadMore) {
                    gameVideoView.requestMore(gameModels);
                } else {
                    gameVideoView.requestRefresh(gameModels);
                }
            }
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // Concatenating with "" means a null msg shows as the text "null" rather than passing
        // null.
        gameVideoView.getActivity().showShortToast("" + msg);
    }

    @Override
    public Object getEntity() {
        return null;
    }

}
