/*
 * Shows a one-to-one chat history with the user whose id arrives in the "peer" intent extra.
 * Messages are kept newest first. initData opens the conversation, loads the latest page and
 * starts a ChatPresenter, whose showMessage callback puts each incoming message at the top.
 * Scrolling to the bottom fetches an older page, anchored on the adapter's last item. Taps on
 * album or dynamic cards parse the message's JSON payload and open the matching album, video or
 * profile screen.
 */
package com.belnorex.meng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.enums.ChatType;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.chat.ChatAlbumDo;
import com.belnorex.frame.model.chat.ChatDo;
import com.belnorex.frame.model.chat.ChatDynamicDo;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.IM.presenter.ChatPresenter;
import com.belnorex.meng.IM.presenter.ChatView;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.MessageDatailAdapter;
import com.belnorex.meng.adapter.decoration.SpacesItemDecoration;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

/**
 * 聊天详情界面
 */
public class MessageDetailActivity extends BaseActivity implements ChatView ,BGAOnItemChildClickListener{

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout refreshLayout;


    /**
     * Assigned in initData and read by the scroll listener to fetch older pages, so paging only
     * works once initData has run.
     */
    private TIMConversation conversation;
    private ChatPresenter presenter;
    /**
     * Kept as a string for the chat SDK, and parsed to a long for the local user lookup.
     */
    private String peer;
    private UserModel user;
    private MessageDatailAdapter adapter;
    private String userId;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Used both for the first page loaded in initData and for each older page fetched while
     * scrolling.
     */
    private int pageSize = 20;
    /**
     * Guards against stacked requests. It is set before each page request and cleared in both
     * callbacks, so a failed request does not block later paging.
     */
    private boolean isGetingMessage = false;

    @OnClick({R.id.back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back://返回
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_message);
        ButterKnife.bind(this);
        // initView must run first: initData calls adapter.setDatas, and the started presenter may
        // call showMessage, and both need the adapter.
        initView();
        initData();
    }

    private void initView(){
        adapter = new MessageDatailAdapter(this,recyclerView);
        adapter.setOnItemChildClickListener(this);
        linearLayoutManager = new LinearLayoutManager (this,LinearLayoutManager.VERTICAL,false);
        int spanLeftRight = ScreenUtil.dip2px(this, 17);
        int spanTopBottom = ScreenUtil.dip2px(this, 10);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spanLeftRight, spanTopBottom));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Paging is triggered only from scroll events, so nothing loads until the user actually
        // scrolls to the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到底部时加载更早的消息
                if (isSlideToBottom(recyclerView) && !isGetingMessage) {//上一页未回来时不再重复请求
                    isGetingMessage = true;
                    // The list runs newest to oldest, so the adapter's last item is the oldest
                    // message shown and serves as the anchor for fetching up to pageSize earlier
                    // messages.
                    conversation.getMessage(pageSize,adapter.getLastItem() , new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int code, String desc) {
                            isGetingMessage = false;
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            isGetingMessage = false;
                            // An empty page adds nothing and leaves the flag cleared, so each new
                            // scroll to the bottom asks again.
                            if (timMessages.size()>0)
                            adapter.addMoreDatas(timMessages);

                        }
                    });

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });
    }


    private void initData(){
        peer = getIntent().getStringExtra("peer");
        // Long.parseLong throws NumberFormatException if the extra is missing or not numeric,
        // which would stop onCreate here.
        user = UserDao.getInstance(this).getUser(Long.parseLong(peer));
        if (user != null) {
            userId = user.getUserId()+"";
        }
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,peer);
        presenter = new ChatPresenter(this,conversation.getPeer(),TIMConversationType.C2C);
        if (user != null) {
            title_name.setText(user.getNick());
        }
        // The presenter is started even when no local user is found; only the initial history load
        // depends on the user.
        presenter.start();
        if(user == null){
            Log.e("1111111111111", "chatActivity —— imId or user is null");
        }else{
            // getLastMsgs returns at most pageSize of the newest messages, and setDatas replaces
            // whatever the adapter held.
            List<TIMMessage> messageList = conversation.getLastMsgs(pageSize);
            adapter.setDatas(messageList);
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initData, so the check covers an activity destroyed before
        // that point.
        if (presenter != null){
            presenter.stop();
        }
    }

    @Override
    public void showMessage(TIMMessage message) {
        // Position 0 is the newest slot in this newest-first list. notifyDataSetChanged then
        // redraws every row.
        adapter.addFirstItem(message);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        TIMMessage timMessage = adapter.getItem(position);
        // Only the first element is examined, so a message whose card data sits in a later element
        // opens nothing.
        TIMElem elem = timMessage.getElement(0);
        if (elem.getType() == TIMElemType.Custom) {
            TIMCustomElem e = (TIMCustomElem) elem;
            String chatStr = YGUtil.getMessageContent(e);
            if(StringUtil.isBlank(chatStr))//没有内容的消息，无处可跳
                return;
            // The parsed message is kept in the field chat and replaced on every tap.
            chat = JsonUtil.Json2T(chatStr, ChatDo.class);
            ChatType type = ChatType.getType(chat.getType());
            // The tapped child view narrows the choice: the picture card handles the two image
            // types and the video card the two video types. Any other combination does nothing.
            switch (childView.getId()) {
                case R.id.layout_album_picture://点击图片时
                    if(type==ChatType.IMAGE_ALBUM){//点击图片相册时跳转图片详情界面
                        albumDo = JsonUtil.Json2T(chat.getBody().toString(), ChatAlbumDo.class);
                        if (albumDo != null)
                            AlbumImageActivity.startActivity(this, albumDo.getAlbumId(),albumDo.getIsVr());
                    }
                    if(type==ChatType.IMAGE_DYNAMIC) {//跳转他人主页
                        dynamicDo = JsonUtil.Json2T(chat.getBody().toString(), ChatDynamicDo.class);
                        if (dynamicDo != null)
                            OtherUserInfoActivity.startActivity(this, (int)dynamicDo.getUserId(), 1, dynamicDo.getDynamicId());
                    }
                    break;
                case R.id.layout_album_video:
                    if(type==ChatType.VIDEO_ALBUM){//点击视频相册时跳转视频详情界面
                        albumDo = JsonUtil.Json2T(chat.getBody().toString(), ChatAlbumDo.class);
                        if (albumDo == null)
                            return;
                        // The album payload is copied into an AlbumModel so the player screen
                        // receives the id, description and URL it reads.
                        AlbumModel model = new AlbumModel();
                        model.setId(albumDo.getAlbumId());
                        model.setDsc(albumDo.getDsc());
                        model.setUrl(albumDo.getUrl());
                        model.setType(2);//视频
                        model.setTitle(model.getTitle());
                        HPlayerActivity.startActivity(this, model);
                    }
                    if (type == ChatType.VIDEO_DYNAMIC) {//跳转他人主页
                        dynamicDo = JsonUtil.Json2T(chat.getBody().toString(), ChatDynamicDo.class);
                        if (dynamicDo != null)
                            OtherUserInfoActivity.startActivity(this, (int)dynamicDo.getUserId(), 1, dynamicDo.getDynamicId());
                    }
                    break;
            }
        }
    }
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The list counts as at the bottom once visible extent plus scrolled offset reaches the
        // full range, e.g. extent 800 plus offset 1200 against range 2000 gives true. A null view
        // gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * These hold the most recently parsed payloads and are overwritten on each tap.
     */
    ChatDo chat ;
    ChatAlbumDo albumDo;
    ChatDynamicDo dynamicDo;
}
