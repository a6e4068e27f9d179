/*
 * Account tests drive the real login, registration, password-reset, auto-login and settings
 * screens against the server's tables and its issued-code map. After each step they check the user
 * in up to three places: F.user(), the UserDao row and the server's user record. The private
 * login(phone, password) goes through LoginActivity, while calls such as login(10001, false)
 * resolve to the inherited helper that writes the user directly. The Sms provider is registered
 * only in the test that needs it, and it serves a single message whose body the test sets first.
 */
package com.belnorex.meng.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.meng.F;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, auto-login, settings and log out. */
public class AccountTest extends MediaTestCase {

    /**
     * The text is set directly, with no key events, and the cast fails if the id is not an
     * EditText.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** the next screen the app started (permission requests skipped) */
    private Intent next() {
        Intent next;
        // Each getNextStartedActivity call removes that intent from the queue, so an intent read
        // here is gone for later callers. When nothing else was started, the loop ends on null and
        // returns it.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** the login screen with this phone and password */
    private LoginActivity login(String phone, String password) {
        // Each call builds a new LoginActivity, so a failed attempt leaves nothing typed behind
        // for the next attempt.
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.ed_phone, phone);
        type(a, R.id.ed_password, password);
        // click settles after the tap, and callers assert on F.user() right away, so the login
        // request has to be finished by then.
        click(a.findViewById(R.id.tv_login));
        return a;
    }

    @Test
    public void startAdvertTapWithoutUserLogsInOnTheLoginScreen() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        click(start.findViewById(R.id.rl_bg_advert));
        // With no user stored, the advert tap has to lead to the login screen.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        LoginActivity a = login("13800000001", "wrong1");
        // A wrong password shows a toast and stores no user.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(F.user());

