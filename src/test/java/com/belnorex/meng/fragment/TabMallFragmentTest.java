/*
 * Checks the album tab of the main screen: one pager page per album tag, the "more" popup that
 * picks a tag, paging on scroll, and the menu on a row. Lists are read through pager.getChildAt(),
 * and the look counts on their rows are joined into one string, so each assertion fixes both the
 * order and the values. The server's tables are edited before the activity opens so that the
 * screen loads the changed data.
 */
package com.belnorex.meng.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.meng.F;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabMallFragmentTest extends MediaTestCase {

    private String looks(ViewPager pager, int page) {
        // Pages are found by pager child index, which is the order in which the pager added them.
        RecyclerView list = (RecyclerView) pager.getChildAt(page).findViewById(R.id.recyclerview_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A comma goes only between rows. Three rows give "a,b,c", and an empty list gives "".
            s.append(text(row(list, i), R.id.tv_look)).append(i + 1 < list.getAdapter().getItemCount() ? "," : "");
        }
        return s.toString();
    }

    @Test
    public void albumTabShowsAPagePerTagAndTheMorePopupPicksTheThird() {
        MainActivity main = open(MainActivity.class, null);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals("980人查看,2100人查看,860人查看,1200人查看", looks(pager, 0));
        assertEquals(6, ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
        // Page 2 lists all six albums by look count, highest first.
        assertEquals("2100人查看,1200人查看,980人查看,860人查看,640人查看,300人查看", looks(pager, 2));

        click(main.findViewById(R.id.btn_more));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView choices = (RecyclerView) popup.findViewById(R.id.recyclerView);
        assertEquals("COS", text(row(choices, 2), R.id.tab));
        // Picking the third tag in the popup relabels the more button, moves the pager to page 2
        // and reloads it with only that tag's two albums.
        click(row(choices, 2));
        assertEquals("COS", text(main.findViewById(R.id.layout_tag), R.id.btn_more));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2100人查看,640人查看", looks(pager, 2));
    }

    @Test
    public void threeTagsMakeThreePages() {
        // Removing index 4 before index 3 keeps the indexes valid. With five tags, removing 3
        // first would shift the old 4 down to 3 and leave nothing at index 4. Three tags are left,
        // so there are three pages.
        server.table("albumTags").remove(4);
        server.table("albumTags").remove(3);
        MainActivity main = open(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("最新", ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).getText());
        assertEquals(6, ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
    }

    @Test
    public void pullingUpAtTheEndAsksForTheNextPage() {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView list = (RecyclerView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1)
                .findViewById(R.id.recyclerview_list);
        // The count is taken before scrolling, so the check below asks for exactly one more album
        // request.
        int lists = Collections.frequency(server.calls, "/api/home/album");
        list.scrollBy(0, 100000);
        settle();
        assertEquals(lists + 1, Collections.frequency(server.calls, "/api/home/album"));
        // The row count stays 6, so the extra page the server returned added no rows.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    private RecyclerView newest(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        return (RecyclerView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerview_list);
    }

    @Test
    public void rowMenuOfABoughtAlbumDownloadsItsPicturesForAVip() {
        login(10001, true);
        MainActivity main = open(MainActivity.class, null);
        View row = row(newest(main), 4);
        click(row.findViewById(R.id.more));
        click(inDialog(R.id.image_download));
        // Waits at most 100 rounds of idleFor(100) for the last of the five files. Downloads
        // finish after the click returns.
        for (int i = 0; i < 100 && !new File(F.USER_PIC_LOCAL, "2_a2_5.png").exists(); i++) {
            idleFor(100);
        }
        for (int i = 1; i <= 5; i++) {
            // Every picture from 2_a2_1 to 2_a2_5 must exist and be non-empty, not only the last
            // one polled for.
            assertTrue(new File(F.USER_PIC_LOCAL, "2_a2_" + i + ".png").length() > 0);
        }
        assertEquals("100%", text(row, R.id.tv_progress));
    }

    @Test
    public void rowMenuCollectsForAVipAndAsksOthersToBecomeOne() {
        login(10001, true);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView list = newest(main);
        click(row(list, 4).findViewById(R.id.more));
        assertEquals("已收藏", dialogText(R.id.btn_collection));
        click(inDialog(R.id.image_collect));
        // The album starts collected, so the first tap removes the user from its collectors and
        // the dialog then reads "收藏".
        assertTrue(album(2).getJSONArray("collectors").isEmpty());
        click(row(list, 4).findViewById(R.id.more));
        assertEquals("收藏", dialogText(R.id.btn_collection));

        // With vipEndTime zeroed and a fresh login, the user no longer counts as VIP. Collecting
        // now offers to open VIP instead.
        server.find("users", "userId", 10001).put("vipEndTime", 0);
        login(10001, false);
        click(row(list, 4).findViewById(R.id.more));
        click(inDialog(R.id.image_collect));
        assertEquals("开通VIP", dialogText(R.id.btn_sure));
    }
}
