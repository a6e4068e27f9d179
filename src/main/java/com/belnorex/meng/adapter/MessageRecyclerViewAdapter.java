package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.enums.ChatType;
import com.belnorex.frame.enums.SystemUid;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.chat.ChatAlbumDo;
import com.belnorex.frame.model.chat.ChatDo;
import com.belnorex.frame.model.chat.ChatSuperTextDo;
import com.belnorex.frame.model.chat.ChatTextDo;
import com.belnorex.meng.ContentParse;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.JsonUtil;
import com.belnorex.meng.util.SmileUtils;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideCircleBorderform;
import com.belnorex.meng.util.glide.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageRecyclerViewAdapter extends BGARecyclerViewAdapter<TIMConversation> {

    BaseActivity activity;

    public MessageRecyclerViewAdapter(RecyclerView recyclerView, BaseActivity activity) {//调用父类构造器以及传入Layout
        super(recyclerView, R.layout.item_message_item);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, final int position, final TIMConversation item) {
        final long unreadCount = item.getUnreadMessageNum();
        TextView text_unread_num = bgaViewHolderHelper.getTextView(R.id.text_unread_num);
        if (unreadCount > 0) {
            text_unread_num.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                text_unread_num.setText(R.string.message_max_num);
            } else {
                text_unread_num.setText(String.valueOf(unreadCount));
            }
        } else {
            text_unread_num.setVisibility(View.GONE);
        }
        bgaViewHolderHelper.setObj(item);//这一行此刻显示的会话
        Observable.just(item).subscribeOn(Schedulers.io())
                .map(new Func1<TIMConversation, List<TIMMessage>>() {
                    @Override
                    public List<TIMMessage> call(TIMConversation timConversation) {
                        return timConversation.getLastMsgs(1);
                    }
                })
                .map(new Func1<List<TIMMessage>, List<ChatDo>>() {
                    @Override
                    public List<ChatDo> call(List<TIMMessage> timMessages) {
                        List<ChatDo> list = new ArrayList<ChatDo>();
                        for (TIMMessage msg : timMessages) {
                            for (int i = 0; i < msg.getElementCount(); i++) {
                                TIMElem elem = msg.getElement(i);
                                if (elem.getType() == TIMElemType.Custom) {
                                    TIMCustomElem customElem = (TIMCustomElem) elem;
                                    String customData = YGUtil.getMessageContent(customElem);
                                    if (!StringUtil.isBlank(customData)) {
                                        ChatDo chatDo = JsonUtil.Json2T(customData, ChatDo.class);
                                        if (chatDo != null) {
                                            if (chatDo.getUser() != null && chatDo.getUser().getUserId() != F.user().getUserId()) {
                                                UserDao.getInstance(BaseApplication.getInstance()).saveOrUpdateUser(chatDo.getUser());
                                            }
                                            if (chatDo.getToUser() != null && chatDo.getToUser().getUserId() != F.user().getUserId()) {
                                                UserDao.getInstance(BaseApplication.getInstance()).saveOrUpdateUser(chatDo.getToUser());
                                            }
                                            chatDo.setTimestamp(msg.timestamp() * 1000);
                                            list.add(chatDo);
                                        }
                                    }
                                }
                            }
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ChatDo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<ChatDo> chatDos) {
                if (bgaViewHolderHelper.getObj() != item)//这一行已改显示别的会话
                    return;
                TextView text_content = bgaViewHolderHelper.getTextView(R.id.text_content);
                ImageView image_user_head = bgaViewHolderHelper.getImageView(R.id.image_user_head);
                for (ChatDo chatDo : chatDos) {
                    ChatType chatType = ChatType.getType(chatDo.getType());
                    if (chatType == null)
                        text_content.setText("请更新到最新版本");
                    else switch (chatType) {
                        case IMAGE:
                            text_content.setText("[图片]");
                            break;
                        case TEXT:
                            ChatTextDo chatTextDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatTextDo.class);
                            if (chatTextDo != null)
                                text_content.setText(SmileUtils.getSmiledText(activity, chatTextDo.getText()));
                            break;
                        case SUPERTEXT:
                            ChatSuperTextDo chatSuperDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatSuperTextDo.class);
                            if (chatSuperDo != null)
                                text_content.setText(ContentParse.getSimpleText(StringUtil.contentFilter(chatSuperDo.getText())));
                            break;
                        case IMAGE_ALBUM:
                            ChatAlbumDo chatImageDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatAlbumDo.class);
                            if (chatImageDo != null)
                                text_content.setText(chatImageDo.getDsc());
                            break;
                        case VIDEO_ALBUM:
                            ChatAlbumDo chatVideoDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatAlbumDo.class);
                            if (chatVideoDo != null)
                                text_content.setText(chatVideoDo.getDsc());
                            break;
                        case IMAGE_DYNAMIC:
                            ChatAlbumDo chatImageDynamicDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatAlbumDo.class);
                            if (chatImageDynamicDo != null)
                                text_content.setText(ContentParse.getRichText(StringUtil.contentFilter(chatImageDynamicDo.getDsc()), activity));
                            break;
                        case VIDEO_DYNAMIC:
                            ChatAlbumDo chatVideoDynamicDo = JsonUtil.Json2T(chatDo.getBody().toString(), ChatAlbumDo.class);
                            if (chatVideoDynamicDo != null)
                                text_content.setText(ContentParse.getRichText(StringUtil.contentFilter(chatVideoDynamicDo.getDsc()), activity));
                            break;
                        default:
                            text_content.setText("[请更新到最新版本]");
                            break;
                    }
                    UserModel userDo = chatDo.getUser();
                    if (userDo == null) {

                    } else if (F.isSystemUid(userDo.getUserId())) {
                        SystemUid systemUid = SystemUid.getSystem(userDo.getUserId());
                        if (systemUid != null)
                            switch (systemUid) {
                                case DYNAMIC:
                                    GlideImageUtil.setPhotoResourceId(activity, new GlideCircleBorderform(activity), R.drawable.icon_dynamic_message, image_user_head);
                                    bgaViewHolderHelper.setText(R.id.text_nick, "动态通知");
                                    bgaViewHolderHelper.setTextColorRes(R.id.text_nick, R.color.colorAccent);
                                    bgaViewHolderHelper.setVisibility(R.id.text_system, View.GONE);
                                    break;
                                case SYSTEM:
                                    userDo = chatDo.getUser();
                                    GlideImageUtil.setPhotoResourceId(activity, new GlideCircleBorderform(activity), R.drawable.icon_dynamic_message, image_user_head);
                                    bgaViewHolderHelper.setText(R.id.text_nick, userDo.getNick());
                                    bgaViewHolderHelper.setTextColorRes(R.id.text_nick, R.color.colorAccent);
                                    bgaViewHolderHelper.setVisibility(R.id.text_system, View.VISIBLE);
                                    bgaViewHolderHelper.setText(R.id.text_time,DateUtil.getFormatTime(chatDo.getTimestamp()));
                                    break;
                            }
                    } else {
                        if (userDo.getUserId() == 100000l)
                            continue;
                        if (chatDo.getToUser() != null)
                            if (chatDo.getUser().getUserId() == F.user().getUserId())
                                userDo = chatDo.getToUser();
                            else
                                userDo = chatDo.getUser();
                        if (userDo == null) {
                            return;
                        }
                        GlideImageUtil.setPhotoFast(activity, new GlideCircleBorderform(activity), userDo.getFace(), image_user_head, YGUtil.getDefaultHead(userDo.getSex()));
                        bgaViewHolderHelper.setText(R.id.text_nick, userDo.getNick());
                        bgaViewHolderHelper.setTextColorRes(R.id.text_nick, R.color.text_default_d);
                        bgaViewHolderHelper.setVisibility(R.id.text_system, View.GONE);
                        bgaViewHolderHelper.setText(R.id.text_time,DateUtil.getFormatTime(chatDo.getTimestamp()));
                    }

                }
            }
        });
    }


}
