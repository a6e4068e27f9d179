/*
 * Posts a new comment or reply on an album, game or dynamic item, showing a loading dialog while
 * it runs. request stores the target id, type, recipient and text in fields before building the
 * body, because CommonMap reads _id and doSuccess later rebuilds a local CommentModel from the
 * same fields. On success the listener gets that locally built model, marked with UN_EXAMINE_ID,
 * rather than data from the server. On failure it gets false and the message.
 */
package com.belnorex.meng.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.model.comment.CommentModel;

import java.util.Map;

/**
 * 功能：评论
 */
public class CommentsTask extends BaseTask{
    /**
     * These codes share the values 1 and 2 with the album and game codes in CommentsListTask; a
     * comment_type of 3 is matched through CommentsListTask.TYPE_DYNAMIC.
     */
    public static final byte TYPE_COMMENT_1 = 1;//评论相册
    public static final byte TYPE_COMMENT_2 = 2;//评论游戏

    /**
     * This value goes into both id and commentId of the locally built model, so the listener can
     * tell a comment that has not been reviewed from one returned by the server.
     */
    public static final int UN_EXAMINE_ID = -1;//未审核的datacode

    private byte comment_type = 0;
    private BaseActivity activity;
    private int _id;
    private int toUserId;
    private String toUserNick;
    private String content;
    private byte type;
    private CommentsTask.CommentListener listener;


    public CommentsTask(BaseActivity activity,byte comment_type){
        this.activity = activity;
        this.comment_type = comment_type;
    }

    public CommentsTask setListener(CommentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A commentId of 0 leaves the key out of the body; any other value, such as 15, is sent as
     * "15". The loading dialog opened here is closed in doAfter.
     */
    public void request(int _id, byte type, int commentId, int toUserId,String toUserNick,String content) {
        activity.showLoadingDialog(activity);
        this._id = _id;
        this.type = type;
        this.toUserId = toUserId;
        this.content = content;
        this.toUserNick = toUserNick;
        Map<String, String> map = BaseService.commonReq();
        map.put("userId", String.valueOf(F.user().getUserId()));
        map.put("type", String.valueOf(type));
        if (commentId != 0) {
            map.put("commentId", String.valueOf(commentId));
        }
        map.put("toUserId", String.valueOf(toUserId));
        map.put("content", content);
        CommonMap(map);
        putParam("req", JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    /**
     * Relies on _id having already been set by request; a comment_type outside 1 to 3 adds no id
     * key.
     */
    private void CommonMap(Map<String, String> map) {
        switch (comment_type){
            case TYPE_COMMENT_1:
                map.put("albumId", String.valueOf(_id));
                break;
            case TYPE_COMMENT_2:
                map.put("gameId", String.valueOf(_id));
                break;
            case CommentsListTask.TYPE_DYNAMIC:
                map.put("dynamicId", String.valueOf(_id));
                break;
        }
    }

    /**
     * Any comment_type other than 1 or 2 posts to the dynamic endpoint.
     */
    @Override
    public String getUrl() {
        String url;
        switch (comment_type){
            case TYPE_COMMENT_1:
                url = BaseService.COMMENT_ADD_ALBUM;
                break;
            case TYPE_COMMENT_2:
                url = BaseService.COMMENT_ADD_GAME;
                break;
            case CommentsListTask.TYPE_DYNAMIC:
                url = BaseService.COMMENT_ADD_DYNAMIC;
                break;
            default:
                url = BaseService.COMMENT_ADD_DYNAMIC;
                break;
        }
        return url;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (listener != null) {
            //评论的时候混入一个未审核的标识
            CommentModel model = new CommentModel();
            model.setId(UN_EXAMINE_ID);
            model.setContent(content);
            model.setToUserId(toUserId);
            model.setFace(F.user().getFace());
            model.setNick(F.user().getNick());
            model.setUserId((int) F.user().getUserId());
            model.setToNick(toUserNick);
            model.setCommentId(UN_EXAMINE_ID);
            model.setAlbumId(_id);
            model.setGameId(_id);
            model.setDynamicId(_id);
            model.setType(type);
            listener.replyAfter(true, model,null);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if (listener != null) {
            listener.replyAfter(false, null, msg);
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
        activity.dismissLoadingDialog();
    }

    public interface CommentListener{
        void replyAfter(boolean isSucc, CommentModel replyModel, String msg);
    }
}