        a = login("13800000001", "123456");
        assertEquals(10001, F.user().getUserId());
        // The token is compared with the server's row, which shows that the app keeps the token
        // the server issued rather than one of its own.
        assertEquals(server.find("users", "userId", 10001).getString("token"), F.user().getToken());
        assertEquals(10001, UserDao.getInstance(a).getUser().getUserId());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // get(0) checks the first broadcast sent in this test, so any earlier broadcast would make
        // this assertion fail.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction().endsWith("CHANGE_LOGIN_LAYOUT"));
    }

    @Test
    public void loginDialogTellsItsCaller() {
        BaseActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // result[0] receives loginResult's flag and result[1] records whether loginFinish ran. An
        // array is used because the anonymous callback cannot assign to a local variable.
        final boolean[] result = new boolean[2];
        new LoginDialog(host).loginCallBack(new LoginDialog.LoginCallBack() {
            @Override
            public void loginResult(boolean isSuccess) {
                result[0] = isSuccess;
            }

            @Override
            public void loginFinish() {
                result[1] = true;
            }
        }).builder().show();
        ((EditText) inDialog(R.id.ed_phone)).setText("13800000002");
        ((EditText) inDialog(R.id.ed_password)).setText("123456");
        click(inDialog(R.id.tv_login));
        assertTrue(result[0]);
        assertFalse("closed by the login, not by the user", result[1]);
        assertFalse(dialog().isShowing());
        assertEquals(10002, F.user().getUserId());
    }

    @Test
    public void qqAccountLogsInAndANewWechatAccountRegisters() {
        // A tap on tv_qq logs in at once as user 10001 and then starts MainActivity, with no
        // register step.
        click(open(LoginActivity.class, null).findViewById(R.id.tv_qq));
        assertEquals(10001, F.user().getUserId());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        click(open(LoginActivity.class, null).findViewById(R.id.tv_wechat));
        // A tap on tv_wechat starts registration instead, flagged isThridRegister, and that intent
        // is opened as RegisterInfoActivity. Committing it stores the account's openid on the new
        // user's server row.
        Intent register = next();
        assertTrue(register.getBooleanExtra("isThridRegister", false));
        click(open(RegisterInfoActivity.class, register).findViewById(R.id.text_register_commit));
        assertEquals("WECHAT-OPENID-0001", server.find("users", "userId", F.user().getUserId()).getString("wechat"));
    }

    @Test
    public void registerWithAPhoneCode() {
        RegisterActivity a = open(RegisterActivity.class, null);
        type(a, R.id.ed_phone, "13800000009");
        click(a.findViewById(R.id.tv_get_code));
        // This reads the code the server issued for the phone. The next step types a code that is
        // sure to differ: 111111 when the code is 000000, otherwise 000000.
        String code = server.codes.get("13800000009");
        assertTrue(text(a, R.id.tv_get_code).endsWith("秒重新获取"));
        type(a, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.ed_password, "abc123");
        type(a, R.id.ed_sure_password, "abc123");
        click(a.findViewById(R.id.text_register_next));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A null next screen shows that the wrong code did not advance to the info screen.
        assertNull(next());

        Robolectric.setupContentProvider(Sms.class, "sms");
        // The body is set before notifyChange because query reads the static field only when it is
        // called.
        Sms.body = "【萌】您的验证码是" + code + "，5分钟内有效";
        a.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        settle();
        assertEquals("filled in from the SMS", code, text(a, R.id.ed_code));
        click(a.findViewById(R.id.text_register_next));
        RegisterInfoActivity info = open(RegisterInfoActivity.class, next());
        click(info.findViewById(R.id.radio_girl));
        click(info.findViewById(R.id.text_register_commit));
        assertEquals("13800000009", server.find("users", "userId", F.user().getUserId()).getString("phone"));
        // Sex 2 comes from choosing radio_girl before the commit.
        assertEquals(2, F.user().getSex());
        assertTrue(info.isFinishing());
        // Completing registration consumes the code, so the server's map no longer holds one for
        // that phone.
        assertNull("the code is used up", server.codes.get("13800000009"));
    }

    @Test
    public void registerWithThisPhonesNumber() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The line number carries a +86 prefix, which the screen strips, so the field is expected
        // to show the 11-digit number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613800000008");
        VerifyPhoneActivity v = open(VerifyPhoneActivity.class, null);
        assertEquals("13800000008", text(v, R.id.ed_phone));
        click(v.findViewById(R.id.tv_next));
        // openNext follows the chain the app starts: the password screen here, then the info
        // screen whose commit creates the user.
        Activity pwd = openNext();
        type(pwd, R.id.et_pwd, "abc123");
        type(pwd, R.id.et_pwd_affirm, "abc123");
        click(pwd.findViewById(R.id.tv_next));
        click(openNext().findViewById(R.id.text_register_commit));
        assertEquals("13800000008", server.find("users", "userId", F.user().getUserId()).getString("phone"));

        // The original screen v is reused after the number has been registered, so a second tap is
        // now refused with a toast.
        click(v.findViewById(R.id.tv_next));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        ForgetPasswordOne one = open(ForgetPasswordOne.class, null);
        type(one, R.id.ed_phone, "13800000009");
        click(one.findViewById(R.id.tv_get_code));
        // An unregistered phone is refused before any code is issued.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(one, R.id.ed_phone, "13800000001");
        click(one.findViewById(R.id.tv_get_code));
        // The countdown disables the button, so a second code cannot be requested while it runs.
        assertFalse("no second code during the countdown", one.findViewById(R.id.tv_get_code).isEnabled());
        type(one, R.id.ed_code, server.codes.get("13800000001"));
        click(one.findViewById(R.id.text_next));
        Activity two = openNext();
        type(two, R.id.ed_password, "654321");
        type(two, R.id.ed_sure_password, "654321");
        click(two.findViewById(R.id.text_commit));

        // The old password no longer works after the reset, so F.user() stays null.
        login("13800000001", "123456");
        assertNull(F.user());
        login("13800000001", "654321");
        assertEquals(10001, F.user().getUserId());
    }

    @Test
    public void autoLoginRefreshesTheUserAndARefusedTokenLogsOut() {
        // The user is stored directly. The server's gold then changes to 150, so only a refresh
        // made when MainActivity opens can bring 150 into F.user() and the DAO row.
        login(10001, false);
        server.find("users", "userId", 10001).put("gold", 150);
        open(MainActivity.class, null);
        assertEquals(150, F.user().getGold());
        assertEquals(150, UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser().getGold());

        // A token the server no longer holds makes the auto-login fail, and the app then clears
        // both F.user() and the stored row.
        server.find("users", "userId", 10001).put("token", "issued-elsewhere");
        open(MainActivity.class, null);
        assertNull(F.user());
        assertNull(UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }

    @Test
    public void settingsShowVersionHelpCleanCacheAndLogOut() {
        login(10001, false);
        SettingActivity s = open(SettingActivity.class, null);
        assertEquals("v1.0.0", text(s, R.id.version_name));
        click(s.findViewById(R.id.layout_help));
        // The help row starts an intent whose url extra points at the help page.
        assertTrue(next().getStringExtra("url").contains("/h5/help"));
        click(s.findViewById(R.id.layout_clean_cache));
        // btn_pos confirms the clean-cache dialog, and inDialog finds it even if another dialog
        // sits on top.
        click(inDialog(R.id.btn_pos));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        click(s.findViewById(R.id.layout_logout));
        click(inDialog(R.id.btn_pos));
        assertNull(F.user());
        assertNull(UserDao.getInstance(s).getUser());
        // Logging out also clears the token from the user's server row.
        assertNull("the token is no longer good", server.find("users", "userId", 10001).get("token"));
        assertTrue(s.isFinishing());
    }

    /** the phone's SMS inbox, holding one message */
    public static class Sms extends ContentProvider {
        /**
         * The field is static so the test can set it without a handle on the instance that
         * Robolectric creates.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // uri, projection, selection and order are all ignored. Each query returns exactly one
            // row with a single body column.
            MatrixCursor c = new MatrixCursor(new String[]{"body"});
            c.addRow(new Object[]{body});
            return c;
        }

        /**
         * The remaining operations return null or 0; these tests only read the inbox.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
