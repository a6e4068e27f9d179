/*
 * Fetches one page of comments for an album, a game or a dynamic item and hands the parsed list
 * and total count to a RequestListListener. The caller sets the type with setType and then calls
 * request. Both CommonMap and getUrl read that type, so it picks the id key in the request body
 * and the endpoint together. The isLoadMore flag, fixed at construction, decides whether results
 * go to loadMoreDatas or refreshDatas, and fail echoes it back so the listener knows which list
 * operation failed.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.comment.CommentModel;
import com.belnorex.meng.model.comment.CommentToalModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：评论列表
 */
public class CommentsListTask extends BaseTask{
    /**
     * These type codes are shared with CommentsTask, which matches its dynamic case through
     * TYPE_DYNAMIC.
     */
    public static final byte TYPE_ALBUM = 1;
    public static final byte TYPE_GAME = 2;
    public static final byte TYPE_DYNAMIC = 3;
    /**
     * Stays 0 until setType is called; with 0, CommonMap adds no id key and getUrl falls back to
     * the album list URL.
     */
    private byte type = 0;
    private BaseActivity activity;
    private boolean isLoadMore;
    private RequestListListener listener;

    public CommentsListTask(BaseActivity activity, boolean isLoadMore, RequestListListener listener){
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.listener = listener;
    }

    public CommentsListTask setType(byte type) {
        this.type = type;
        return this;
    }

    /**
     * Builds the common request map, adds paging and the type-specific id, and posts it serialized
     * as the "req" parameter alongside the common parameters. For example, with TYPE_GAME,
     * request(42, 1, 20) sends page "1", pageSize "20" and gameId "42" to COMMENT_LIST_GAME.
     */
    public void request(int id,int page, int size){

        Map<String, String> map = BaseService.commonReq();
        map.put("page",page + "");
        map.put("pageSize",size + "");
        CommonMap(map,id);
        putParam("req",JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());

    }

    private void CommonMap(Map<String, String> map, int id) {
        switch (type){
            case TYPE_ALBUM:
                map.put("albumId", String.valueOf(id));
                break;
            case TYPE_GAME:
                map.put("gameId", String.valueOf(id));
                break;
            case TYPE_DYNAMIC:
                map.put("dynamicId", String.valueOf(id));
                break;
        }
    }

    @Override
    public String getUrl() {
        String url;
        switch (type){
            case TYPE_ALBUM:
                url = BaseService.COMMENT_LIST_ALBUM;
                break;
            case TYPE_GAME:
                url = BaseService.COMMENT_LIST_GAME;
                break;
            case TYPE_DYNAMIC:
                url = BaseService.COMMENT_LIST_DYNAMIC;
                break;
            default:
                url = BaseService.COMMENT_LIST_ALBUM;
                break;
        }
        return url;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // The server data is parsed into a CommentToalModel. A null comment list becomes an empty
        // list, so listeners never receive null. If parsing yields null, no listener method is
        // called.
        if(listener != null){
            if(mViewResult.getData() != null){
                CommentToalModel toalModel = JsonUtil.Json2T(mViewResult.getData().toString(),CommentToalModel.class);
                if(toalModel != null){
                    if(isLoadMore){
                        listener.loadMoreDatas(toalModel.getComments() == null ? new ArrayList<>() : toalModel.getComments(), toalModel.getCount());
                    }else{
                        listener.refreshDatas(toalModel.getComments() == null ? new ArrayList<>() : toalModel.getComments(),toalModel.getCount());
                    }
                }
            }else{
                // A response with no data at all is reported as an empty page with a count of 0.
                if(isLoadMore){
                    listener.loadMoreDatas(new ArrayList<>(),0);
                }else{
                    listener.refreshDatas(new ArrayList<>(),0);
                }
            }
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // The failure message is shown as a toast before the listener is told, and that happens
        // even when no listener is set.
        activity.showShortToast(msg);
        if(listener != null){
            listener.fail(isLoadMore);
        }
    }

    @Override
    public void doLogin() {
        new LoginDialog(activity).builder().show();
    }

    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        if(listener != null){
            listener.doAfter();
        }
    }

    public interface RequestListListener{
        void fail(boolean isLoadMore);
        void refreshDatas(List<CommentModel> datas,int count);
        void loadMoreDatas(List<CommentModel> datas,int count);
        void doAfter();
    }

}
