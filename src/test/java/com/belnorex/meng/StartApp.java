/*
 * Drives the app from its first screen to MainActivity by idling the looper and then opening
 * whatever activity the app itself last started, and then taps the four bottom tabs in turn. At
 * each screen, show prints the screen's text and renders the decor view into a PNG named after
 * that screen. The loop depends on the app starting a new screen within each idle; if no intent
 * with a component is pending, next is null and the build step throws.
 */
package com.belnorex.meng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from its launcher against the server stand-in, follows its own
 * navigation, prints each screen's visible text and writes a PNG of each screen into target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.setupActivity(StartActivity.class);
        show(screen, "StartActivity");
        while (!(screen instanceof MainActivity)) {
            // Letting 2.5 s of posted and delayed work run gives the current screen time to start
            // its successor before the queue is read.
            idleFor(2500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no component cannot be opened by class name, so they are dropped until
            // one naming an activity, or null, comes out of the queue.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
            show(screen, screen.getClass().getSimpleName());
        }
        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            settle();
            show(screen, "MainActivity-tab" + (i + 1));
        }
    }

    /**
     * The file name is the screen name, so a second screen with the same name overwrites the
     * earlier PNG.
     */
    private void show(Activity activity, String name) throws Exception {
        System.out.println("=== " + name + " ===\n" + screenText(activity));
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, because Bitmap.createBitmap rejects a zero width
        // or height, which a decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
