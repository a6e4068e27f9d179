/*
 * Shows one game's introduction screen: title, cover, release date, episode and participation
 * counts, description, a collapsible list of player avatars and a paged comment list that supports
 * replies. Callers enter through the static startActivity methods, which open a login dialog
 * instead when no user is signed in. onCreate shows the title and cover from the passed list model
 * and sends a GameIntroduceTask for the id. initDesc then swaps in the shared gameDescModel, whose
 * id drives the comment requests, the start button and replies. The comment adapter's position 0
 * always holds a null header slot, and v_position, returned by the video screen, is handed to
 * GameStartTask on the next start.
 */
package com.belnorex.meng.gamevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.DateUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.adapter.CommentDialogAdapter;
import com.belnorex.meng.adapter.GamePlayerAdapter;
import com.belnorex.meng.dialog.CommentDialog;
import com.belnorex.meng.dialog.DataToastScreenDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.listener.AppBarStateChangeListener;
import com.belnorex.meng.model.comment.CommentModel;
import com.belnorex.meng.model.game.GameDescModel;
import com.belnorex.meng.model.game.GameListModel;
import com.belnorex.meng.model.game.GamerModel;
import com.belnorex.meng.task.CommentsListTask;
import com.belnorex.meng.task.CommentsTask;
import com.belnorex.meng.task.GameIntroduceTask;
import com.belnorex.meng.task.GameStartTask;
import com.belnorex.meng.util.BGAUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  游戏简介页面
 */
