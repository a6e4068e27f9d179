/*
 * Tests the bought, collected and VIP-area lists. Each list screen holds a ViewPager whose pages
 * contain RecyclerViews, and rows counts one page's adapter items. The bought and collected
 * screens are started through their static startActivity and then opened with openNext. For a
 * non-VIP, the collected list and the VIP area start nothing and show an open-VIP dialog instead.
 */
package com.belnorex.meng.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AlbumListsTest extends MediaTestCase {

    private int rows(Activity list, int page) {
        // getChildAt takes the pager's child at that index, so the page's view must already be
        // attached when this runs.
        return ((RecyclerView) ((ViewPager) list.findViewById(R.id.viewpager)).getChildAt(page)
                .findViewById(R.id.recyclerview_list)).getAdapter().getItemCount();
    }

    @Test
    public void boughtListHoldsTheBoughtPicturesAndVideos() throws Exception {
        login(10001, false);
        AlbumBoughtActivity.startActivity(open(MainActivity.class, null));
        Activity bought = openNext();
        assertEquals(1, rows(bought, 0));
        assertEquals(1, rows(bought, 1));
    }

    @Test
    public void aBoughtVideoWithoutPicturesStillShowsItsRow() throws Exception {
        // Album 10 is given zero pictures, and its video row must still show the owner's name.
        album(10).put("pics", 0);
        login(10001, false);
        AlbumBoughtActivity.startActivity(open(MainActivity.class, null));
        Activity bought = openNext();
        RecyclerView videos = (RecyclerView) ((ViewPager) bought.findViewById(R.id.viewpager)).getChildAt(1)
                .findViewById(R.id.recyclerview_list);
        assertEquals("阿萌", text(row(videos, 0), R.id.name));
    }

    @Test
    public void collectedListIsForVipsAndSaysWhenEmpty() throws Exception {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        AlbumCollectionActivity.startActivity(main);
        // A non-VIP starts no screen at all and gets the open-VIP dialog instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("开通VIP", dialogText(R.id.btn_sure));

        login(10001, true);
        AlbumCollectionActivity.startActivity(main);
        Activity collected = openNext();
        assertEquals(1, rows(collected, 0));
        // The user has collected one picture album and no videos. The empty video page shows its
        // text_none message.
        assertEquals(0, rows(collected, 1));
        assertEquals("您还未收藏任何视频", text(((ViewPager) collected.findViewById(R.id.viewpager)).getChildAt(1), R.id.text_none));
    }

    @Test
    public void vipAreaOpensFromTheMeTabForVipsOnly() throws Exception {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.tab_4));
        click(main.findViewById(R.id.layout_vip_area));
        // The Me tab's VIP row is gated the same way: nothing starts until the user is a VIP.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("开通VIP", dialogText(R.id.btn_sure));

        login(10001, true);
        click(main.findViewById(R.id.layout_vip_area));
        Activity area = openNext();
        assertEquals("VIP专区", text(area, R.id.title_name));
        assertEquals(1, rows(area, 0));
    }
}
