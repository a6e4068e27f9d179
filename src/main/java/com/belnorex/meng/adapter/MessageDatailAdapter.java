package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.enums.ChatType;
import com.belnorex.frame.model.chat.ChatAlbumDo;
import com.belnorex.frame.model.chat.ChatDo;
import com.belnorex.frame.model.chat.ChatDynamicDo;
import com.belnorex.frame.model.chat.ChatSuperTextDo;
import com.belnorex.frame.model.chat.ChatTextDo;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.ContentParse;
import com.belnorex.meng.R;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideUtil;

/**
 * Description:聊天详情适配器
 */
public class MessageDatailAdapter extends BGARecyclerViewAdapter<TIMMessage> {

    private ChatDo chat;
    private BaseActivity activity;

    public MessageDatailAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_message_detail);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.layout_album_video);
        helper.setItemChildClickListener(R.id.layout_album_picture);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TIMMessage model) {
        RelativeLayout layout_album_picture = helper.getView(R.id.layout_album_picture);
        RelativeLayout layout_album_video = helper.getView(R.id.layout_album_video);

        TIMElem elem = model.getElement(0);
        if (elem.getType() == TIMElemType.Custom) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            String customData = YGUtil.getMessageContent(customElem);
            if (!StringUtil.isBlank(customData)) {
                chat = JsonUtil.Json2T(customData, ChatDo.class);
                chat.setTimestamp(model.timestamp() * 1000);
            } else {//没有内容的消息：这一行只显示时间，不沿用上一条消息
                helper.getTextView(R.id.text_time).setText(DateUtil.getFormatTime(model.timestamp() * 1000));
                helper.getTextView(R.id.text_dsc).setText("");
                layout_album_picture.setVisibility(View.GONE);
                layout_album_video.setVisibility(View.GONE);
                return;
            }
            final ChatType type = ChatType.getType(chat.getType());
            helper.getTextView(R.id.text_time).setText(DateUtil.getFormatTime(chat.getTimestamp()));
            if (type == null)//本版本不认识的消息类型
                return;
            switch (type) {
                case TEXT:
                    ChatTextDo chatTextDo = JsonUtil.Json2T(chat.getBody().toString(), ChatTextDo.class);
                    if (chatTextDo != null)
                        helper.getTextView(R.id.text_dsc).setText(chatTextDo.getText());
                    layout_album_picture.setVisibility(View.GONE);
                    layout_album_video.setVisibility(View.GONE);
                    break;
                case SUPERTEXT:
                    ChatSuperTextDo superTextDo = JsonUtil.Json2T(chat.getBody().toString(), ChatSuperTextDo.class);
                    TextView text_content = helper.getTextView(R.id.text_dsc);
                    if (superTextDo != null) {
                        text_content.setMovementMethod(LinkMovementMethod.getInstance());
                        text_content.setText(ContentParse.getRichText(StringUtil.contentFilter(superTextDo.getText()), activity));
                    }
                    layout_album_picture.setVisibility(View.GONE);
                    layout_album_video.setVisibility(View.GONE);
                    break;
                case IMAGE_ALBUM:
                    ChatAlbumDo chatImageDo = JsonUtil.Json2T(chat.getBody().toString(), ChatAlbumDo.class);
                    if (chatImageDo != null) {
                        helper.getTextView(R.id.text_dsc).setText(chatImageDo.getDsc());
                        GlideUtil.getInstance().loadCornerImage(activity, helper.getImageView(R.id.image_album_picture), chatImageDo.getUrl());
                    }
                    layout_album_picture.setVisibility(View.VISIBLE);
                    layout_album_video.setVisibility(View.GONE);
                    break;
                case VIDEO_ALBUM:
                    ChatAlbumDo chatVideoDo = JsonUtil.Json2T(chat.getBody().toString(), ChatAlbumDo.class);
                    if (chatVideoDo != null) {
                        helper.getTextView(R.id.text_dsc).setText(chatVideoDo.getDsc());
                        GlideUtil.getInstance().loadCornerImage(activity, helper.getImageView(R.id.image_album_video), chatVideoDo.getUrl());
                    }
                    layout_album_picture.setVisibility(View.GONE);
                    layout_album_video.setVisibility(View.VISIBLE);
                    break;
                case IMAGE_DYNAMIC:
                    Log.d("Dynamic_Click","chat.getBody().toString()==="+chat.getBody().toString());
                    ChatDynamicDo chatImageDynamicDo = JsonUtil.Json2T(chat.getBody().toString(), ChatDynamicDo.class);
                    if (chatImageDynamicDo != null) {
                        helper.getTextView(R.id.text_dsc).setMovementMethod(LinkMovementMethod.getInstance());
                        helper.getTextView(R.id.text_dsc).setText( ContentParse.getRichText(StringUtil.contentFilter(chatImageDynamicDo.getDsc()),activity));
                        Log.d("Dynamic_Click","chatDynamicDo.getDsc()===="+chatImageDynamicDo.getDsc());
                        GlideUtil.getInstance().loadCornerImage(activity, helper.getImageView(R.id.image_album_picture), chatImageDynamicDo.getUrl());
                    }
                    layout_album_picture.setVisibility(View.VISIBLE);
                    layout_album_video.setVisibility(View.GONE);
                    break;
                case VIDEO_DYNAMIC:
                    ChatAlbumDo chatVideoDynamicDo = JsonUtil.Json2T(chat.getBody().toString(), ChatAlbumDo.class);
                    if (chatVideoDynamicDo != null) {
                        helper.getTextView(R.id.text_dsc).setMovementMethod(LinkMovementMethod.getInstance());
                        helper.getTextView(R.id.text_dsc).setText(ContentParse.getRichText(StringUtil.contentFilter(chatVideoDynamicDo.getDsc()),activity));
                        GlideUtil.getInstance().loadCornerImage(activity, helper.getImageView(R.id.image_album_video), chatVideoDynamicDo.getUrl());
                    }
                    layout_album_picture.setVisibility(View.GONE);
                    layout_album_video.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public TIMMessage getLastItem() {
        return getItem(getItemCount() - 1);
    }

    public TIMMessage getFristItem() {
        return getItem(0);
    }
}
