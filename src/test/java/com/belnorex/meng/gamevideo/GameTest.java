/*
 * Covers the game tab and the interactive-video flow against the test server. The game list's two
 * pages are refreshed and paged; a row opens an introduction with players and comments. The start
 * button opens the player screen, and after each video the tests pick a menu choice. openGames(),
 * introduce() and startGame() build those screens. watch() advances the clock by one full video,
 * after which the choice menu or the next video should appear. playing() reads the path the player
 * was given, and paths are compared against FILES. The tests expect users 10001 and 10002 to hold
 * 100 and 5 gold. Each paid choice costs 10 gold, and a refused one leaves the first level's video
 * playing.
 */
package com.belnorex.meng.gamevideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.RechargeCoinActivity;
import com.belnorex.meng.adapter.GameVideoListAdapter;
import com.belnorex.meng.fragment.GameFragment;
import com.belnorex.meng.model.game.GameListModel;
import com.dou361.ijkplayer.widget.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends MediaTestCase {
    /**
     * Every asserted video path is this prefix followed by a file name.
     */
    private static final String FILES = "http://localhost:18765/files/";

    /** the game tab (MainActivity's tab_3) with its two pages loaded */
    private MainActivity openGames() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tab is clicked directly, and settle() lets both pages load before their lists are
        // read.
        main.findViewById(R.id.tab_3).performClick();
        settle();
        return main;
    }

    /** the game tab's view (the other tabs have lists of their own) */
    private static View games(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof GameFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no game tab");
    }

    /** the list of page 0 (最新) or 1 (最热) */
    private static RecyclerView page(MainActivity main, int index) {
        ViewPager pager = (ViewPager) games(main).findViewById(R.id.viewpager);
        return (RecyclerView) pager.getChildAt(index).findViewById(R.id.recyclerview_list);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter's data, not from row views, so rows that were never
        // laid out still count.
        for (GameListModel game : ((GameVideoListAdapter) list.getAdapter()).getDatas()) {
            titles.add(game.getTitle());
        }
        return titles;
    }

    private GameIntroduceActivity introduce(int gameId) {
        GameListModel game = new GameListModel();
        game.setId(gameId);
        // Only the id is set on the model. The introduction must fetch the rest by that id, and id
        // 99 is how the failure test gets an unknown game.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameIntroduceActivity.class)
                .putExtra(GameIntroduceActivity.GAME_INFO, game);
        return open(GameIntroduceActivity.class, intent);
    }

    private GameVideoScreenActivity startGame(long userId) throws Exception {
        login(userId, false);
        // The start button opens the player screen, and openNext() returns that screen.
        introduce(1).findViewById(R.id.btn_start).performClick();
        settle();
        return (GameVideoScreenActivity) openNext();
    }

    private static String playing(Activity screen) {
        return ((IjkVideoView) screen.findViewById(R.id.video_view)).getVideoPath();
    }

    /** plays the current video to its end */
    private void watch() {
        // The tests expect one full DURATION of idle time to take the player to the end of its
        // video.
        idleFor(IjkVideoView.DURATION);
    }

    private void choose(Activity screen, int index) {
        ListView menu = (ListView) screen.findViewById(R.id.menu_listView);
        // getView builds a row for index so that the click can be made even when the ListView has
        // laid out no children.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        settle();
    }

    private String menuItem(Activity screen, int index) {
        ListView menu = (ListView) screen.findViewById(R.id.menu_listView);
        return text(menu.getAdapter().getView(index, null, menu), R.id.content);
    }

    @Test
    public void listsNewestAndHottestThenRefreshesAndLoadsMore() throws Exception {
        MainActivity main = openGames();
        assertEquals(Arrays.asList("闺蜜宝盒", "恋爱公寓"), titles(page(main, 0)));
        assertEquals(Arrays.asList("恋爱公寓", "闺蜜宝盒"), titles(page(main, 1)));
        ViewPager banner = (ViewPager) ((ViewGroup) games(main).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());

        for (int i = 0; i < 20; i++) {
            // Each new game is a clone of the seeded game at index 1, so editing the new one
            // leaves the seeded record as it was. Ids 100 to 119 and growing release times make
            // "新游戏19" the newest.
            JSONObject game = (JSONObject) server.table("games").getJSONObject(1).clone();
            game.put("id", 100 + i);
            game.put("title", "新游戏" + i);
            game.put("releaseTime", 1800000000000L + i);
            server.table("games").add(game);
        }
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) games(main).findViewById(R.id.recyclerview_refresh)).beginRefreshing();
        settle();
        RecyclerView newest = page(main, 0);
        assertEquals("新游戏19", titles(newest).get(0));
        newest.scrollBy(0, 100000);
        settle();
        // The expected 22 is the 2 seeded games plus the 20 added. Scrolling to the end after the
        // refresh must load the rest.
        assertEquals(22, titles(newest).size());
    }

    @Test
    public void rowOpensTheIntroductionWithPlayersAndComments() throws Exception {
        login(10001, false);
        JSONObject comment = new JSONObject();
        comment.put("id", 50);
        comment.put("userId", 10002);
        comment.put("gameId", 1);
        comment.put("content", "剧情好甜");
        server.table("comments").add(comment);
        MainActivity main = openGames();
        page(main, 0).getChildAt(0).findViewById(R.id.photo).performClick();
        GameIntroduceActivity intro = (GameIntroduceActivity) openNext();
        String text = screenText(intro);
        // The text of the whole screen is passed as the failure message, so a failed check prints
        // what the screen showed.
        assertTrue(text, text.contains("闺蜜宝盒") && text.contains("剧集:2集 · 已参与30次") && text.contains("阿萌"));
        assertTrue(text, text.contains("评论（1）") && text.contains("剧情好甜"));
        RecyclerView comments = (RecyclerView) intro.findViewById(R.id.recyclerview_list);
        // Tapping a comment opens the comment dialog. The new comment is stored with the game's id
        // as the string "1".
        click(comments.getChildAt(0));
        ((EditText) inDialog(R.id.editText)).setText("想玩第二关");
        click(inDialog(R.id.send));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.find("comments", "content", "想玩第二关").getString("gameId"));
        // The author is shown as followed at first, and one tap switches the button to "关注他"
        // (follow).
        assertEquals("已关注", text(intro, R.id.atten));
        click(intro.findViewById(R.id.atten));
        assertEquals("关注他", text(intro, R.id.atten));
    }

    @Test
    public void failedLoadShowsTheReasonAndCloses() throws Exception {
        login(10001, false);
        GameIntroduceActivity intro = introduce(99);
        // An unknown game id shows the server's "游戏不存在" (game does not exist) message. Confirming
        // it finishes the introduction.
        assertEquals("游戏不存在", dialogText(R.id.content));
        click(inDialog(R.id.ok));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void playsLevelsThroughAFreeChoiceToTheEnd() throws Exception {
        GameVideoScreenActivity screen = startGame(10001);
        assertEquals(FILES + "g1l1.mp4", playing(screen));
        click(screen.findViewById(R.id.layout_chose));
        RecyclerView list = (RecyclerView) inDialog(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second level is still locked at the start, so choosing it only shows a toast.
        list.getChildAt(1).performClick();
        assertEquals("该剧情尚未解锁", ShadowToast.getTextOfLatestToast());

        watch();
        assertEquals("A.约她去看电影(免费)", menuItem(screen, 0));
        assertEquals("B.送她一束玫瑰(10猫币)", menuItem(screen, 1));
        // This follows the free path: g1l1, then choice A's g1c111, then level 2's g1l2, then
        // g1b12. After the last video the screen finishes with PLAY_INDEX_OVER, and the server
        // records level 2 for the user.
        choose(screen, 0);
        assertEquals(FILES + "g1c111.mp4", playing(screen));
        watch();
        assertEquals(FILES + "g1l2.mp4", playing(screen));
        watch();
        assertEquals(FILES + "g1b12.mp4", playing(screen));
        watch();
        assertEquals(GameVideoScreenActivity.PLAY_INDEX_OVER, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(2, server.find("plays", "userId", 10001).getIntValue("level"));
    }

    @Test
    public void theScreenStaysLitOnlyWhileThePlayerIsShown() throws Exception {
        login(10001, false);
        introduce(1).findViewById(R.id.btn_start).performClick();
        settle();
        ActivityController<GameVideoScreenActivity> screen =
                Robolectric.buildActivity(GameVideoScreenActivity.class, nextStarted()).setup();
        settle();
        PowerManager.WakeLock lit = ShadowPowerManager.getLatestWakeLock();
        // The wake lock must be held only between resume and pause. It is dropped on pause/stop,
        // taken again on restart/resume and dropped on destroy.
        assertTrue(lit.isHeld());
        screen.pause().stop();
        assertFalse(lit.isHeld());
        screen.restart().resume();
        assertTrue(lit.isHeld());
        screen.pause().stop().destroy();
        assertFalse(lit.isHeld());
    }

    @Test
    public void startsAtTheReachedLevelAndReplaysAnEarlierOne() throws Exception {
        JSONObject play = new JSONObject();
        play.put("userId", 10001);
        play.put("gameId", 1);
        play.put("level", 2);
        // A play record at level 2 makes the screen open at g1l2. Choosing the first entry in the
        // chooser replays g1l1.
        server.table("plays").add(play);
        GameVideoScreenActivity screen = startGame(10001);
        assertEquals(FILES + "g1l2.mp4", playing(screen));
        click(screen.findViewById(R.id.layout_chose));
        click(((RecyclerView) inDialog(R.id.recyclerView)).getChildAt(0));
        assertEquals(FILES + "g1l1.mp4", playing(screen));
    }

    @Test
    public void badEndingOffersQuitOrReplay() throws Exception {
        GameVideoScreenActivity screen = startGame(10001);
        watch();
        // Choice index 2 leads to the bad ending g1c113. Its menu's second entry starts the round
        // again from g1l1.
        choose(screen, 2);
        assertEquals(FILES + "g1c113.mp4", playing(screen));
        watch();
        assertEquals("B.重启本轮剧情，时光倒流", menuItem(screen, 1));
        choose(screen, 1);
        assertEquals(FILES + "g1l1.mp4", playing(screen));
    }

    @Test
    public void paidChoiceTakesGold() throws Exception {
        GameVideoScreenActivity screen = startGame(10001);
        watch();
        choose(screen, 1);
        assertTrue(dialogText(R.id.content).startsWith("该选项将消耗10猫币"));
        click(inDialog(R.id.btn_sure));
        // After confirming, the paid clip g1c112 plays and the server has taken 10 gold (100 →
        // 90).
        assertEquals(FILES + "g1c112.mp4", playing(screen));
        assertEquals(90, server.find("users", "userId", 10001).getIntValue("gold"));
    }

    @Test
    public void paidChoiceWithTooLittleGoldOffersRecharge() throws Exception {
        GameVideoScreenActivity screen = startGame(10002);
        watch();
        choose(screen, 1);
        click(inDialog(R.id.btn_sure));
        // User 10002's 5 gold is less than the 10 the choice costs. The app refuses before any
        // charge and offers recharge, the balance stays 5 and g1l1 stays loaded.
        assertTrue(dialogText(R.id.content).startsWith("余额不足，无法购买"));
        click(inDialog(R.id.btn_sure));
        assertEquals(RechargeCoinActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, server.find("users", "userId", 10002).getIntValue("gold"));
        assertEquals(FILES + "g1l1.mp4", playing(screen));
    }

    @Test
    public void serverRefusesAPaidChoiceWhenGoldIsShort() throws Exception {
        GameVideoScreenActivity screen = startGame(10001);
        // The balance is cut to 3 only after the screen has opened. The test expects the server's
        // refusal text, and the gold and the video stay unchanged.
        server.find("users", "userId", 10001).put("gold", 3);
        watch();
        choose(screen, 1);
        click(inDialog(R.id.btn_sure));
        assertEquals("猫币不足，请先充值", dialogText(R.id.content));
        assertEquals(3, server.find("users", "userId", 10001).getIntValue("gold"));
        assertEquals(FILES + "g1l1.mp4", playing(screen));
    }

    @Test
    public void sharesAGame() throws Exception {
        MainActivity main = openGames();
        page(main, 0).getChildAt(0).findViewById(R.id.more).performClick();
        Dialog share = dialog();
        click(inDialog(R.id.btn_share_wechat));
        // Sharing to WeChat closes the share dialog and shows a success toast.
        assertFalse(share.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
