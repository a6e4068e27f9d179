/*
 * Drives the follow features against the test server: another user's page opened from settings,
 * the follow task's refusals, the followed list, and the guide dialog raised by a first
 * registration. Each test logs in as user 10001 or 10002, acts through the UI or the task, and
 * then checks both the screen and the server's follows rows. The follows helper reads those rows,
 * so every label change is matched by a stored change.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.task.ActionFollowTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other users, following and the followed list. */
public class FollowTest extends MediaTestCase {

    /**
     * Scans each row of the server's follows table for one linking follower fuid to followee tuid.
     * A duplicate row still gives true, and an empty table gives false.
     */
    private boolean follows(long fuid, long tuid) {
        for (Object o : server.table("follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("fuid") == fuid && f.getLongValue("tuid") == tuid) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anotherUsersPageShowsHeaderAlbumsAndFollowsBackAndForth() throws Exception {
        // The count starts at 1 and the first click removes the 10001 to 10002 row, so the
        // starting data must already hold that follow.
        login(10001, false);
        // The page is started from a settings activity so that openNext can pick up the intent for
        // user 10002.
        OtherUserInfoActivity.startActivity(open(SettingActivity.class, null), 10002);
        OtherUserInfoActivity other = (OtherUserInfoActivity) openNext();
        assertEquals("阿萌", text(other, R.id.title_name));
        assertEquals("1人已关注", text(other, R.id.tv_atten));
        RecyclerView albums = (RecyclerView) other.findViewById(R.id.recyclerview_list);
        assertTrue(albums.getAdapter().getItemCount() > 0);
        assertEquals("阿萌", text(row(albums, 0), R.id.tv_user_nick));

        // One button toggles: the first click unfollows and the second follows again, and each
        // time the count label and the stored row change together.
        click(other.findViewById(R.id.tv_atten));
        assertEquals("0人已关注", text(other, R.id.tv_atten));
        assertFalse(follows(10001, 10002));
        click(other.findViewById(R.id.tv_atten));
        assertEquals("1人已关注", text(other, R.id.tv_atten));
        assertTrue(follows(10001, 10002));
    }

    @Test
    public void serverRefusesFollowingTwiceAndUnfollowingSomeoneNotFollowed() {
        // A one-slot array lets the anonymous callback leave its latest tip where the test can
        // read it. Success is written as ok, and a refusal is written as the server's text.
        final String[] tips = new String[1];
        ActionFollowTask.CallBack callBack = new ActionFollowTask.CallBack() {
            @Override
            public void result(boolean isOk, String t) {
                tips[0] = isOk ? "ok" : t;
            }

            @Override
            public void focus(boolean focus) {
            }
        };
        login(10001, false);
        // The last argument picks the action: false asks to follow, which 10001 already does for
        // 10002, so the server refuses. No context is passed.
        new ActionFollowTask(null).setCallBack(callBack).request(10002, false);
        // Lets the task's reply reach the callback before tips[0] is checked.
        settle();
        assertEquals("已关注", tips[0]);
        login(10002, false);
        // True asks to unfollow, and 10002 does not follow 10001, so this request is refused too.
        new ActionFollowTask(null).setCallBack(callBack).request(10001, true);
        settle();
        assertEquals("尚未关注", tips[0]);
    }

    @Test
    public void followedListShowsTheFollowedUsersAlbumsElseRecommends() {
        login(10001, false);
        // 10001 follows 10002, so the first row is 10002's album and the no-result layout stays
        // hidden.
        AttenActivity atten = open(AttenActivity.class, null);
        View first = row((RecyclerView) atten.findViewById(R.id.recyclerview_list), 0);
        assertEquals("阿萌", text(first, R.id.tv_user_nick));
        assertEquals(View.GONE, first.findViewById(R.id.layout_hasResult).getVisibility());
        // Tapping the face starts the other user's page, with 10002 as its int extra.
        click(first.findViewById(R.id.image_user_face));
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(10002, user.getIntExtra(OtherUserInfoActivity.KEY_DATA, 0));

        // 10002 follows nobody here, so the first row of the list shows the no-result layout.
        login(10002, false);
        atten = open(AttenActivity.class, null);
        first = row((RecyclerView) atten.findViewById(R.id.recyclerview_list), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_hasResult).getVisibility());
    }

    @Test
    public void firstRegisterOpensTheFollowGuide() {
        login(10002, false);
        MainActivity main = open(MainActivity.class, null);
        // The action string must match the one the app registers exactly. The guide dialog it
        // opens lists one user to follow.
        main.sendBroadcast(new Intent("com.belnorex.meng.FRIST_REGISTER"));
        settle();
        assertEquals(1, ((RecyclerView) inDialog(R.id.recyclerview_list)).getAdapter().getItemCount());
        // Committing the guide stores the follow from 10002 to the listed user, 10001, and closes
        // the dialog.
        click(inDialog(R.id.tv_commit));
        assertTrue(follows(10002, 10001));
        assertFalse(dialog().isShowing());
    }
}
