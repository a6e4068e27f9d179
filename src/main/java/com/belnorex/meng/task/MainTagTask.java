/*
 * Fetches the hot tag list for the mall tab and passes it to TabMallFragment. request shows a
 * loading dialog on the fragment's activity and posts the type as JSON under req. doSuccess parses
 * the data into HomeTagModel objects for initTagList, and doAfter dismisses the dialog.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.fragment.TabMallFragment;
import com.belnorex.meng.model.HomeTagModel;

import java.util.List;
import java.util.Map;

/**
 * Describe: 热门标签请求
 */
public class MainTagTask extends BaseTask {

    private TabMallFragment fragment;
    private BaseActivity activity;

    public MainTagTask(TabMallFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached to a BaseActivity here, because the activity is
        // cast once and kept for showing and dismissing the dialog.
        this.activity = (BaseActivity) fragment.getActivity();
    }

    public void request(byte type) {

        activity.showLoadingDialog(activity);
        Map<String, String> map = BaseService.commonReq();
        map.put("type", "" + type);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.HOME_TAG_ALBUM;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {

        if (mViewResult.getData() != null) {
            List<HomeTagModel> homeTagModelList = JsonUtil.Json2List(
                    mViewResult.getData().toString(), HomeTagModel.class);
            fragment.initTagList(homeTagModelList);
        } else {
            fragment.showLoadTagFailView();
        }
    }

    @Override
    public void doLogin() {

    }

    @Override
    public void doFail(ViewResult result, String msg) {

        fragment.showLoadTagFailView();
    }

    @Override
    public void doAfter() {

        activity.dismissLoadingDialog();
    }
}
