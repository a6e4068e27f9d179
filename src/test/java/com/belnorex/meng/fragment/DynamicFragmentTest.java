/*
 * Drives the feed page of the main screen against the test server and compares what the rows show
 * with the records the server keeps. Most tests call feed(), which logs a user in, opens the feed
 * and returns its list. They then click into rows, dialogs and the photo browser and read the
 * server's tables back. The tests expect rows 0, 1 and 2 to hold dynamics 3, 2 and 1, newest
 * first. They also expect user 10001 to start with 100 gold. Tests that go across screens rebuild
 * the next activity from a parceled copy of its intent, so the pause, stop and resume calls are
 * made by hand in the order a device makes them.
 */
package com.belnorex.meng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.AttenActivity;
import com.belnorex.meng.activity.DynamicPhotoBrowseActivity;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.activity.view.DynamicView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed, its gate, thumbs, buying, comments and the photo browser. */
public class DynamicFragmentTest extends MediaTestCase {

    /** opens the feed as a [JUMP=7] link does (MainActivity.goDynamic) and returns its list */
    private RecyclerView feed(long userId) {
        // Logging in before the activity opens means the feed loads as that user. A certified user
        // gets the list, and an uncertified one gets the gate.
        login(userId, false);
        MainActivity main = open(MainActivity.class, null);
        main.goDynamic();
        settle();
        // The list is looked up inside layout_content. For an uncertified user this lookup gives
        // null, which the gate test relies on.
        return (RecyclerView) main.findViewById(R.id.layout_content).findViewById(R.id.recyclerview_list);
    }

    private JSONObject dynamic(int id) {
        return server.find("dynamics", "id", id);
    }

    @Test
    public void certifiedUserSeesAllDynamicsNewestFirst() {
        RecyclerView list = feed(10001);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("珍藏视频", text(row(list, 0), R.id.tv_desc));
        assertEquals("10猫币打赏", text(row(list, 1), R.id.tv_reward));
        assertEquals("今天天气真好", text(row(list, 2), R.id.tv_desc));
        assertEquals("已被3人浏览", text(row(list, 2), R.id.tv_browseCount));
    }

