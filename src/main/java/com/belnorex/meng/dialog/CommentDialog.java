/*
 * Shows a bottom comment dialog for one target id and type: an input field with a send button,
 * plus an optional paged comment list that loads more when scrolled to the end. Tapping a reviewed
 * comment switches the input into reply mode for it, and tapping an avatar opens that user's page.
 * Sending needs text and a logged-in user, then posts a comment or a reply. This class receives
 * the result as the CommentsTask listener, updates the list or closes, and hands the result to the
 * caller's listener or shows a toast. All setters must be called before showDialog.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.CommentDialogAdapter;
import com.belnorex.meng.model.comment.CommentModel;
import com.belnorex.meng.task.CommentsListTask;
import com.belnorex.meng.task.CommentsTask;

import java.util.List;

/**
 * 评论对话框：评论列表（可隐藏）+ 输入框；type 1 专辑，2 游戏，3 动态
 */
public class CommentDialog implements CommentsTask.CommentListener {
    private BaseActivity activity;
    private int id;
    private byte type;
    private CommentsTask.CommentListener listener;
    /**
     * Current reply target. Null means a top-level comment, and it is reset to null after a
     * successful send.
     */
    private CommentModel replyModel;
    private boolean showList = true;
    /**
     * Background drawable resource; 0 keeps the layout's own background.
     */
    private int backgroundColor;

    private Dialog dialog;
    private EditText editText;
    private TextView text_none;
    private CommentDialogAdapter adapter;
    /**
     * Next page to request when loading more. A refresh always requests page 1 and then sets this
     * to 2.
     */
    private int page = 1;
    /**
     * loading blocks overlapping requests. hasMore starts false and is set only after a response,
     * so scroll loading waits for the first page.
     */
    private boolean loading, hasMore;

    public CommentDialog(BaseActivity activity, int id, byte type, CommentsTask.CommentListener listener) {
        this.activity = activity;
        this.id = id;
        this.type = type;
        this.listener = listener;
    }

    /** 回复某条评论（null 为直接评论） */
    public CommentDialog setReplyModel(CommentModel replyModel) {
        this.replyModel = replyModel;
        return this;
    }

    public CommentDialog setShowList(boolean showList) {
        this.showList = showList;
        return this;
    }

    public CommentDialog setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        return this;
    }

    public void showDialog() {
        View layout = activity.getLayoutInflater().inflate(R.layout.dialog_comment, null);
        if (backgroundColor != 0) {
            layout.setBackgroundResource(backgroundColor);
        }
        editText = (EditText) layout.findViewById(R.id.editText);
        text_none = (TextView) layout.findViewById(R.id.text_none);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        // Must come after the editText lookup, because setReply writes its hint.
        setReply(replyModel);
        layout.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        if (showList) {
            adapter = new CommentDialogAdapter(recyclerView, activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                    CommentModel model = adapter.getItem(position);
                    // A comment carrying the unreviewed placeholder id cannot be replied to; a
                    // toast says so instead.
                    if (model.getCommentId() == CommentsTask.UN_EXAMINE_ID) {
                        activity.showShortToast("该评论尚未审核");
                    } else {
                        setReply(model);
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                @Override
                public void onItemChildClick(ViewGroup parent, View childView, int position) {
                    if (childView.getId() == R.id.face) {
                        OtherUserInfoActivity.startActivity(activity, adapter.getItem(position).getUserId());
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being
                    // false means the bottom is reached. Repeated callbacks at the bottom are
                    // absorbed by the loading flag.
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        requestList(true);
                    }
                }
            });
            // The first load is a refresh, which bypasses the hasMore check.
            requestList(false);
        } else {
            // Without the list, adapter stays null, and replyAfter then closes the dialog after a
            // send.
            recyclerView.setVisibility(View.GONE);
        }
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setReply(CommentModel model) {
        replyModel = model;
        editText.setHint(model == null ? "说点什么吧" : "回复 " + model.getNick() + "：");
    }

    private void requestList(final boolean isLoadMore) {
        // Skips while a request is in flight, and skips a load-more after a short page.
        if (loading || (isLoadMore && !hasMore)) {
            return;
        }
        loading = true;
        new CommentsListTask(activity, isLoadMore, new CommentsListTask.RequestListListener() {
            @Override
            public void fail(boolean isLoadMore) {
            }

            @Override
            public void refreshDatas(List<CommentModel> datas, int count) {
                adapter.setDatas(datas);
                text_none.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                more(datas, 2);
            }

            @Override
            public void loadMoreDatas(List<CommentModel> datas, int count) {
                adapter.addMoreDatas(datas);
                more(datas, page + 1);
            }

            @Override
            public void doAfter() {
                // The loading flag is cleared only here; the fail handler leaves it untouched.
                loading = false;
            }
        }).setType(type).request(id, isLoadMore ? page : 1, 20);
    }

    /**
     * A page counts as full at 20 or more items, the page size requested. After page 2 returns 20
     * items, page becomes 3 and hasMore is true. After it returns 7 items, hasMore is false.
     */
    private void more(List<CommentModel> datas, int next) {
        hasMore = datas.size() >= 20;
        page = next;
    }

    private void send() {
        String content = editText.getText().toString().trim();
        if (content.isEmpty()) {
            activity.showShortToast("请输入评论内容");
            return;
        }
        if (F.user() == null) {
            new LoginDialog(activity).builder().show();
            return;
        }
        // Kind 1 is a direct comment with zero ids and no nick. Kind 2 is a reply carrying the
        // target comment's id and its author's user id and nick.
        new CommentsTask(activity, type).setListener(this).request(id, replyModel == null ? (byte) 1 : (byte) 2,
                replyModel == null ? 0 : replyModel.getId(), replyModel == null ? 0 : replyModel.getUserId(),
                replyModel == null ? null : replyModel.getNick(), content);
    }

    @Override
    public void replyAfter(boolean isSucc, CommentModel model, String msg) {
        // On success the input is cleared and reply mode ends. With a list, the new comment is
        // placed at the top; without one, the dialog closes. A failure keeps the typed text.
        if (isSucc) {
            editText.setText("");
            setReply(null);
            if (adapter != null) {
                adapter.addItem(0, model);
                text_none.setVisibility(View.GONE);
            } else {
                dialog.dismiss();
            }
        }
        // A caller's listener takes over the feedback entirely. Otherwise a toast shows success or
        // the failure message.
        if (listener != null) {
            listener.replyAfter(isSucc, model, msg);
        } else {
            activity.showShortToast(isSucc ? "评论成功" : msg);
        }
    }
}
