/*
 * Loads the description of one game for GameIntroduceActivity and passes the parsed GameDescModel
 * to initDesc. A progress dialog covers the request and is dismissed in doAfter. A server failure
 * or a response without data opens a dialog whose only button finishes the activity.
 */
package com.belnorex.meng.task;

import android.view.View;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.DataToastDialog;
import com.belnorex.meng.gamevideo.GameIntroduceActivity;
import com.belnorex.meng.model.game.GameDescModel;
import com.belnorex.meng.util.StringUtil;

import java.util.Map;

public class GameIntroduceTask extends BaseTask {
    private GameIntroduceActivity activity;

    public GameIntroduceTask(GameIntroduceActivity activity) {
        this.activity = activity;
    }

    public void request(long gameId) {
        activity.showProgressDialog("加载中", activity, true);
        // Requires a signed-in user, because F.user() is read without a null check. userId and
        // token go out as form parameters, and userId again inside "req".
        putParam("userId", String.valueOf(F.user().getUserId()));
        putParam("token", F.user().getToken());
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", "" + F.user().getUserId());
        map.put("gameId", String.valueOf(gameId));
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.GAME_DESC;
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult != null && mViewResult.getData() != null) {
            GameDescModel gameDescModel = JsonUtil.Json2T(mViewResult.getData().toString(), GameDescModel.class);
            activity.initDesc(gameDescModel);
        }else{
            requestFail("请求失败");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        requestFail(msg);
    }

    private void requestFail(String tips){
        // When StringUtil.isBlank reports the message blank, a default prompt is shown in its
        // place.
        if(StringUtil.isBlank(tips)){
            tips = "请求失败，请重试";
        }
        new DataToastDialog(activity).showTips("提示", tips, true, false, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    public Object getEntity() {
        return null;
    }
}