    @Test
    public void uncertifiedUserSeesTheGateThatLeadsToCertification() {
        login(10002, false);
        MainActivity main = open(MainActivity.class, null);
        main.goDynamic();
        settle();
        assertTrue(main.findViewById(R.id.tv_authen).isShown());
        assertTrue(main.findViewById(R.id.layout_content).findViewById(R.id.recyclerview_list) == null);
        click(main.findViewById(R.id.tv_authen));
        assertEquals(WebviewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** the dynamics page (the second) of a screen's pager */
    private View dynamicsPage(Activity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // instantiateItem(pager, 1) hands back the page view itself, so the second page can be
        // read even if it was never scrolled to.
        return (View) pager.getAdapter().instantiateItem(pager, 1);
    }

    @Test
    public void followedAndOneUsersListsComeFromTheServer() throws Exception {
        RecyclerView list = feed(10001);
        click(row(list, 2).findViewById(R.id.tv_comment));
        // This opens the comment dialog of row 2 (dynamic 1) and taps the face on its first
        // comment. That starts the commenter's user page, which openNext() returns on the next
        // line.
        click(row((RecyclerView) inDialog(R.id.recyclerView), 0).findViewById(R.id.face));
        assertEquals("还没有任何动态哦", text(dynamicsPage(openNext()), R.id.text_none));
        View followed = dynamicsPage(open(AttenActivity.class, null));
        assertEquals(3, ((RecyclerView) followed.findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
    }

    @Test
    public void thumbTogglesOnTheServer() {
        RecyclerView list = feed(10001);
        click(row(list, 2).findViewById(R.id.tv_thumb));
        // The test expects dynamic 1 to start thumbed by 10001 with a count of 1. The first click
        // drops it to 0 and takes 10001 out of "thumbs", and the second click puts both back.
        assertEquals("0", text(row(list, 2), R.id.tv_thumb));
        assertFalse(dynamic(1).getJSONArray("thumbs").contains("10001"));
        click(row(list, 2).findViewById(R.id.tv_thumb));
        assertEquals("1", text(row(list, 2), R.id.tv_thumb));
        assertTrue(dynamic(1).getJSONArray("thumbs").contains("10001"));
    }

    @Test
    public void buyingTakesGoldAndUnlocks() {
        RecyclerView list = feed(10001);
        click(row(list, 1).findViewById(R.id.tv_reward));
        click(inDialog(R.id.btn_sure));
        // Row 1 is dynamic 2, with a price of 10. Confirming takes 100 − 10 = 90 from user 10001
        // and adds the user to its buyers.
        assertEquals(90, gold(10001));
        assertTrue(dynamic(2).getJSONArray("buyers").contains("10001"));
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same row must not charge again. The app answers with the "already
        // rewarded" toast instead of a dialog.
        click(row(list, 1).findViewById(R.id.tv_reward));
        assertEquals("您已经打赏过该动态了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingWithTooLittleGoldAsksToRecharge() {
        RecyclerView list = feed(10001);
        click(row(list, 0).findViewById(R.id.tv_reward));
        click(inDialog(R.id.btn_sure));
        // Row 0 is dynamic 3. The test expects its price to be more than the 100 gold the user
        // holds, so the server refuses the purchase. Gold and buyers stay unchanged.
        assertEquals("猫币不足", dialogText(R.id.content));
        assertEquals(100, gold(10001));
        assertFalse(dynamic(3).getJSONArray("buyers").contains("10001"));
    }

    @Test
    public void commentsAreListedAddedAndRepliedTo() {
        RecyclerView list = feed(10001);
        click(row(list, 2).findViewById(R.id.tv_comment));
        RecyclerView comments = (RecyclerView) inDialog(R.id.recyclerView);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("好看", text(row(comments, 0), R.id.content));

        click(inDialog(R.id.send));
        // An empty comment is refused before any request is made. The comments table still holds
        // only its one seeded row.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("comments").size());

        // Tapping a comment row makes the next comment a reply to that comment's author, and the
        // input hint shows the author's name.
        row(comments, 0).performClick();
        assertEquals("回复 小萌：", ((EditText) inDialog(R.id.editText)).getHint().toString());
        ((EditText) inDialog(R.id.editText)).setText("谢谢");
        click(inDialog(R.id.send));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the new reply, because index 0 is the seeded comment. The reply carries the
        // dynamic's id as the string "1", type 2 and the replied-to user 10001.
        JSONObject reply = server.table("comments").getJSONObject(1);
        assertEquals("1", reply.getString("dynamicId"));
        assertEquals(2, reply.getIntValue("type"));
        assertEquals(10001, reply.getIntValue("toUserId"));
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    @Test
    public void photosAreBrowsedCountedAndUnlockedInTheBrowser() throws Exception {
        RecyclerView list = feed(10001);
        GridView grid = (GridView) row(list, 1).findViewById(R.id.feedGridView);
        // Tapping the first picture of dynamic 2 opens the browser. The test expects that opening
        // to raise the dynamic's browseCount from 0 to 1.
        grid.performItemClick(null, 0, 0);
        Activity browser = openNext();
        assertTrue(browser instanceof DynamicPhotoBrowseActivity);
        assertEquals(1, dynamic(2).getIntValue("browseCount"));
        ViewPager pager = (ViewPager) browser.findViewById(R.id.mPager);
        pager.setCurrentItem(1);
        settle();
        // The title counts from 1, so page index 1 of two pictures reads "2/2".
        assertEquals("2/2", text(browser.getWindow().getDecorView(), R.id.title_name));
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // The second picture starts covered. Unlocking it costs 10 gold (100 → 90) and hides the
        // cover.
        assertTrue(page.findViewById(R.id.layout_fuzzy).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.btn_fuzzy));
        click(inDialog(R.id.btn_sure));
        assertEquals(90, gold(10001));
        assertEquals(View.GONE, page.findViewById(R.id.layout_fuzzy).getVisibility());
    }

    /** the activity the app started last, its intent passed through a Parcel as a device hands it over */
    private <T extends Activity> ActivityController<T> buildNext(Class<T> type) {
        // Writing the intent to a Parcel and reading it back gives the new activity a copy. Every
        // extra must therefore survive being parceled, as it must on a device.
        Parcel parcel = Parcel.obtain();
        nextStarted().writeToParcel(parcel, 0);
        // Reading has to start from position 0, because writing left the position at the end.
        parcel.setDataPosition(0);
        ActivityController<T> next = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
        parcel.recycle();
        settle();
        return next;
    }

    @Test
    public void aDynamicBoughtInTheBrowserFromAUsersPageShowsBoughtOnReturn() {
        // mapList is static, so entries left by an earlier test in the same run would carry over
        // into this one.
        DynamicView.mapList.clear();
        RecyclerView feed = feed(10001);
        click(row(feed, 1).findViewById(R.id.face));
        ActivityController<OtherUserInfoActivity> userPage = buildNext(OtherUserInfoActivity.class);
        RecyclerView list = (RecyclerView) dynamicsPage(userPage.get()).findViewById(R.id.recyclerview_list);
        ((GridView) row(list, 1).findViewById(R.id.feedGridView)).performItemClick(null, 0, 0);
        // The user page is paused before the browser is built, as it would be on a device when the
        // browser starts on top of it.
        userPage.pause();
        ActivityController<DynamicPhotoBrowseActivity> browser = buildNext(DynamicPhotoBrowseActivity.class);
        ViewPager pager = (ViewPager) browser.get().findViewById(R.id.mPager);
        pager.setCurrentItem(1);
        settle();
        click(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.btn_fuzzy));
        click(inDialog(R.id.btn_sure));
        assertEquals(90, gold(10001));
        // The browser is closed fully before the user page resumes. The row's state is then
        // checked only after the user page's own resume and any reload it triggers.
        browser.pause().stop().destroy();
        userPage.resume();
        settle();

        View reward = row(list, 1).findViewById(R.id.tv_reward);
        // The reward button's background must be the disabled drawable, which shows the purchase
        // made in the browser reached this page's row.
        assertEquals(R.drawable.btn_default_unable, shadowOf(reward.getBackground()).getCreatedFromResId());
        click(reward);
        assertEquals("您已经打赏过该动态了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlockedVideoStopsWhenTheBrowserPausesAndKeepsItsPlace() {
        // This edits the server's record before the feed loads, so the browser opens dynamic 3's
        // video already unlocked and starts playing it.
        dynamic(3).getJSONArray("resources").getJSONObject(0).put("state", 1);
        RecyclerView list = feed(10001);
        ((GridView) row(list, 0).findViewById(R.id.feedGridView)).performItemClick(null, 0, 0);
        ActivityController<DynamicPhotoBrowseActivity> browser = buildNext(DynamicPhotoBrowseActivity.class);
        VideoView video = (VideoView) browser.get().findViewById(R.id.video_view);
        assertTrue(video.isPlaying());
        video.seekTo(3000);
        browser.pause();
        assertFalse(video.isPlaying());
        video.seekTo(0); // a stopped player has no place left (Robolectric's VideoView keeps it)
        browser.resume();
        // Resuming must restore the place saved at pause, 3000 ms, and not the 0 the player was
        // set to in between.
        assertEquals(3000, video.getCurrentPosition());
    }
}
