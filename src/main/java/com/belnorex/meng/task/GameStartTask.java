/*
 * Requests a game's start data. If the data holds at least one level, it opens
 * GameVideoScreenActivity with the raw response JSON and the position set by setVPosition. The
 * response is parsed into GameStartModel only to check the level list; the activity receives the
 * original string, not the parsed model. A loading dialog covers the request, and every failure
 * path ends in a short toast.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.gamevideo.GameVideoScreenActivity;
import com.belnorex.meng.model.game.GameStartModel;

import java.util.Map;

public class GameStartTask extends BaseTask {
    private BaseActivity activity;

    /**
     * Stays 0 unless setVPosition is called. doSuccess reads it when the response arrives, so it
     * must be set before then.
     */
    private int v_position;

    public GameStartTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(long gameId) {
        activity.showLoadingDialog(activity);
        // F.user() is used without a null check, so a signed-in user is a precondition.
        putParam("userId", String.valueOf(F.user().getUserId()));
        putParam("token", F.user().getToken());
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + F.user().getUserId());
        map.put("gameId", String.valueOf(gameId));
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    public GameStartTask setVPosition(int v_position) {
        this.v_position = v_position;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.GAME_START;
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
            GameStartModel startModel = JsonUtil.Json2T(mViewResult.getData().toString(), GameStartModel.class);
            // A failed parse, a null level list and an empty level list all count as a game
            // without levels, so a list of size 0 shows the toast and opens nothing.
            if (startModel==null||startModel.getGameLevels() == null || startModel.getGameLevels().size() <= 0) {
                activity.showShortToast("游戏无关卡");
            }else {
                GameVideoScreenActivity.startActivity(activity, mViewResult.getData().toString(), v_position);
            }
        } else {
            activity.showShortToast( "数据异常");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public Object getEntity() {
        return null;
    }
}
