/*
 * Album viewer tests open AlbumImageActivity with an album id in KEY_DATA, plus KEY_ISVR for the
 * VR albums. They check paid pictures, gold, VIP pricing, collecting, liking, downloading and the
 * slide show, both on screen and in the server's album and user rows. seekTo fires only
 * onStopTrackingTouch, the point at which the viewer reacts to a drag, and any purchase is then
 * confirmed in the dialog that appears. Several tests edit server rows before logging in or before
 * opening the viewer, so the order of those calls decides what the app sees.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONArray;
import com.belnorex.meng.F;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.view.CanotSlidingViewpager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumImageActivityTest extends MediaTestCase {

    private AlbumImageActivity viewer(int albumId) {
        // Only the album id is passed, so this opens the regular viewer and not the VR one.
        return open(AlbumImageActivity.class, new Intent().putExtra(AlbumImageActivity.KEY_DATA, albumId));
    }

    /** swipes the seek bar to a picture, as the user lets it go there */
    private void seekTo(AlbumImageActivity viewer, int position) {
        SeekBar bar = (SeekBar) viewer.findViewById(R.id.ui_seekbar);
        // setProgress alone does not call onStopTrackingTouch, so the listener is taken from the
        // shadow and called directly. If no listener is set, this throws.
        bar.setProgress(position);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    @Test
    public void rowOpensTheFreePicturesAndBuyingWithGoldOpensTheRest() {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView newest = (RecyclerView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1)
                .findViewById(R.id.recyclerview_list);
        // Row 5 of the second tab's list is the sixth album in that list, and its viewer reports 6
        // pictures.
        click(row(newest, 5).findViewById(R.id.photo));
        // The viewer is started for a result, so the intent is kept here and replayed into main
        // after the viewer closes.
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        AlbumImageActivity viewer = open(AlbumImageActivity.class, start.intent);
        assertEquals("6", text(viewer, R.id.round_right));
        CanotSlidingViewpager pictures = (CanotSlidingViewpager) viewer.findViewById(R.id.photo_detail_pic);
        pictures.setCurrentItem(2);
        // Page 2 is not paid for yet, so paging stays locked until the purchase below.
        assertFalse(pictures.isScrollble());

        seekTo(viewer, 4);
        // Seeking to picture 4 offers it for 10 gold. Confirming the offer lowers user 10001's
        // server balance to 90, and paging then unlocks as far as page 5.
        assertEquals("立即购买(10猫币)", dialogText(R.id.btn_sure));
        click(inDialog(R.id.btn_sure));
        assertEquals(90, gold(10001));
        pictures.setCurrentItem(5);
        assertTrue(pictures.isScrollble());

        click(viewer.findViewById(R.id.back_img));
        // Handing the viewer's result back to main lets the list refresh, so the row's more menu
        // now shows the album as bought.
        shadowOf(main).receiveResult(start.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        settle();
        click(row(newest, 5).findViewById(R.id.more));
        assertEquals("已购买", dialogText(R.id.btn_buy));
    }

    @Test
    public void recommendedPageOpensTheMostViewedAfterItsCountdown() throws Exception {
        login(10001, false);
        AlbumImageActivity viewer = viewer(1);
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        // A 4.4 s idle outlasts the recommended page's countdown. The viewer then opens
        // HPlayerActivity for the most viewed album and finishes itself.
        idleFor(4400);
        HPlayerActivity next = (HPlayerActivity) openNext();
        assertEquals("VR漫游", text(next, R.id.tv_title));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tooLittleGoldOpensRechargeAndTheServerRefusesAStaleBalance() {
        // The balance is set before login, so the app's copy of the user also holds 5, which is
        // below the price of 10.
        server.find("users", "userId", 10001).put("gold", 5);
        login(10001, false);
        AlbumImageActivity viewer = viewer(1);
        seekTo(viewer, 4);
        click(inDialog(R.id.btn_sure));
        // With too little gold the dialog switches to recharge and nothing is deducted.
        assertEquals("我要充值", dialogText(R.id.btn_sure));
        assertEquals(5, gold(10001));

        // Logging in at 100 and only then dropping the server balance to 3 leaves the app holding
        // a stale balance that covers the price. The server must then refuse: a toast appears,
        // gold stays at 3 and buyers stays empty.
        server.find("users", "userId", 10001).put("gold", 100);
        login(10001, false);
        server.find("users", "userId", 10001).put("gold", 3);
        viewer = viewer(1);
        seekTo(viewer, 4);
        click(inDialog(R.id.btn_sure));
        assertEquals("猫币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(3, gold(10001));
        assertTrue(album(1).getJSONArray("buyers").isEmpty());
    }

    @Test
    public void vipBuysAtTheVipPriceWhenTheGoldCoversOnlyThat() {
        // VIP pricing: a balance of 25 minus the VIP price of 24 leaves 1, so the purchase
        // succeeds only because the VIP price is used.
        server.find("users", "userId", 10001).put("gold", 25);
        login(10001, true);
        AlbumImageActivity viewer = viewer(3);
        click(viewer.findViewById(R.id.tv_download));
        assertEquals("立即购买(24猫币)", dialogText(R.id.btn_sure));
        click(inDialog(R.id.btn_sure));
        assertEquals(1, gold(10001));
    }

    @Test
    public void aDeletedAlbumShowsTheServersRefusalAndCloses() {
        login(10001, false);
        AlbumImageActivity viewer = viewer(99);
        // The server holds no album 99. Its refusal appears in a dialog, and the ok button closes
        // the viewer.
        assertEquals("专辑不存在", dialogText(R.id.content));
        click(inDialog(R.id.ok));
        assertTrue(viewer.isFinishing());
    }

    /** waits until the download folder holds count files */
    private String[] downloaded(File dir, int count) {
        // This polls up to 100 times at 100 ms, about 10 s in all, and treats a null list as a
        // missing folder. It returns whatever is present even if fewer than count files arrived,
        // so a timeout shows up as a failed length assertion.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length < count); i++) {
            idleFor(100);
        }
        return dir.list();
    }

    @Test
    public void picturesDownloadedOneByOneKeepTheirOwnFiles() {
        // Earlier files are deleted so the counts start at zero; listFiles returns null while the
        // folder does not exist.
        File dir = new File(F.USER_PIC_LOCAL);
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        login(10001, true);
        AlbumImageActivity viewer = viewer(2);
        CanotSlidingViewpager pictures = (CanotSlidingViewpager) viewer.findViewById(R.id.photo_detail_pic);
        click(viewer.findViewById(R.id.tv_download));
        assertEquals(1, downloaded(dir, 1).length);
        pictures.setCurrentItem(2);
        click(viewer.findViewById(R.id.tv_download));
        // The second download, taken from picture 2, must add a new file rather than overwrite the
        // first one.
        assertEquals(2, downloaded(dir, 2).length);
    }

    @Test
    public void vipCollectsAndUncollectsOthersAreAskedToBecomeVip() {
        login(10001, true);
        AlbumImageActivity viewer = viewer(2);
        // Album 2 starts out collected by 10001 in the server data. Each tap toggles the
        // collectors array between empty and [10001].
        assertEquals("已收藏", text(viewer, R.id.tv_collection));
        click(viewer.findViewById(R.id.tv_collection));
        assertEquals("收藏", text(viewer, R.id.tv_collection));
        assertEquals("[]", album(2).getJSONArray("collectors").toString());
        click(viewer.findViewById(R.id.tv_collection));
        assertEquals("[10001]", album(2).getJSONArray("collectors").toString());

        // User 10002 is not a VIP, so the same tap shows the become-VIP dialog and the album is
        // not collected.
        login(10002, false);
        viewer = viewer(2);
        click(viewer.findViewById(R.id.tv_collection));
        assertEquals("您还不是VIP\n成为VIP即可收藏喜欢的专辑", dialogText(R.id.content));
    }

    @Test
    public void likeCountsOnceOnTheServer() {
        login(10001, false);
        AlbumImageActivity viewer = viewer(3);
        click(viewer.findViewById(R.id.icon_dianzan));
        assertEquals("1", text(viewer, R.id.tv_dianzan));
        // JSONArray equality compares its elements with equals, so the expected value uses 10001L
        // to match the Long stored by the server.
        assertEquals(new JSONArray(Collections.<Object>singletonList(10001L)), album(3).getJSONArray("likers"));
        click(viewer.findViewById(R.id.icon_dianzan));
        // A second tap must not add the liker again.
        assertEquals(1, album(3).getJSONArray("likers").size());
    }

    @Test
    public void boughtVrAlbumPlaysAsASlideShowThenTheNextAlbum() throws Exception {
        login(10001, false);
        // Adding 10001 to album 4's buyers before opening the viewer makes the album count as paid
        // for, so starting 3D plays it instead of asking to buy.
        album(4).put("buyers", new JSONArray(Collections.<Object>singletonList(10001)));
        AlbumImageActivity viewer = open(AlbumImageActivity.class,
                new Intent().putExtra(AlbumImageActivity.KEY_DATA, 4).putExtra(AlbumImageActivity.KEY_ISVR, 1));
        click(viewer.findViewById(R.id.ll_start_3d));
        PlayImageActivity show = (PlayImageActivity) openNext();
        assertEquals("VR星空", text(show, R.id.tv_vr_title));
        assertEquals("/4", text(show, R.id.tv_pic_num));
        // The glass guide is dismissed before the slide timing is measured.
        click(show.findViewById(R.id.rl_glass_guide));
        ViewPager pager = (ViewPager) show.findViewById(R.id.viewPager_play);
        // After 4.1 s the show has moved on exactly one page, from 0 to 1.
        idleFor(4100);
        assertEquals(1, pager.getCurrentItem());
        // Page 3 is the last of 4. The next tick opens the following album in a new
        // PlayImageActivity and finishes this one.
        pager.setCurrentItem(3);
        idleFor(4400);
        PlayImageActivity next = (PlayImageActivity) openNext();
        assertEquals("清晨的森林", text(next, R.id.tv_vr_title));
        assertTrue(show.isFinishing());
        assertEquals(View.VISIBLE, next.findViewById(R.id.viewPager_play).getVisibility());
    }

    @Test
    public void tapsAndLeavingBeforeTheAlbumArrivesDoNothing() {
        login(10001, false);
        ActivityController<AlbumImageActivity> left;
        AlbumImageActivity vr;
        synchronized (server) { // the server answers once the taps and the leaving are done
            vr = Robolectric.buildActivity(AlbumImageActivity.class, new Intent()
                    .putExtra(AlbumImageActivity.KEY_DATA, 4).putExtra(AlbumImageActivity.KEY_ISVR, 1)).setup().get();
            // These taps arrive before the album data has loaded, and they must have no effect.
            vr.findViewById(R.id.icon_dianzan).performClick();
            vr.findViewById(R.id.icon_att).performClick();
            left = Robolectric.buildActivity(AlbumImageActivity.class,
                    new Intent().putExtra(AlbumImageActivity.KEY_DATA, 1)).setup();
            // This second viewer is left and destroyed while its browse request is still
            // unanswered.
            left.get().onBackPressed();
            left.pause().stop().destroy();
        }
        settle();
        // A null adapter shows that the late response did not fill the destroyed viewer.
        assertNull(((ViewPager) left.get().findViewById(R.id.viewPager)).getAdapter());
        // Each viewer asked for its album once, which makes two browse calls in all.
        assertEquals(2, Collections.frequency(server.calls, "/api/album/browse"));
        // Once the data has arrived, a single like counts as 1, which shows that the early tap was
        // not counted.
        click(vr.findViewById(R.id.icon_dianzan));
        assertEquals("1", text(vr, R.id.tv_dianzan));
    }

    @Test
    public void becomingVipInTheViewerKeepsOnePagePerPicture() {
        login(10001, false);
        AlbumImageActivity viewer = viewer(1);
        click(viewer.findViewById(R.id.layout_look_hd));
        click(inDialog(R.id.btn_sure));
        ShadowActivity.IntentForResult vip = shadowOf(viewer).getNextStartedActivityForResult();
        login(10001, true);
        // The VIP result is replayed after the user becomes a VIP, with code 2001 and VIP_OK_TAG
        // set. The reload must keep one page per picture, 6 for album 1, rather than adding pages.
        shadowOf(viewer).receiveResult(vip.intent, 2001, new Intent().putExtra("VIP_OK_TAG", true));
        settle();
        assertEquals(6, ((ViewPager) viewer.findViewById(R.id.photo_detail_pic)).getAdapter().getCount());
    }

    @Test
    public void leavingTheSlideShowOnItsLastPageOpensNoOtherAlbum() throws Exception {
        login(10001, false);
        album(4).put("buyers", new JSONArray(Collections.<Object>singletonList(10001)));
        AlbumImageActivity viewer = open(AlbumImageActivity.class,
                new Intent().putExtra(AlbumImageActivity.KEY_DATA, 4).putExtra(AlbumImageActivity.KEY_ISVR, 1));
        click(viewer.findViewById(R.id.ll_start_3d));
        // The slide show is built by hand, not through openNext, so the test keeps its controller
        // and can destroy it.
        ActivityController<PlayImageActivity> show = Robolectric.buildActivity(PlayImageActivity.class, nextStarted()).setup();
        click(show.get().findViewById(R.id.rl_glass_guide));
        ((ViewPager) show.get().findViewById(R.id.viewPager_play)).setCurrentItem(3);
        // Leaving on the last page and destroying the show must stop its timer. After 4.4 s no
        // further screen has been started.
        show.get().onBackPressed();
        show.pause().stop().destroy();
        idleFor(4400);
        assertNull(nextStarted());
    }
}
