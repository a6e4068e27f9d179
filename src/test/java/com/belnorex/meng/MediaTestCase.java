package com.belnorex.meng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.model.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the albums, videos and search tests. */
public abstract class MediaTestCase extends AppTestCase {

    /** Logs the server's user in (as the login screen saves it); vip: a VIP for a day. */
    protected UserModel login(long userId, boolean vip) {
        JSONObject row = server.find("users", "userId", userId);
        // The VIP end is 86,400,000 ms (one day) after now.
        if (vip) {
            row.put("vipEndTime", System.currentTimeMillis() + 86400000L);
        }
        UserModel user = JSON.parseObject(row.toJSONString(), UserModel.class);
        user.setIsMe(true);
        // The user is saved to the DAO, F and BaseApplication, so every place the app reads it
        // sees the same login.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdateUser(user);
        F.setUser(user);
        BaseApplication.setUser(user);
        return user;
    }

    protected JSONObject album(int id) {
        return server.find("albums", "id", id);
    }

    protected int gold(long userId) {
        return server.find("users", "userId", userId).getIntValue("gold");
    }

    /** Builds, shows and settles an activity. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the app asked to start last (asserts there is one), opened. */
    protected Activity openNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        // An intent without a component, such as a permission request, makes this throw a
        // NullPointerException.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    public void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** a view of the latest dialog, else of the latest showing dialog that has it (one opened over another) */
    protected View inDialog(int id) {
        // The latest dialog is tried first; a dialog opened over another is found by walking the
        // shown dialogs newest first, skipping those already dismissed.
        if (dialog() != null && dialog().findViewById(id) != null) {
            return dialog().findViewById(id);
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    protected String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** row position of a list, laid out */
    protected View row(RecyclerView list, int position) {
        // A RecyclerView creates holders only for rows that fit, so it is laid out 1080 × 20000 px
        // to create the rows the tests use; a row outside that area has no holder, and the line
        // below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
