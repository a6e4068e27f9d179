/*
 * Fetches the choices at one level of a game and passes the GameChoiceTotalModel, together with
 * the caller's position and the show flag, to GameVideoScreenActivity.setChoiceTotal. The show
 * flag set at construction decides whether the request is visible. When it is true, a loading
 * dialog covers the request and failures open a retry dialog. When it is false, no dialog appears
 * and failures are dropped. The ids and the position are stored so that a retry resends the same
 * request.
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
import com.belnorex.meng.model.game.GameChoiceTotalModel;

import java.util.Map;

public class GameLevelChoiceTask extends BaseTask {
    private GameVideoScreenActivity activity;
    private int position;
    private int gameId;
    private int gameLevelId;
    /**
     * Fixed for the task's lifetime. request, doAfter and showDataFailDialog all check it, so the
     * loading dialog is dismissed only when it was shown.
     */
    private boolean show;

    public GameLevelChoiceTask(GameVideoScreenActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    public void request(int gameId, int gameLevelId, int position) {
        this.position = position;
        this.gameId = gameId;
        this.gameLevelId = gameLevelId;
        if (show) {
            activity.showLoadingDialog(activity);
        }
        // F.user() is dereferenced directly, so a signed-in user is required before calling
        // request.
        putParam("userId", String.valueOf(F.user().getUserId()));
        putParam("token", F.user().getToken());
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + F.user().getUserId());
        map.put("gameId", String.valueOf(gameId));
        map.put("gameLevelId", String.valueOf(gameLevelId));
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.GAME_LEVEL_CHOICE;
    }

    @Override
    public void doAfter() {
        if (show) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult != null && mViewResult.getData() != null) {
            GameChoiceTotalModel totalModel = JsonUtil.Json2T(mViewResult.getData().toString(), GameChoiceTotalModel.class);
            activity.setChoiceTotal(totalModel, position, show);
        } else {
            // Missing data takes the same path as a server failure.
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
        if (show) {
            // Retry calls request on this same task with the stored gameId, gameLevelId and
            // position; since show is still true, the loading dialog appears again.
            new DataToastScreenDialog(activity).showTips("提示", tips, true, false, "重试", new DataToastScreenDialog.CallBack() {
                @Override
                public void click(View v) {
                    request(gameId, gameLevelId, position);
                }
            });
        }
    }
}
