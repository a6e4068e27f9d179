package com.belnorex.meng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.MessageRecyclerViewAdapter;
import com.belnorex.meng.advert.AppAdvertActivity;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.BGAUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnRVItemLongClickListener {
    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview_list;
    MessageRecyclerViewAdapter adapter;
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;

    private List<AdvertsModel> msgAd;
    private RelativeLayout rl_ad;

    public static void startActivity(BaseActivity activity) {
        if (F.user() == null) {
            new LoginDialog(activity).builder().show();
        } else {
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
        }
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title_name.setText("消息");
        adapter = new MessageRecyclerViewAdapter(recyclerview_list, this);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnRVItemLongClickListener(this);
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, this);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter.setOnRVItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_list.setLayoutManager(manager);
        recyclerview_list.setAdapter(adapter);

        recyclerview_refresh.setCustomHeaderView(getHeadView(), true);

        //注册刷新通知
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnorex.meng.RECEIVE_PRIVATE_MESSAGE");
        intentFilter.addAction("com.belnorex.meng.RECEIVE_MESSAGE");
        registerReceiver(broadcastReceiver, intentFilter);

        getConversation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getConversation();
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnorex.meng.RECEIVE_PRIVATE_MESSAGE") || action.equals("com.belnorex.meng.RECEIVE_MESSAGE")) {
                getConversation();
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getConversation();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    public void completeRefresh() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }

    public void getConversation() {
        long cnt = TIMManager.getInstance().getConversationCount();

        Observable.just(cnt).subscribeOn(Schedulers.io()).map(new Func1<Long, List<TIMConversation>>() {
            @Override
            public List<TIMConversation> call(Long count) {
                List<TIMConversation> timConversations = new ArrayList<>();
                for (long i = 0; i < count; i++) {
                    TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
                    Log.d("ke", "get conversation. type: " + conversation.getType());
                    if (TIMConversationType.C2C.equals(conversation.getType())) {
                        if (!conversation.getPeer().equals("admin")) {
                            timConversations.add(conversation);
                        }
                    }
                }
                return timConversations;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<TIMConversation>>() {
            @Override
            public void call(final List<TIMConversation> timConversations) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            Collections.reverse(timConversations);
                            adapter.setDatas(timConversations);
                        }
                        long totleMessage = 0;
                        for (TIMConversation conversation : timConversations) {
                            totleMessage += conversation.getUnreadMessageNum();
                            setUnreadNum(totleMessage);
                        }
                        completeRefresh();
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                completeRefresh();
            }
        });
    }


    public void setUnreadNum(long num) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销通知
        unregisterReceiver(broadcastReceiver);
    }

    private View headView = null;

    private View getHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.headview_message, null, true);
        ImageView image_user_head = (ImageView) headView.findViewById(R.id.image_user_head);
        TextView text_nick = (TextView) headView.findViewById(R.id.text_nick);
        TextView content = (TextView) headView.findViewById(R.id.text_content);

        image_user_head.setImageResource(R.drawable.icon_follow_msg);
        text_nick.setText("关注");
        content.setVisibility(View.VISIBLE);
        content.setText("你关注用户的所有动态都在这里噢~");

        RelativeLayout rl_attend = (RelativeLayout) headView.findViewById(R.id.rl_attend);
        rl_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this, AttenActivity.class);
                startActivity(intent);
            }
        });

        rl_ad = (RelativeLayout) headView.findViewById(R.id.rl_ad);
        setAdHead();
        return headView;
    }

    private void setAdHead() {
        msgAd = AdvertUtil.getInstance().getMessageAD();
        if (msgAd == null || msgAd.size() == 0) {
            rl_ad.setVisibility(View.GONE);
            return;
        }

        rl_ad.setVisibility(View.VISIBLE);
        rl_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this, AppAdvertActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        TIMConversation conversation = adapter.getItem(position);
        conversation.setReadMessage();
        startActivity(new Intent(this, MessageDetailActivity.class).putExtra("peer", conversation.getPeer()));
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup viewGroup, View itemView, final int position) {
        final TIMConversation conversation = adapter.getItem(position);
        TextView text_nick = (TextView) itemView.findViewById(R.id.text_nick);
        new AlertDialog(this).builder()
                .setMsg("确定删除与" + text_nick.getText().toString() + "的会话吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TIMManager.getInstance().deleteConversationAndLocalMsgs(conversation.getType(), conversation.getPeer());
                        adapter.removeItem(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

        return true;
    }
}
