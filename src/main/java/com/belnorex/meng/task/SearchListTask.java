/*
 * Runs a paged album search for a SearchResultTabFragment and sends the parsed result to either
 * the fragment's refresh path or its load-more path. Configure the task with the fluent iSRefresh
 * and setAlbumId setters before calling request(), because albumId is read while the request is
 * built and isRefresh is read when the answer arrives. doAfter ends the fragment's request state
 * and hides the loading dialog. Failures are logged and shown as a toast.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.fragment.SearchResultTabFragment;
import com.belnorex.meng.model.SearchListModel;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

public class SearchListTask extends BaseTask {

    private SearchResultTabFragment fragment;
    /**
     * Selects refreshSuccess or loadMoreSuccess in doSuccess, and defaults to load-more.
     */
    private boolean isRefresh = false;
    /**
     * Zero means no album filter, and the albumId key is then left out of the request.
     */
    private int albumId = 0;

    public SearchListTask(SearchResultTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Optional keys are left out rather than sent empty: userId only when a user is signed in,
     * type only when it is non-zero, and defaultKeyWord only when it is not blank. keyWord is
     * always sent, and a null keyWord becomes the text "null" through the string concatenation.
     * Page size is fixed at 10.
     */
    public void request(byte type, String keyWord, String defaultKeyWord, int page) {
        Map<String, String> map = BaseService.commonReq();
        if (F.user() != null) {
            map.put("userId", "" + F.user().getUserId());
        }
        if (albumId != 0) {
            map.put("albumId", "" + albumId);
        }
        if (type != 0) {
            map.put("type", "" + type);
        }
        map.put("keyWord", "" + keyWord);
        if (StringUtil.isNotBlank(defaultKeyWord)) {
            map.put("defaultKeyWord", "" + defaultKeyWord);
        }
        map.put("page", "" + page);
        map.put("pageSize", "10");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    public SearchListTask iSRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
        return this;
    }

    public SearchListTask setAlbumId(int albumId) {
        this.albumId = albumId;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH_LIST;
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            // If parsing yields null, an empty model takes its place so the fragment calls below
            // still run.
            SearchListModel searchListModel = JsonUtil.Json2T(mViewResult.getData().toString(), SearchListModel.class);
            if (searchListModel == null) {
                searchListModel = new SearchListModel();
            }
            if (isRefresh) {
                fragment.refreshSuccess(searchListModel.getAlbums());
                fragment.setHasResult(searchListModel.isHasResult());
            } else {
                fragment.loadMoreSuccess(searchListModel.getAlbums());
            }
        } else {
            // With no data, a refresh first marks the search as having no result and then passes
            // an empty list. A load-more only gets the empty list.
            if (isRefresh) {
                fragment.setHasResult(false);
                fragment.refreshSuccess(new ArrayList<>());
            } else {
                fragment.loadMoreSuccess(new ArrayList<>());
            }
        }
    }

    @Override
    public void doAfter() {
        fragment.completeRequest();
        // The dialog is dismissed only while the fragment is still attached to an activity.
        if (fragment.getActivity() != null) {
            fragment.activity().dismissLoadingDialog();
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        LogUtil.d("searchList:" + msg);
        fragment.activity().showShortToast("" + msg);
    }

    @Override
    public void doLogin() {

    }
}
