/*
 * Plays a game's video levels full screen, one after another. At the end of a level it either
 * moves on, finishes, or shows a choice menu. The launch intent carries JSON holding the level
 * list and the start level. startPlayer records the current index (v_position) and level
 * (now_GameModel), plays the URL and fetches that level's choices ahead of time. When a level
 * ends, either through the player callback or the skip button, playOverDo uses the current level's
 * flags to decide what happens next. choiceTotalModels is indexed the same way as the level list,
 * and when the activity closes it returns the current index to the caller under one of two result
 * codes.
 */
package com.belnorex.meng.gamevideo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.adapter.GameMenuAdapter;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.listener.OnShowChoseViewListener;
import com.belnorex.meng.model.game.GameChoiceModel;
import com.belnorex.meng.model.game.GameChoiceTotalModel;
import com.belnorex.meng.model.game.GameDescModel;
import com.belnorex.meng.model.game.GameModel;
import com.belnorex.meng.model.game.GameStartModel;
import com.belnorex.meng.task.GameChoiceTask;
import com.belnorex.meng.task.GameLevelChoiceTask;
import com.belnorex.meng.util.MediaUtils;
import com.belnorex.meng.util.PayPointUtil;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GameVideoScreenActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String GAME_DESC = "GAME_DESC";
    public static final String PLAY_INDEX_TAG = "PLAY_INDEX_TAG";
    public static final String PLAY_OVER = "PLAY_OVER";
    /**
     * Extra key for a start episode index; startActivity puts it in the intent, but initData takes
     * the start level from the JSON instead.
     */
    public static final String GAME_V_POSITION = "GAME_V_POSITION";// 开始的哪一集

    /**
     * When F.user() returns null, shows a LoginDialog and does not launch. Otherwise starts the
     * activity for a result with request code 0, so the caller's onActivityResult receives
     * PLAY_INDEX_X or PLAY_INDEX_OVER.
     */
    public static void startActivity(BaseActivity baseActivity, String gameModels_Json, int v_position) {
        if (F.user() == null) {
            new LoginDialog(baseActivity).builder().show();
        } else {
            Intent intent = new Intent(baseActivity, GameVideoScreenActivity.class);
            intent.putExtra(GAME_DESC, gameModels_Json);
            intent.putExtra(GAME_V_POSITION, v_position);
            baseActivity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Result code set by finishCallBack when the user leaves mid-game; the data carries the
     * current index under PLAY_INDEX_TAG.
     */
    public static final int PLAY_INDEX_X = 22;
    /**
     * Result code set by finishGameOver after the last level; the data carries the index under
     * PLAY_OVER.
     */
    public static final int PLAY_INDEX_OVER = 23;
    /**
     * Has one entry per level, created as placeholders by initData, so get(v_position) and
     * set(index) stay within range. setChoiceTotal replaces an entry once that level's choices
     * arrive.
     */
    private List<GameChoiceTotalModel> choiceTotalModels = new ArrayList<>();// 全部选项【数量和分支集相等】

    private GamePlayerView player;
    private PowerManager.WakeLock wakeLock;
    private View rootView;
    private GameDescModel gameDescModel = null;// 游戏
    private List<GameModel> gameChose_memory_list;// 剧集列表
    private GameModel now_GameModel = null;
    private GameVideoScreenActivity activity;
    /**
     * Set only by the player's end callback and cleared by startPlayer; onResume checks it so a
     * finished level is not resumed.
     */
    private boolean isPlayOver = false;// 视频是否播放完毕
    /**
     * Zero-based index into gameChose_memory_list of the level now playing.
     */
    private int v_position = 0;// 集数

    @Bind(R.id.layout_menu)
    View layout_menu;

    @Bind(R.id.menu_listView)
    ListView menu_listView;

    @Bind(R.id.menu_image)
    ImageView menu_image;

    private GameMenuAdapter gameMenuAdapter;

    @OnClick({R.id.menu_break, R.id.tv_break, R.id.layout_chose})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.menu_break:// 返回
                finishCallBack();
                break;

            // Skipping pauses playback and runs the same end-of-level logic as a natural finish,
            // but leaves isPlayOver false.
            case R.id.tv_break:// 跳过本集
                player.pausePlay();// 暂停播放
                playOverDo();
                break;

            case R.id.layout_chose:// 章节选择
                player.operatorPanl();
                onShowChoseViewListener.show();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        super.onKeyUp(keyCode, event);
        return false;
    }

    private Handler sHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters. The views must be bound and the player and level list must be
        // built before startPlayer runs, because it uses all three.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sHandler = new Handler();
        // Hides the system bars now, and the listener below hides them again whenever they
        // reappear.
        sHandler.post(mHideRunnable);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                sHandler.post(mHideRunnable); //重新隐藏
            }
        });
        activity = this;
        rootView = getLayoutInflater().from(this).inflate(R.layout.activity_game_video_screen, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        initView();
        initPlayer();
        initData();
        startPlayer(gameChose_memory_list.get(v_position), v_position);
    }

    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {  //设置需要隐藏的Flag
            int hideFlags;
            // Immersive mode and the fullscreen flag exist from KitKat on. Older versions can only
            // hide the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                hideFlags = View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else {
                hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            getWindow().getDecorView().setSystemUiVisibility(hideFlags);
        }
    };

    private void initView() {
        menu_listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gameMenuAdapter = new GameMenuAdapter(this);
        menu_listView.setAdapter(gameMenuAdapter);
        menu_listView.setOnItemClickListener(this);
    }

    /**
     * Parses the launch JSON into GameStartModel. The one-based start level becomes a zero-based
     * index, and any index outside the list falls back to 0. For example, with 3 levels,
     * startLevel 2 gives 1, while startLevel 0 or 5 gives -1 or 4 and is reset to 0.
     */
    private void initData() {
        GameStartModel startModel = JsonUtil.Json2T(getIntent().getStringExtra(GAME_DESC), GameStartModel.class);
        gameChose_memory_list = startModel.getGameLevels();
        v_position = startModel.getStartLevel() - 1;
        if (v_position < 0 || v_position >= gameChose_memory_list.size())
            v_position = 0;
        for (int i = 0; i < gameChose_memory_list.size(); i++) {
            GameChoiceTotalModel totalModel = new GameChoiceTotalModel();
            totalModel.setIndex(i);
            choiceTotalModels.add(totalModel);
        }
    }

    private void initPlayer() {
        // Keeps the screen bright while the video plays. Because the lock is not reference
        // counted, one release in onPause undoes any number of acquires, and onResume takes it
        // again.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        player = new GamePlayerView(this, rootView) {
            @Override
            public GamePlayerView toggleProcessDurationOrientation() {
                // When getScreenOrientation() is 1, hides the stream button and sets duration
                // orientation 0. For any other value it shows the button and sets 1.
                hideSteam(getScreenOrientation() == 1);
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public GamePlayerView setPlaySource(List<VideoijkBean> url) {
                return super.setPlaySource(url);
            }
        }
                .setTitle("")//设置头
                .setProcessDurationOrientation(0)//设置竖屏显示
                .setScaleType(1)//设置填充
                .forbidTouch(false)
                .hideSteam(true)//隐藏码流按钮
                .hideCenterPlayer(true)//隐藏中心开始按钮
                .hideCenterPlayer(true)//隐藏中心开始按钮
                .setOnlyFullScreen(true);//设置只有全屏

        // Connects the player's chapter button to the same chooser dialog as layout_chose, and its
        // end-of-video event to playOverCallBack.
        player.setChoseMemory(onShowChoseViewListener);
        player.setPlayOverCallBack(playOverCallBack);
    }

    /**
     * Builds a fresh level chooser with the current index highlighted and the full level list.
     */
    OnShowChoseViewListener onShowChoseViewListener = new OnShowChoseViewListener() {
        @Override
        public void show() {
            ChoseMemoryDialog choseMemoryDialog = new ChoseMemoryDialog(activity)
                    .setVposition(v_position)
                    .setOnRvClickListener(new ChoseMemoryDialog.OnRvClickListener() {
                        @Override
                        public void result(GameModel menuModel, int position) {
                            // Tapping the level already playing does nothing. An unlocked level
                            // preloads its pop image and starts from the beginning, and a locked
                            // one only shows a toast.
                            if (position != v_position) {// 不是当前章节
                                if (menuModel.isUnlock()) {// 是否已解锁
                                    GlideUtil.getInstance().preloadImage(activity, menuModel.getPopUrl());
                                    startPlayer(menuModel, position);
                                } else {
                                    showShortToast( "该剧情尚未解锁");
                                }
                            }
                        }
                    })
                    .setDatas(gameChose_memory_list);
            choseMemoryDialog.showDialog();
        }
    };

    GamePlayerView.PlayOverCallBack playOverCallBack = new GamePlayerView.PlayOverCallBack() {
        @Override
        public void over(int position) {
            isPlayOver = true;
            playOverDo();
        }
    };

    // 播放
    public void startPlayer(GameModel gameModel, int v_position) {
        if (gameModel.isFenZhi() && v_position + 1 < gameChose_memory_list.size()) {// 分支视频，解锁当前集
            gameChose_memory_list.get(v_position).setUnlock(true);
        }

        layout_menu.setVisibility(View.GONE);
        this.v_position = v_position;
        this.now_GameModel = gameModel;
        VideoijkBean videoBean = new VideoijkBean();
        videoBean.setUrl(gameModel.getUrl());
        player.setPlaySource(videoBean);
        player.startPlay();
        // Seeks to 0 after starting, so replaying a level restarts it instead of resuming from the
        // old position.
        player.seekTo(0);
        this.isPlayOver = false;
        if (StringUtil.isNotBlank(gameModel.getPopUrl()))
            GlideUtil.getInstance().preloadImage(activity, gameModel.getPopUrl());
        menu_image.setVisibility(View.GONE);
        Log.d("PopUrl", "PopUrl:" + gameModel.getPopUrl() + "——————是否为分支:" + gameModel.isFenZhi() + "——————v_position:" + v_position);
        // Hides the menu, pop image and choice list left over from the previous level's end
        // screen.
        menu_listView.setVisibility(View.GONE);

        // Requests this level's choices while the video plays, so they can be shown as soon as it
        // ends. The request is skipped once the entry is marked loaded.
        if (!choiceTotalModels.get(v_position).isLoad()) { // 预先加载本集选项
            new GameLevelChoiceTask(this, false).request(gameModel.getGameId(), gameModel.getId(), v_position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameChoiceModel gameChoiceModel = gameMenuAdapter.getItem(position);
        if (gameChoiceModel.isLoca()) {
            if (position == 0)
                finish();
            else if (position == 1)
                startPlayer(gameChose_memory_list.get(v_position), v_position);
        } else {
            // A type-2 choice with a positive price that the user has not already taken first
            // triggers a pay-point request with code 3 and a purchase dialog. On confirm, if the
            // user's gold is below the price, a recharge dialog opens and no request is sent.
            if (gameChoiceModel.getType() == 2 && gameChoiceModel.getGold() > 0 && !gameChoiceModel.isHasChoose()) {
                PayPointUtil.getInstance().request(gameChoiceModel.getGameId(), (byte) 3);
                new VipDialog(activity, "该选项将消耗" + gameChoiceModel.getGold() + "猫币\n这点小钱，对您不算什么~", "我要购买", gameChoiceModel.getGold(), new VipDialog.OkCallBack() {
                    @Override
                    public void ok() {
                        if (F.user().getGold() < gameChoiceModel.getGold()) {// 金币不足
                            RechargeDialog rechargeDialog = new RechargeDialog(activity);
                            rechargeDialog.setTitle("余额不足，无法购买\n花点小钱才符合您的土豪气质", "我要充值").showDialog();
                        } else {
                            new GameChoiceTask(activity).request(gameChoiceModel.getGameId(), gameChoiceModel.getGameLevelId(), gameChoiceModel.getId(), v_position);
                        }
                    }
                }).showDialog();
            } else {
                new GameChoiceTask(activity).request(gameChoiceModel.getGameId(), gameChoiceModel.getGameLevelId(), gameChoiceModel.getId(), v_position);
            }
        }
    }

    /**
     * The pop image is shown only when the current level has a non-blank pop URL. Branch videos
     * then advance or end the game, while other levels open the choice menu.
     */
    private void playOverDo() {// 本集播放完毕
        if (StringUtil.isNotBlank(now_GameModel.getPopUrl())) {
            menu_image.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, menu_image, now_GameModel.getPopUrl(), false);
        } else {
            menu_image.setVisibility(View.GONE);
        }
        if (now_GameModel.isFenZhi()) {
            // The final level in the list ends the game and returns PLAY_INDEX_OVER instead of
            // advancing.
            if (v_position == gameChose_memory_list.size() - 1) { // last
                activity.finishGameOver();
            } else {
                // An end branch shows the two local options, quit or replay, on a black menu. Any
                // other branch goes straight on to the next level in the list.
                if (now_GameModel.isOver()) {// 最后一个分支
                    gameMenuAdapter.setDatas(getLocaGameChoice());
                    menu_listView.setVisibility(View.VISIBLE);
                    layout_menu.setBackgroundColor(getResources().getColor(R.color.black));
                    layout_menu.setVisibility(View.VISIBLE);
                } else {// 普通
                    startPlayer(gameChose_memory_list.get(v_position + 1), v_position + 1);
                }
            }
        } else {// 是选项 没播放过，第一次播放到视频情节结束，需要展示情节
            layout_menu.setVisibility(View.VISIBLE);
            // Uses choices that were already loaded. Otherwise it requests them now, with the task
            // flag set to true.
            if (choiceTotalModels.get(v_position).isLoad()) {
                showFenZhiView(choiceTotalModels.get(v_position));
            } else {
                new GameLevelChoiceTask(this, true).request(now_GameModel.getGameId(), now_GameModel.getId(), v_position);
            }
        }
    }

    /**
     * For type 1, it builds a one-off GameModel marked as a branch and plays it under the same
     * index, so when it ends playOverDo takes the branch path. For type 2, it lists the choices,
     * but only when the list is non-null; other types and null input change nothing.
     */
    public void showFenZhiView(GameChoiceTotalModel gameChoiceTotalModel) {
        if (gameChoiceTotalModel != null) {
            if (gameChoiceTotalModel.getType() == 1) { // 直接播放分支
                GameModel gameModel = new GameModel();
                gameModel.setPopUrl(null);
                gameModel.setFenZhi(true);
                gameModel.setUrl(gameChoiceTotalModel.getUrl());
                activity.startPlayer(gameModel, v_position);
            } else if (gameChoiceTotalModel.getType() == 2) {// 展示选择
                if (gameChoiceTotalModel.getChoices() != null) {
                    menu_listView.setVisibility(View.VISIBLE);
                    gameMenuAdapter.setDatas(gameChoiceTotalModel.getChoices());
                }
            }
        }
    }

    /**
     * Stores the loaded choices at index and marks them loaded, which stops startPlayer and
     * playOverDo from requesting them again. When cache is true, it shows the choices for the
     * current v_position, which is not necessarily index.
     */
    public void setChoiceTotal(GameChoiceTotalModel gameChoiceTotalModel, int index, boolean cache) {
        gameChoiceTotalModel.setIndex(index);
        gameChoiceTotalModel.setLoad(true);
        choiceTotalModels.set(index, gameChoiceTotalModel);
        if (cache) {
            showFenZhiView(choiceTotalModels.get(v_position));
        }
    }

    /**
     * The two entries are flagged local so onItemClick handles them by position: 0 quits and 1
     * replays. Their order must match those checks.
     */
    private List<GameChoiceModel> getLocaGameChoice() {
        List<GameChoiceModel> gameRefreshModels = new ArrayList<>();
        String quiteStr = "A.退出游戏，我要孤独终老";
        String retryStr = "B.重启本轮剧情，时光倒流";
        GameChoiceModel quiteModel = new GameChoiceModel();
        quiteModel.setLoca(true);
        quiteModel.setDesc(quiteStr);
        GameChoiceModel retryModel = new GameChoiceModel();
        retryModel.setLoca(true);
        retryModel.setDesc(retryStr);
        gameRefreshModels.add(quiteModel);
        gameRefreshModels.add(retryModel);
        return gameRefreshModels;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes false to MediaUtils.muteAudioFocus and acquires the wake lock again after onPause
        // released it.
        MediaUtils.muteAudioFocus(this, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        if (player != null) {
            // A level that has finished stays on its end screen instead of being resumed.
            if (!isPlayOver)
                player.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stopPlay();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (player != null) {
            player.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCallBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the current index so the caller can record how far the user got.
     */
    private void finishCallBack() {
        Intent it = new Intent();
        it.putExtra(PLAY_INDEX_TAG, v_position);
        setResult(PLAY_INDEX_X, it);
        finish();
    }

    private void finishGameOver() {
        Intent it = new Intent();
        it.putExtra(PLAY_OVER, v_position);
        setResult(PLAY_INDEX_OVER, it);
        finish();
    }
}
