/*
 * Exercises the Me tab of the main screen, the profile editor, the web view's script bridge and
 * the daily sign-in against the test server. Most tests log in as a known user, act through clicks
 * on views and dialogs, and compare the labels with the server's rows and with the locally kept
 * user. meTab switches to the fourth tab and returns that fragment's view. savePicture puts a
 * small PNG where the picture selector looks, so the avatar steps have a file to pick.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnorex.frame.dao.UserDao;
import com.belnorex.meng.F;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.task.SignTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, editing the profile and the daily sign-in. */
public class MeTabTest extends MediaTestCase {

    private View meTab(MainActivity main) {
        click(main.findViewById(R.id.tab_4));
        return main.getMySelfFragment().getView();
    }

    @Test
    public void meTabShowsTheUserAndItsBannerJumps() {
        login(10001, false);
        // The VIP end is set one minute short of three days from now and the label still reads 3
        // days, so a part day counts as a whole day.
        server.find("users", "userId", 10001).put("vipEndTime", System.currentTimeMillis() + 3 * 86400000L - 60000);
        View me = meTab(open(MainActivity.class, null));
        assertEquals("10001", text(me, R.id.text_user_id));
        assertEquals("小萌", text(me, R.id.text_user_nick));
        assertEquals("100猫币", text(me, R.id.text_balance));
        assertEquals("3天", text(me, R.id.text_vip_surplus));
        assertEquals(View.VISIBLE, me.findViewById(R.id.banner).getVisibility());

        // Earlier starts are cleared so that the next started activity is the one the banner
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The banner's first child is a ViewPager, and its first page is the one that opens coin
        // recharge.
        click(((ViewPager) ((ViewGroup) me.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals(RechargeCoinActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutMeTabOffersTheLoginAndSwitchesAfterIt() {
        // No one is logged in, so the tab shows the log-in prompt and hides the profile row.
        View me = meTab(open(MainActivity.class, null));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_unlogin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.layout_info_setting).getVisibility());

        // The prompt opens a log-in dialog. The second known phone with its password logs in user
        // 10002, and the tab updates in place without being reopened.
        click(me.findViewById(R.id.layout_unlogin));
        ((EditText) inDialog(R.id.ed_phone)).setText("13800000002");
        ((EditText) inDialog(R.id.ed_password)).setText("123456");
        click(inDialog(R.id.tv_login));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_info_setting).getVisibility());
        assertEquals("10002", text(me, R.id.text_user_id));
    }

    /** a picture in the phone's Pictures folder, for the picture selector to hand back */
    private void savePicture() throws Exception {
        // The public Pictures folder may not exist in the test file system, so it is created
        // first.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"));
        // An 8x8 image is enough, because only a file the selector can return is needed.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void editedProfileIsStoredAndShown() throws Exception {
        login(10001, false);
        savePicture();
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main).findViewById(R.id.layout_info_setting));
        EditUserInfoActivity edit = (EditUserInfoActivity) openNext();

        click(edit.findViewById(R.id.layout_user_nick));
        ((EditText) inDialog(R.id.edit_usernick)).setText("萌萌");
        click(inDialog(R.id.btn_nick_pos));
        click(edit.findViewById(R.id.layout_user_sex));
        // The first entry of the sex choice stores sex 1 on the server.
        click(((ViewGroup) inDialog(R.id.lLayout_content)).getChildAt(0));
        // A full back press, key down and then key up, is sent. With unsaved edits the editor
        // shows a confirm dialog instead of finishing.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("修改的资料未提交，是否退出？", dialogText(R.id.txt_msg));
        assertFalse("the back key leaves the edits to the dialog", edit.isFinishing());
        // The negative button keeps the editor open, so the edits made so far remain.
        click(inDialog(R.id.btn_neg));
        click(edit.findViewById(R.id.layout_user_city));
        // Accepting the city picker's default shows the city and district together, but only the
        // district is stored as the city.
        click(inDialog(R.id.btn_pos));
        assertEquals("北京市东城区", text(edit, R.id.text_user_city));
        click(edit.findViewById(R.id.layout_user_face));
        // The second entry of the avatar dialog picks the saved picture. It is uploaded, and its
        // file address is stored as the face.
        click(((ViewGroup) inDialog(R.id.lLayout_content)).getChildAt(1));
        // Saving writes the server row, updates the stored user and the Me tab's changeUser, and
        // then finishes the editor.
        click(edit.findViewById(R.id.more));

        com.alibaba.fastjson.JSONObject row = server.find("users", "userId", 10001);
        assertEquals("萌萌", row.getString("nick"));
        assertEquals(1, row.getIntValue("sex"));
        assertEquals("东城区", row.getString("city"));
        assertTrue(row.getString("face").startsWith("http://localhost:18765/files/"));
        assertEquals("萌萌", UserDao.getInstance(edit).getUser().getNick());
        assertEquals("萌萌", main.getMySelfFragment().changeUser.getNick());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void refusedAvatarUploadIsNotReportedAsDone() throws Exception {
        login(10001, false);
        savePicture();
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, null);
        // Replacing 10001's token on the server makes the app's token stale, so the upload that
        // follows is refused.
        server.find("users", "userId", 10001).put("token", "issued-elsewhere");
        click(edit.findViewById(R.id.layout_user_face));
        click(((ViewGroup) inDialog(R.id.lLayout_content)).getChildAt(1));
        // No toast is shown at all, so no success message appears for the refused upload.
        assertNull("nothing says the refused upload was done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheJsBridge() {
        // The bridge is attached for the app's own page address, while a foreign address gets no
        // interface named jsBridge.
        WebviewActivity own = open(WebviewActivity.class, new Intent().putExtra("url", WebviewActivity.H5_UU_DOLL));
        assertNotNull(shadowOf(own.webView).getJavascriptInterface("jsBridge"));
        WebviewActivity other = open(WebviewActivity.class, new Intent().putExtra("url", "http://example.com/ad.html"));
        assertNull(shadowOf(other.webView).getJavascriptInterface("jsBridge"));
    }

    @Test
    public void signInOnceADay() {
        login(10001, false);
        // A controller is used instead of open so that main's pause and resume can be driven
        // later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View signButton = main.get().findViewById(R.id.btn_sign);
        assertEquals(View.VISIBLE, signButton.getVisibility());
        click(signButton);
        // The sign button started an activity, and its intent is handed to open to build the sign
        // screen.
        SignActivity sign = open(SignActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("今日签到", text(sign, R.id.btn_sign));
        click(sign.findViewById(R.id.btn_sign));
        assertEquals("今日已签到", text(sign, R.id.btn_sign));
        // The server keeps the day of the last sign-in as an ISO local date string.
        assertEquals(LocalDate.now().toString(), server.find("users", "userId", 10001).getString("signDate"));

        // A second request on the same day is refused: the dialog says the day is already signed,
        // and the count stays at 1.
        new SignTask(sign).request();
        settle();
        assertEquals("今日已签到", text(dialog().getWindow().getDecorView(), R.id.content));
        assertEquals(1, server.find("users", "userId", 10001).getIntValue("signCount"));
        // After main resumes, the home sign button is hidden because today is already signed.
        main.pause().resume();
        assertEquals(View.GONE, signButton.getVisibility());
    }
}
