package com.belnorex.meng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.server.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API server stand-in on the manifest's port, reset to its seed, and the app's statics
 * (which outlive one test in Robolectric's sandbox) cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** singletons that hold the previous test's Context, database or data */
    private static final String[] SINGLETONS = {
            "com.belnorex.frame.dao.UserDao", "com.belnorex.frame.dao.LocationDao",
            "com.belnorex.frame.util.PropertiesUtil", "com.belnorex.meng.advert.utils.AdvertUtil",
            "com.tencent.TIMManager", "com.tencent.android.tpush.XGPushManager", "com.belnorex.meng.IM.IMHelper",
            "com.belnorex.meng.IM.listener.MCTIMMessageListener", "com.belnorex.meng.IM.listener.MCTIMRefreshListener",
            "com.belnorex.meng.IM.listener.MCTIMUserStatusListener",
            "com.belnorex.meng.fragment.MyselfFragment", "com.belnorex.meng.util.CountDwonUtil",
    };

    protected ApiServer server;

    @Before
    public void setUpApp() throws Exception {
        // A new server for each test, so one test's writes never reach the next.
        server = ApiServer.start();
        // F and BaseApplication each hold the user; both are cleared so no test starts logged in.
        F.setUser(null);
        BaseApplication.setUser(null);
        // The activity cache is static and would otherwise keep the previous test's activities.
        BaseActivity.activityCache.clear();
        // ButterKnife's click debounce is static: the last test's dropped re-enable would swallow this test's clicks
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Only static, non-final reference fields are nulled: a static final field cannot be set
        // this way, and a primitive cannot hold null.
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until the app's calls have been answered and nothing is left to do. */
    protected void settle() {
        int quiet = 0;
        // Counts as settled only after 4 quiet checks in a row (about 100 ms); any busy check
        // resets the count. After 400 rounds (about 10 s) it returns without failing.
        for (int i = 0; i < 400 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Quiet means all three at once: the main looper has nothing pending, the server is
            // idle, and OkHttp has no running call.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && server.idle()
                    && OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** The text of the visible TextViews (and their subclasses) of a screen, in layout order, one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The activity the app asked to start last, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call returns another one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the app's delayed work run (e.g. a splash delay), then settles. */
    protected void idleFor(long millis) {
        // Advances the looper's clock, so delayed work runs without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }
}
