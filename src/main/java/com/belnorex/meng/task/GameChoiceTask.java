/*
 * Submits the player's pick at one choice point of a game level. On success it hands the returned
 * GameModel, at the given position, to GameVideoScreenActivity.startPlayer. A loading dialog is
 * shown when the request starts and dismissed in doAfter. The four request arguments are kept in
 * fields so that the retry button in the failure dialog can call request again with exactly the
 * same values.
 */
package com.belnorex.meng.task;

import android.view.View;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.DataToastScreenDialog;
import com.belnorex.meng.gamevideo.GameVideoScreenActivity;
import com.belnorex.meng.model.game.GameModel;

import java.util.Map;

public class GameChoiceTask extends BaseTask {
    private GameVideoScreenActivity activity;
    /**
     * Never sent to the server; it is only passed back to startPlayer.
     */
    private int position;
    private int gameId;
    private int gameLevelId;
    private int gameLevelChoiceId;

    public GameChoiceTask(GameVideoScreenActivity activity) {
        this.activity = activity;
    }

    public void request(int gameId, int gameLevelId, int gameLevelChoiceId, int position) {
        this.position = position;
        this.gameId = gameId;
        this.gameLevelId = gameLevelId;
        this.gameLevelChoiceId = gameLevelChoiceId;
        activity.showLoadingDialog(activity);
        // F.user() is dereferenced without a null check, so a signed-in user is a precondition.
        // userId and token go out as separate form parameters, and userId is repeated inside the
        // "req" JSON.
        putParam("userId", String.valueOf(F.user().getUserId()));
        putParam("token", F.user().getToken());
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + F.user().getUserId());
        map.put("gameId", String.valueOf(gameId));
        map.put("gameLevelId", String.valueOf(gameLevelId));
        map.put("gameLevelChoiceId", String.valueOf(gameLevelChoiceId));
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.GAME_CHOICE;
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult != null && mViewResult.getData() != null) {
            GameModel fenZhiModel = JsonUtil.Json2T(mViewResult.getData().toString(), GameModel.class);
            // The parsed model gets setFenZhi(true) before startPlayer receives it.
            fenZhiModel.setFenZhi(true);
            activity.startPlayer(fenZhiModel, position);
        } else {
            // A response with no data takes the same path as a server failure: the retry dialog,
            // with a fixed message.
            showDataFailDialog("数据异常");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        showDataFailDialog(msg);
    }

    @Override
    public Object getEntity() {
        return null;
    }

    private void showDataFailDialog(String tips) {
        // The single button resends the request with the stored ids and position, which shows the
        // loading dialog again.
        new DataToastScreenDialog(activity).showTips("提示", tips, true, false, "重试", new DataToastScreenDialog.CallBack() {
            @Override
            public void click(View v) {
                request(gameId, gameLevelId, gameLevelChoiceId, position);
            }
        });
    }
}
