/*
 * Checks the launch screen with and without cached adverts, and tab selection on the main screen.
 * A first launch fetches and stores the advert config and sets the YDY flag, shows no advert, and
 * opens the main screen 2000 ms later. A second launch in the same test finds the stored config
 * and shows the screen advert instead.
 */
package com.belnorex.meng.activity;

import android.view.View;

import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.AppTestCase;
import com.belnorex.meng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTestCase {

    @Test
    public void firstLaunchCachesTheAdvertsAndOpensMainAfterTheSplash() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // settle lets the advert fetch finish before the stored preferences are read.
        settle();
        assertTrue(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.ADVERT, "").contains("\"typeAdverts\""));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.YDY, false));
        assertEquals(View.GONE, start.findViewById(R.id.rl_bg_advert).getVisibility());
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void cachedScreenAdvertIsShownCountedDownReportedAndTappedToLogIn() {
        // This first launch only fills the advert cache; nextStarted takes its main-screen intent
        // off the queue, so the later checks see only what the second launch starts.
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(2000);
        nextStarted();
        ActivityController<StartActivity> second = Robolectric.buildActivity(StartActivity.class).setup();
        settle();
        StartActivity start = second.get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_bg_advert).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.rl_imagelogo).getVisibility());
        // The countdown has started but not ended, so it reads 1, 2 or 3.
        assertTrue(start.text_number.getText().toString().matches("[123]"));
        // Showing the advert reports one exposure for advert id 1.
        assertEquals(1, server.db.getJSONObject("exposures").getIntValue("1"));
        start.findViewById(R.id.rl_bg_advert).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleFor(2000);
        assertNull("the splash's delay opens nothing after the tap", nextStarted());
    }

    @Test
    public void tappingATabSelectsIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        assertTrue(main.tab_iv_1.isSelected());
        main.findViewById(R.id.tab_3).performClick();
        assertTrue(main.tab_iv_3.isSelected());
        assertFalse(main.tab_iv_1.isSelected());
        // The selected tab's text also takes the selected colour.
        assertEquals(main.getResources().getColor(R.color.tabSelectedTextColor), main.tab_tv_3.getCurrentTextColor());
    }
}
