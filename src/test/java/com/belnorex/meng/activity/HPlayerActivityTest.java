/*
 * Checks the video player screen as reached from the home tab's video rows, from a push-style
 * intent and from a direct start. The tests read back the player's title, buy label, playing
 * address and other-works list. Buying spends gold on the server and is also checked in the home
 * row's dialog. Collecting is tried first as a non-VIP user and then as a VIP user. The playing
 * helper reads the video view's URI through its shadow, so null means no video was started.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.fragment.TabVideoFragmentTest;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HPlayerActivityTest extends MediaTestCase {

    private String playing(HPlayerActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString();
    }

    @Test
    public void rowPlaysAFreeVideoWithTheAuthorsOtherWorks() throws Exception {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        // Row 2 of the first video tab is a free video.
        click(row(TabVideoFragmentTest.videos(this, main, 0), 2).findViewById(R.id.photo));
        HPlayerActivity player = (HPlayerActivity) openNext();
        assertEquals("舞蹈练习室", text(player, R.id.tv_title));
        assertEquals("免费", text(player, R.id.tv_buy));
        assertEquals("http://localhost:18765/files/v8.mp4", playing(player));
        assertEquals(View.GONE, player.findViewById(R.id.img_cover).getVisibility());

        RecyclerView works = (RecyclerView) player.findViewById(R.id.recyclerview_list);
        // The other-works list first holds 6 items. Scrolling far down loads a further page, which
        // brings the count to 10.
        assertEquals(6, works.getAdapter().getItemCount());
        works.scrollBy(0, 100000);
        settle();
        assertEquals(10, works.getAdapter().getItemCount());
        // Row 0 carries the list's header text rather than a work.
        assertEquals("TA的其他作品", text(row(works, 0), R.id.layout_first));
    }

    @Test
    public void buyingInThePlayerTakesGoldPlaysAndRefreshesTheRows() throws Exception {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView newest = TabVideoFragmentTest.videos(this, main, 0);
        click(row(newest, 3).findViewById(R.id.photo));
        HPlayerActivity player = (HPlayerActivity) openNext();
        // Row 3 costs 20 coins, so the player offers a purchase and plays nothing yet.
        assertEquals("购买(20猫币)", text(player, R.id.tv_buy));
        assertNull(playing(player));

        // Counts the album-list requests made so far, so the refresh after buying can be measured
        // as exactly two more.
        int lists = Collections.frequency(server.calls, "/api/home/album");
        click(player.findViewById(R.id.tv_buy));
        click(inDialog(R.id.btn_sure));
        // User 10001 starts with 100 coins, as the Me tab shows, so 100 - 20 = 80 after the
        // purchase.
        assertEquals(80, gold(10001));
        assertEquals("已购买", text(player, R.id.tv_buy));
        assertEquals("http://localhost:18765/files/v7.mp4", playing(player));
        assertEquals(lists + 2, Collections.frequency(server.calls, "/api/home/album"));
        // The home row was refreshed as well: its more-dialog now shows the bought state.
        click(row(newest, 3).findViewById(R.id.more));
        assertEquals("已购买", dialogText(R.id.btn_buy));
    }

    @Test
    public void collectingIsRefusedToNonVipsAndTogglesForVips() {
        login(10001, false);
        // Album 10 is the album the player collects in both halves of the test.
        Intent intent = new Intent().putExtra("albumModel", new com.belnorex.meng.model.AlbumModel());
        ((com.belnorex.meng.model.AlbumModel) intent.getSerializableExtra("albumModel")).setId(10);
        HPlayerActivity player = open(HPlayerActivity.class, intent);
        click(player.findViewById(R.id.tv_collect));
        assertEquals("您还不是VIP\n成为VIP可以享受更多福利哦!", dialogText(R.id.content));

        // The same intent is reopened after logging in as a VIP, so the collect click now reaches
        // the server.
        login(10001, true);
        player = open(HPlayerActivity.class, intent);
        click(player.findViewById(R.id.tv_collect));
        assertEquals("已收藏", text(player, R.id.tv_collect));
        // Each click adds 10001 to album 10's collectors array on the server or removes it, so the
        // size goes 1 and then 0.
        assertEquals(1, album(10).getJSONArray("collectors").size());
        click(player.findViewById(R.id.tv_collect));
        assertEquals("收藏", text(player, R.id.tv_collect));
        assertEquals(0, album(10).getJSONArray("collectors").size());
    }

    @Test
    public void pushedVideoOpensInThePlayer() throws Exception {
        login(10001, false);
        // jumpType 2 with an album id names a video. The main screen first shows the title extra
        // in a dialog.
        open(MainActivity.class, new Intent().putExtra("jumpType", 2).putExtra("albumId", 7).putExtra("title", "海边的吉他"));
        assertEquals("海边的吉他", text(inDialog(R.id.btn_pos).getRootView(), R.id.content));
        click(inDialog(R.id.btn_pos));
        HPlayerActivity player = (HPlayerActivity) openNext();
        assertEquals("购买(20猫币)", text(player, R.id.tv_buy));
        // Album 7 is a paid video, so the player opens at the buy offer and shows its description.
        assertEquals("夕阳下的弹唱", text(player, R.id.tv_dsc));
    }
}