public class GameIntroduceActivity extends BaseActivity implements AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate, CommentsTask.CommentListener,BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    /**
     * Intent extra key under which both startActivity overloads store a serializable
     * GameListModel, read back in initExtra.
     */
    public static final String GAME_INFO="GAME_INFO";
    @Bind(R.id.back)
    ImageView back;
    //标题
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.title_name2)
    TextView title_name2;
    //顶部图标
    @Bind(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    //顶部帧布局
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //带阴影的文字部分布局
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @Bind(R.id.layout_start)
    RelativeLayout layout_start;
    //游戏玩家头像列表
    @Bind(R.id.listView)
    RecyclerView listView;
    //展开更多
    @Bind(R.id.iv_model_more)
    ImageView iv_model_more;

    //游戏介绍部分控件
    @Bind(R.id.cover_map)
    ImageView cover_map;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_des_content)
    TextView tv_des_content;
    @Bind(R.id.tv_gameCount)
    TextView tv_gameCount;

    //评论相关
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    @Bind(R.id.text_none)
    TextView text_none;
    @Bind(R.id.tv_comment_counts)
    TextView tv_comment_counts;

    /**
     * Comment list adapter; after each first-page load its item 0 is null, so real comments start
     * at position 1.
     */
    private CommentDialogAdapter adapter;
    private GamePlayerAdapter gamePlayerAdapter;


    /**
     * 评论page
     */
    private int comment_Page = 1;
    /**
     * 游戏 数据坐标
     */
    private int v_position = 0;

    //游戏头像只显示两个
    private final int showMaxPlayers=2;

    //游戏介绍
    private GameDescModel gameDescModel=new GameDescModel();
    /**
     * Opens the screen only for a signed-in user; otherwise a LoginDialog is shown and nothing is
     * started.
     */
    public static void startActivity(BaseActivity activity,GameListModel model){
        if(F.user() == null){
            new LoginDialog(activity).builder().show();
        }else{
            Intent intent=new Intent(activity,GameIntroduceActivity.class);
            intent.putExtra(GAME_INFO,model);
            activity.startActivity(intent);
        }
    }
    /**
     * Variant for callers that know only the id: it builds a GameListModel carrying just that id,
     * so the first screen has no title or cover until initDesc receives fuller data.
     */
    public static void startActivity(BaseActivity activity,int id){
        if(F.user() == null){
            new LoginDialog(activity).builder().show();
        }else{
            GameListModel model=new GameListModel();
            model.setId(id);
            Intent intent=new Intent(activity,GameIntroduceActivity.class);
            intent.putExtra(GAME_INFO,model);
            activity.startActivity(intent);
        }


    }

    @OnClick({R.id.back, R.id.text_none,R.id.btn_start,R.id.iv_model_more})
    public void Click(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            //展开更多游戏玩家
            case R.id.iv_model_more:
                // The Boolean tag and both list tags are written only by setPlayersView, when
                // there are more players than showMaxPlayers; tag true means the full list is
                // showing.
                boolean isOpen=(Boolean)v.getTag();
                if(isOpen){
                    //已经展开，就收起
                    List<GamerModel> newModels=(List<GamerModel>)v.getTag(R.id.list_tag2);
                    gamePlayerAdapter.setDatas(newModels);
                    iv_model_more.setImageResource(R.drawable.icon_game_corrow_bottom);

                }else{
                    //未展开，现在去展开
                    List<GamerModel> allModels=(List<GamerModel>)v.getTag(R.id.list_tag);
                    gamePlayerAdapter.setDatas(allModels);
                    iv_model_more.setImageResource(R.drawable.icon_game_corrow_top);
                }
                // Flips the stored state so the next tap does the opposite, e.g. collapsed (false)
                // shows all and becomes true.
                v.setTag(!isOpen);
                break;
            //数据加载中。。、数据加载失败重试
            case R.id.text_none:
                // text_none doubles as the retry target after a failed load, so a tap reloads the
                // first comment page.
                requestList(false);
                break;
            //开始游戏
            case R.id.btn_start:
                // Starts play from v_position, the index last reported back by
                // GameVideoScreenActivity, or 0 if nothing came back.
                new GameStartTask(this).setVPosition(v_position).request(gameDescModel.getId());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        // Views must be bound before initExtra, because initExtra calls initDesc, which writes to
        // them.
        ButterKnife.bind(this);
        initExtra();
        initView();
        initData();




    }
    private void initExtra(){
        // Only URL and title are copied, so the cover and title can show while GameIntroduceTask
        // fetches the full description by id.
        GameListModel model= (GameListModel) getIntent().getSerializableExtra(GAME_INFO);

        gameDescModel.setUrl(model.getUrl());
        gameDescModel.setTitle(model.getTitle());

        initDesc(gameDescModel);
        new GameIntroduceTask(this).request(model.getId());

    }
    /**
     *  更新游戏详情
     */
    public void initDesc(GameDescModel model){
        // A null model is ignored and leaves the current gameDescModel and views unchanged.
        if(model!=null){
            // Replacing the shared model means later comment requests, replies and the start
            // button all use this model's id.
            gameDescModel=model;
            if(StringUtil.isNotBlank(model.getTitle())){
                title_name.setText(model.getTitle());
                title_name2.setText(model.getTitle());
            }

            if(StringUtil.isNotBlank(model.getDesc())){
                tv_des_content.setText(model.getDesc());
            }
            // Builds the summary line from episode size and play count, e.g. size 5 and gameCount
            // 12 give "剧集:5集 · 已参与12次".
            tv_gameCount.setText("剧集:"+model.getSize()+"集 · 已参与"+model.getGameCount()+"次");
            if(model.getReleaseTime()!=null){
                time.setText(DateUtil.longToStrng(model.getReleaseTime().getTime()));
            }
            if(StringUtil.isNotBlank(model.getUrl())){
                GlideUtil.getInstance().loadImage(this,cover_map,model.getUrl(),true);
            }

            // The start button fades in and comments load only once a non-zero game id is known,
            // since both requests are keyed by that id.
            if(model.getId()!=0){
                AlphaAnimation alphaAnimation=new AlphaAnimation(0.0F,1.0F);
                //渐显时长500毫秒
                alphaAnimation.setDuration(500);
                // setFillAfter keeps the view fully opaque after the 500 ms fade instead of
                // snapping back to the start alpha.
                alphaAnimation.setFillAfter(true);
                layout_start.setAnimation(alphaAnimation);
                //开始动画
                alphaAnimation.start();
                layout_start.setVisibility(View.VISIBLE);
                requestList(false);
            }

            setPlayersView(model.getGameModels());

        }

    }

    /**
     * 为游戏玩家头像列表赋值
     */
    private void setPlayersView(List<GamerModel> gamerModels){

        // A null or empty list leaves the avatar list and the more button as they were.
        if(gamerModels!=null && gamerModels.size()>0){
            if(gamerModels.size()<=showMaxPlayers){
                gamePlayerAdapter.setDatas(gamerModels);
            }else{
                List<GamerModel> newModels=new ArrayList<GamerModel>();
                // Copies only the first showMaxPlayers entries, e.g. five players show two while
                // the full five are kept on the button tag for expanding.
                for(int i=0;i<showMaxPlayers;i++){
                    newModels.add(gamerModels.get(i));
                }
                //赋值展开和收起开关是否打开
                gamePlayerAdapter.setDatas(newModels);
                iv_model_more.setVisibility(View.VISIBLE);
                iv_model_more.setImageResource(R.drawable.icon_game_corrow_bottom);
                iv_model_more.setTag(R.id.list_tag,gamerModels);
                iv_model_more.setTag(R.id.list_tag2,newModels);
                // Starts in the collapsed state, matching the downward arrow set above.
                iv_model_more.setTag(false);


            }

        }
    }

    private void initView() {
        collapsing_toolbar.setTitle("");
        toolbar.setTitle("");
        // Both titles are blanked so the toolbar shows no default title; the visible title comes
        // from title_name, faded by the app bar listener.
        setSupportActionBar(toolbar);
        // Disables the over-scroll glow on the player list.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gamePlayerAdapter=new GamePlayerAdapter(listView,this);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mgr);
        listView.setAdapter(gamePlayerAdapter);

    }
    /**
     * 初始化数据
     */
    private void initData() {

        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, this);
        // Shows the loading-more footer so scrolling to the bottom triggers
        // onBGARefreshLayoutBeginLoadingMore.
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        adapter = new CommentDialogAdapter(recyclerview, this).setShowLine(false);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mgr);
        recyclerview.setAdapter(adapter);


        // title_name is opaque only when the app bar is fully collapsed; when expanded or in
        // between it is hidden.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state,int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title_name.setAlpha(0.0F);
                }else if (state == State.COLLAPSED) {
                    //折叠状态
                    title_name.setAlpha(1.0F);
                }else {
                    title_name.setAlpha(0.0F);
                    //中间状态
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GamerModel model=gamePlayerAdapter.getItem(position);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //每次返回的时候更新P坐标类型int
        switch (resultCode) {
            case GameVideoScreenActivity.PLAY_INDEX_X:
                v_position = data.getExtras().getInt("PLAY_INDEX_TAG", 0);
                break;
            case GameVideoScreenActivity.PLAY_INDEX_OVER:
                // On PLAY_INDEX_OVER the index comes from the "PLAY_OVER" extra and a dialog tells
                // the user the game has ended; its button callback does nothing more.
                v_position = data.getExtras().getInt("PLAY_OVER", 0);
                new DataToastScreenDialog(this).showTips("提示", "游戏已结束", false, true, "确定", new DataToastScreenDialog.CallBack() {
                    @Override
                    public void click(View v) {

                    }
                });
                break;
        }
    }

    /**
     * 加载完成后收起加载框
     */
    public void completeRequest() {
        // Stops both the pull-to-refresh and the load-more indicators, because one callback closes
        // either kind of request.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }
    /**
     * 评论列表
     */
    private void requestList(final boolean isLoadMore) {
        // Tag is reset to false at each request and set to true whenever text_none is shown with a
        // message.
        text_none.setTag(false);
        if(!isLoadMore){
            // Only a first-page load hides the empty or error message; a load-more leaves it as it
            // is.
            text_none.setVisibility(View.GONE);
        }

        new CommentsListTask(this, isLoadMore, new CommentsListTask.RequestListListener() {
            @Override
            public void refreshDatas(List<CommentModel> models, int commentCounts) {
                tv_comment_counts.setText("评论（"+commentCounts+"）");
                if (models != null && models.size() > 0) {
                    // After a first page with comments the next load-more asks for page 2.
                    comment_Page = 2;
                } else {
                    text_none.setText("暂无评论，还不快抢沙发");
                    text_none.setTag(true);
                    text_none.setVisibility(View.VISIBLE);
                }
                // Inserts the null header at position 0; onItemChildClick skips it and replyAfter
                // inserts new comments just below it.
                models.add(0,null);
                adapter.setDatas(models);

            }
            @Override
            public void fail(boolean isLoadMore) {
                if (!isLoadMore) {
                    text_none.setText("请求失败，请点击屏幕重试");
                    text_none.setTag(true);
                    text_none.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void loadMoreDatas(List<CommentModel> models,int commentCounts) {
                adapter.addMoreDatas(models);
                // The page counter advances only when rows came back, e.g. page 2 returning 20
                // comments makes the next request page 3, while an empty page is asked again
                // later.
                if(models.size()>0){
                    tv_comment_counts.setText("评论（"+commentCounts+"）");
                    comment_Page++;
                }
            }
            @Override
            public void doAfter() {
                completeRequest();

            }
        }).setType((byte) 2).request(gameDescModel.getId(), isLoadMore ? comment_Page : 1, 20);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Appends the next page through requestList(true); doAfter later ends the load-more
        // indicator via completeRequest.
        requestList(true);
        return false;
    }
    @Override
    public void replyAfter(boolean isOk, CommentModel model,String msg) {
        if (isOk){
            text_none.setVisibility(View.GONE);
            showShortToast("评论成功");
            // A new comment is inserted at index 1, just under the null header, and only when the
            // adapter already holds items.
            if(adapter.getItemCount()>0){
                adapter.addItem(1, model);
            }

            recyclerview.scrollToPosition(1);
        } else{
            showShortToast(""+msg);
        }

    }


    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        CommentModel model=adapter.getItem(position);
        // A null item, the header at position 0, opens no profile.
        if(model!=null){
            OtherUserInfoActivity.startActivity(this,model.getUserId());
        }
    }

    /**
     * 回复
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // No reply dialog opens until a real game id has arrived.
        if(gameDescModel.getId()!=0){
            CommentModel model=adapter.getItem(position);
            // A commentId of -1 marks a comment still under review, which cannot be replied to;
            // the header row reaches the dialog with a null reply model.
            if(model!=null && model.getCommentId()==-1){
                showShortToast("该评论尚未审核");
            }else {
                new CommentDialog(this,gameDescModel.getId(), (byte) 2, this).setReplyModel(model).setShowList(false).showDialog();
            }
        }
    }
}
