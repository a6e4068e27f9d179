/*
 * Checks the video tab of the main screen: its "newest" and "hottest" pages, the author link on a
 * row and the row menu. The static videos() helper taps the tab, finds the TabVideoFragment among
 * the activity's fragments and returns the list on the requested pager page. counts() joins the
 * play-count labels with spaces so that order and values are compared in one assertion.
 */
package com.belnorex.meng.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.OtherUserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TabVideoFragmentTest extends MediaTestCase {

    /** the video tab's list of page 0 (newest) or 1 (hottest) */
    public static RecyclerView videos(MediaTestCase test, MainActivity main, int page) {
        // The fragment is looked for only after the tab is tapped. The search throws an
        // AssertionError if no TabVideoFragment is attached.
        test.click(main.findViewById(R.id.tab_2));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabVideoFragment) {
                return (RecyclerView) ((ViewPager) f.getView().findViewById(R.id.viewpager)).getChildAt(page)
                        .findViewById(R.id.recyclerview_list);
            }
        }
        throw new AssertionError("no video tab");
    }

    private String counts(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(text(row(list, i), R.id.tv_play_count)).append(' ');
        }
        // Each count is followed by a space, so trim() drops the one after the last count.
        return s.toString().trim();
    }

    @Test
    public void videoTabListsNewestAndHottestAndRowsOpenTheirAuthor() {
        login(10001, false);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView newest = videos(this, main, 0);
        assertEquals("400人查看 2600人查看 700人查看 1500人查看", counts(newest));
        // The hottest page has the same four videos as the newest page, sorted by play count,
        // highest first.
        assertEquals("2600人查看 1500人查看 700人查看 400人查看", counts(videos(this, main, 1)));
        assertEquals("阿萌", text(row(newest, 0), R.id.name));

        click(row(newest, 0).findViewById(R.id.iv_head));
        Intent author = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), author.getComponent().getClassName());
        // The author of the newest video is user 10002, passed to the user page as an int extra.
        assertEquals(10002, author.getIntExtra(OtherUserInfoActivity.KEY_DATA, 0));

        click(row(newest, 0).findViewById(R.id.more));
        // The row menu of a video the user has bought shows "已购买" and hides its download layout.
        assertEquals("已购买", dialogText(R.id.btn_buy));
        assertEquals(View.GONE, inDialog(R.id.layout_download).getVisibility());
    }
}
