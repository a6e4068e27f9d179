/*
 * Exercises the search screen and its result screen, opened from the main screen's search button.
 * It covers the default and hot words, the history that searches add to, the suggestions shown
 * while typing, and the per-tab results with where a tapped result leads. Tag lists are read from
 * the children of R.id.addView, index 0 for history and 1 for hot words; result tabs are read from
 * the children of the view pager. Both helpers join row texts with spaces, so a whole list
 * compares as one string. History outlives the screen: a reopened search shows what the last one
 * left.
 */
package com.belnorex.meng.activity;

import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends MediaTestCase {

    /** the titles of a search tag list (0: history, 1: hot) */
    private String tags(SearchActivity search, int which) {
        View tagView = ((ViewGroup) search.findViewById(R.id.addView)).getChildAt(which);
        // A hidden list reads as empty, so an empty history compares equal to "".
        if (tagView.findViewById(R.id.layout_main).getVisibility() != View.VISIBLE) {
            return "";
        }
        RecyclerView list = (RecyclerView) tagView.findViewById(R.id.recyclerView);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(text(row(list, i), R.id.content)).append(' ');
        }
        // trim drops the trailing space, so a single row such as 海边 reads without one.
        return s.toString().trim();
    }

    private SearchActivity openSearch() throws Exception {
        // Each call opens a fresh main screen and search screen, which is how the first test
        // checks that clearing the history persists.
        click(open(MainActivity.class, null).findViewById(R.id.search));
        return (SearchActivity) openNext();
    }

    /** the results of a result tab (0 all, 1 pictures, 2 videos) as "name:play count" */
    private String results(SearchResultActivity result, int tab) {
        RecyclerView list = (RecyclerView) ((ViewPager) result.findViewById(R.id.viewpager)).getChildAt(tab)
                .findViewById(R.id.recyclerview_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only each row's play-count text is collected, e.g. 已播放1500次, joined by spaces.
            s.append(text(row(list, i), R.id.tv_play_count)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void searchShowsTheDefaultWordHotWordsAndAClearableHistory() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("海边", ((EditText) search.findViewById(R.id.edit)).getHint().toString());
        assertEquals("海边 樱花 COS VR", tags(search, 1));
        assertEquals("", tags(search, 0));

        search.refreshHistoryTag("樱花");
        search.refreshHistoryTag("夜景");
        // Newest first: 夜景 was added after 樱花.
        assertEquals("夜景 樱花", tags(search, 0));
        click(((ViewGroup) search.findViewById(R.id.addView)).getChildAt(0).findViewById(R.id.btn_trash));
        // The trash button asks first, and btn_neg in that dialog is the choice that empties the
        // history, as the reopened screen shows.
        click(inDialog(R.id.btn_neg));
        assertEquals("", tags(openSearch(), 0));
    }

    @Test
    public void typedWordListsMatchesPerTabAndJoinsTheHistory() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.edit)).setText("海边");
        // The wait lets the work delayed after typing run before the suggestions are read.
        idleFor(300);
        RecyclerView options = (RecyclerView) search.findViewById(R.id.recyclerViewList);
        TextView option = (TextView) row(options, 0).findViewById(R.id.content);
        assertEquals("海边的吉他", option.getText().toString());
        // The matched word is coloured: exactly one ForegroundColorSpan lies within the first five
        // characters of 海边的吉他.
        assertEquals(1, ((Spanned) option.getText()).getSpans(0, 5, ForegroundColorSpan.class).length);
        assertEquals(2, options.getAdapter().getItemCount());

        click(search.findViewById(R.id.search));
        SearchResultActivity result = (SearchResultActivity) openNext();
        // The all tab holds both results, 1500 then 1200; the pictures tab holds only 1200 and the
        // videos tab only 1500.
        assertEquals("已播放1500次 已播放1200次", results(result, 0));
        assertEquals("已播放1200次", results(result, 1));
        assertEquals("已播放1500次", results(result, 2));
        // Searching added the word to the history of the search screen that is still open.
        assertEquals("海边", tags(search, 0));

        RecyclerView all = (RecyclerView) ((ViewPager) result.findViewById(R.id.viewpager)).getChildAt(0)
                .findViewById(R.id.recyclerview_list);
        // Row 0 is the 1500 result that the video tab also lists, so it opens the player; row 1,
        // the 1200 picture result, opens the album.
        click(row(all, 0));
        assertEquals(HPlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(row(all, 1));
        assertEquals(AlbumImageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMatchShowsTheHotWordsAndTheMostViewed() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.edit)).setText("火星");
        click(search.findViewById(R.id.search));
        SearchResultActivity result = (SearchResultActivity) openNext();
        View all = ((ViewPager) result.findViewById(R.id.viewpager)).getChildAt(0);
        // With no match the all tab shows the recommendation notice; isShown also requires every
        // parent to be visible.
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_recommend).getVisibility());
        assertTrue(all.findViewById(R.id.tv_recommend).isShown());
        // The fallback list begins with the 2600 result, then the 2100 one.
        assertTrue(results(result, 0).startsWith("已播放2600次 已播放2100次 "));
        RecyclerView hot = (RecyclerView) all.findViewById(R.id.addView).findViewById(R.id.recyclerView);
        // The hot words reappear on the all tab in the same order as on the search screen, with VR
        // fourth.
        assertEquals("VR", text(row(hot, 3), R.id.content));
    }

    @Test
    public void emptyWordIsRefused() throws Exception {
        SearchActivity search = openSearch();
        click(search.findViewById(R.id.search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        // No result screen starts for an empty word.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void historyKeepsTheNewestTwelveFirst() throws Exception {
        SearchActivity search = openSearch();
        // Thirteen searches, 词1 to 词13, overflow a twelve-entry history.
        for (int i = 1; i <= 13; i++) {
            ((EditText) search.findViewById(R.id.edit)).setText("词" + i);
            click(search.findViewById(R.id.search));
        }
        search.refreshHistoryTag("词5");
        // Trace: after 词13 the list holds 词13 down to 词2, and 词1 has been dropped; adding 词5 again
        // moves it to the front instead of adding a duplicate, so twelve entries remain.
        assertEquals("词5 词13 词12 词11 词10 词9 词8 词7 词6 词4 词3 词2", tags(search, 0));
    }
}
