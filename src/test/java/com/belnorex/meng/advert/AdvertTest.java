/*
 * Checks the advert-driven screens: the app list with its banner and download buttons, the exit
 * advert shown on back from the main screen, and the update dialog at start. loadAdverts fetches
 * the advert config the way the start screen does, and AppListActivity and MainActivity then build
 * their content from it; tests that edit server tables do so before that call. Exposure reports
 * are counted per advert id in the fake server's exposures object. DownloadService.download is
 * static and outlives a test, so the download tests clear it first. Installed packages are added
 * through Robolectric's package-manager shadow.
 */
package com.belnorex.meng.advert;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvertTest extends MediaTestCase {

    /** the advert config as the start screen fetches it */
    private void loadAdverts() {
        // The task needs an activity, so a created AppAdvertActivity is built only to host the
        // request.
        new AdvertTask(Robolectric.buildActivity(AppAdvertActivity.class).create().get()).request();
        settle();
        // The instance is dropped only after settle, once the request has finished.
        AdvertUtil.dstoryInstance();
    }

    private int exposed(int id) {
        // fastjson's getIntValue yields 0 for an id that was never reported.
        return server.db.getJSONObject("exposures").getIntValue(String.valueOf(id));
    }

    @Test
    public void appListLeavesOutInstalledAppsAndReportsTheShownOnes() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.mengtu";
        // This package is installed before loadAdverts, so the list built from the config leaves
        // its app out: 2 rows here, against 3 when nothing is installed, as row 2 in the
        // side-by-side download test shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);

        ListView rows = (ListView) list.findViewById(R.id.lv_list);
        assertEquals(2, rows.getAdapter().getCount());
        View app = rows.getAdapter().getView(0, null, rows);
        assertEquals("萌跑", text(app, R.id.tv_name));
        assertEquals("安装", text(app, R.id.tv_option));
        // Row 1 is the web advert, and its button reads 打开.
        assertEquals("打开", text(rows.getAdapter().getView(1, null, rows), R.id.tv_option));
        assertEquals(2, ((ViewPager) list.findViewById(R.id.vp_banner)).getAdapter().getCount());
        assertEquals(2, ((RadioGroup) list.findViewById(R.id.rg_banner)).getChildCount());
        assertEquals(1, exposed(6));
        // Showing the list reports ids 6 and 7 once each.
        assertEquals(1, exposed(7));
    }

    @Test
    public void downloadsAnAdvertisedAppAndOpensAWebAdvert() {
        DownloadService.download.clear();
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);
        ListView rows = (ListView) list.findViewById(R.id.lv_list);

        // Row 0's install button downloads the package from /files/mengpao.apk and then starts the
        // system installer on the saved file.
        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_option));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold bytes, so the download really completed.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertTrue(server.calls.contains("/files/mengpao.apk"));

        click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_option));
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Row 1 opens its page in the in-app web view.
        assertEquals("http://localhost:18765/h5/ad7", web.getStringExtra("url"));
    }

    /** a finger's tap on a view of the screen */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time; the up comes 50 ms later at the same point (5, 5), so
        // the view gets a short tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    @Test
    public void anAppInstalledMeanwhileShowsAButtonThatDoesNotDownload() {
        DownloadService.download.clear();
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);
        ListView rows = (ListView) list.findViewById(R.id.lv_list);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.mengpao";
        // The package is installed after the list is built, so only the adapter refresh can notice
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        ((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
        settle();

        // getChildAt reads the row actually laid out on screen, which the refresh has re-bound,
        // rather than a fresh getView.
        View option = rows.getChildAt(0).findViewById(R.id.tv_option);
        assertEquals("已安装", ((TextView) option).getText().toString());
        tap(option);
        // The tap reaches the button but starts no download.
        assertFalse(server.calls.contains("/files/mengpao.apk"));
        tap(rows.getChildAt(1).findViewById(R.id.tv_option));
        assertEquals("http://localhost:18765/h5/ad7", nextStarted().getStringExtra("url"));
    }

    @Test
    public void downloadsRunSideBySideAndCanBeStartedAgainWhenDone() {
        DownloadService.download.clear();
        // Row 0's link is pointed at port 1 before loadAdverts builds the list, and its download
        // then fails, as notification 6 reports.
        server.table("typeAdverts").getJSONObject(4).getJSONArray("adverts").getJSONObject(0)
                .put("linkUrl", "http://localhost:1/mengpao.apk");
        loadAdverts();
        AppListActivity list = open(AppListActivity.class, null);
        ListView rows = (ListView) list.findViewById(R.id.lv_list);
        // performClick runs without settling, so row 0's download is still under way when row 2's
        // is started.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_option).performClick();
        click(rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_option));
        assertTrue(nextStarted().getData().getPath().contains("萌图"));
        NotificationManager notifications = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        Context app = RuntimeEnvironment.getApplication();
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so their texts
        // can be read.
        View failed = shadowOf(notifications).getNotification(6).contentView.apply(app, new FrameLayout(app));
        assertEquals("萌跑", text(failed, R.id.noti_textview));
        assertEquals("下载失败", text(failed, R.id.noti_progress_textview));

        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_option));
        // Clicking row 0 again only shows the toast 精彩应用正在下载.
        assertEquals("精彩应用正在下载", ShadowToast.getTextOfLatestToast());
        click(rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_option));
        // Row 2's finished download can be started again and reaches the installer a second time.
        assertTrue(nextStarted().getData().getPath().contains("萌图"));
    }

    @Test
    public void appListLeavesOnBackAndLetsOtherKeysThrough() {
        AppListActivity list = open(AppListActivity.class, null);
        // A key other than back is passed on and leaves the list open.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        settle();
        assertFalse(list.isFinishing());
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void backOnMainShowsTheExitAdvertAndLeavesFromIt() {
        // With no app versions there is no update dialog, so the only dialog shown is the exit
        // advert.
        server.table("appVersions").clear();
        loadAdverts();
        MainActivity main = open(MainActivity.class, null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(main.isFinishing());
        assertEquals("退出并体验【萌读】", dialogText(R.id.tv_downLoad));
        // Showing the exit dialog reports advert 2 once.
        assertEquals(1, exposed(2));

        // The exit button in the advert dialog closes the main screen.
        click(inDialog(R.id.btn_logout));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateAtStartDownloadsAndInstallsTheNewVersion() {
        // The storage permission is granted so the update package can be written.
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

        // the next start finds the package downloaded before and installs it
        open(MainActivity.class, null);
        click(inDialog(R.id.ok));
        assertEquals(install.getData(), nextStarted().getData());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        server.table("appVersions").getJSONObject(0).put("force", true);
        open(MainActivity.class, null);
        // A forced update hides the cancel button, and the dialog cannot be cancelled.
        assertEquals(View.GONE, inDialog(R.id.cancle).getVisibility());
        assertFalse(shadowOf(dialog()).isCancelable());
    }

    @Test
    public void noUpdateDialogWhenTheVersionIsCurrent() {
        // versionCode 1 counts as current, so no update dialog appears.
        server.table("appVersions").getJSONObject(0).put("versionCode", 1);
        open(MainActivity.class, null);
        // The update check still reaches the server.
        assertTrue(server.calls.contains("/api/boot/hot/update"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Only the update dialog contains R.id.cancle, so no shown dialog may have it.
            assertNull(shown.findViewById(R.id.cancle));
        }
    }
}
