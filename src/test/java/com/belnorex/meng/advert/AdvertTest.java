package com.belnorex.meng.advert;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.advert.task.AdvertTask;
import com.belnorex.meng.advert.utils.AdvertUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvertTest extends MediaTestCase {

    /** the advert config as the start screen fetches it */
    private void loadAdverts() {
        new AdvertTask(Robolectric.buildActivity(AppAdvertActivity.class).create().get()).request();
        settle();
        AdvertUtil.dstoryInstance();
    }

    private int exposed(int id) {
        return server.db.getJSONObject("exposures").getIntValue(String.valueOf(id));
    }

    @Test
    public void appListLeavesOutInstalledAppsAndReportsTheShownOnes() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.mengtu";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);

        ListView rows = (ListView) list.findViewById(R.id.lv_list);
        assertEquals(2, rows.getAdapter().getCount());
        View app = rows.getAdapter().getView(0, null, rows);
        assertEquals("萌跑", text(app, R.id.tv_name));
        assertEquals("安装", text(app, R.id.tv_option));
        assertEquals("打开", text(rows.getAdapter().getView(1, null, rows), R.id.tv_option));
        assertEquals(2, ((ViewPager) list.findViewById(R.id.vp_banner)).getAdapter().getCount());
        assertEquals(2, ((RadioGroup) list.findViewById(R.id.rg_banner)).getChildCount());
        assertEquals(1, exposed(6));
        assertEquals(1, exposed(7));
    }

    @Test
    public void downloadsAnAdvertisedAppAndOpensAWebAdvert() {
        DownloadService.download.clear();
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);
        ListView rows = (ListView) list.findViewById(R.id.lv_list);

        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_option));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertTrue(server.calls.contains("/files/mengpao.apk"));

        click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_option));
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18765/h5/ad7", web.getStringExtra("url"));
    }

    @Test
    public void backOnMainShowsTheExitAdvertAndLeavesFromIt() {
        server.table("appVersions").clear();
        loadAdverts();
        MainActivity main = open(MainActivity.class, null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(main.isFinishing());
        assertEquals("退出并体验【萌读】", dialogText(R.id.tv_downLoad));
        assertEquals(1, exposed(2));

        click(inDialog(R.id.btn_logout));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateAtStartDownloadsAndInstallsTheNewVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(MainActivity.class, null);
        Dialog update = dialog();
        assertEquals("发现新版本 1.1.0", text(update.getWindow().getDecorView(), R.id.tip));
        assertEquals(View.VISIBLE, inDialog(R.id.cancle).getVisibility());

        click(inDialog(R.id.ok));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(".apk"));
        assertFalse(update.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        server.table("appVersions").getJSONObject(0).put("force", true);
        open(MainActivity.class, null);
        assertEquals(View.GONE, inDialog(R.id.cancle).getVisibility());
        assertFalse(shadowOf(dialog()).isCancelable());
    }

    @Test
    public void noUpdateDialogWhenTheVersionIsCurrent() {
        server.table("appVersions").getJSONObject(0).put("versionCode", 1);
        open(MainActivity.class, null);
        assertTrue(server.calls.contains("/api/boot/hot/update"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.cancle));
        }
    }
}
