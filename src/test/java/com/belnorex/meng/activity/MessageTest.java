/*
 * Covers instant messaging and push around the home screen: log-in and log-out with the IM and
 * push services, the unread label and background notifications, the conversation list, a
 * conversation's pages of messages, clicked pushes and being forced offline. Messages are faked by
 * building the app's message JSON and handing it to the IM manager as if a peer had sent it, and
 * then settle lets the app update its screens. home stores user 10001 and keeps the main
 * activity's controller in the main field. label, openMessages and the lifecycle steps all read
 * that field, so home must run before them.
 */
package com.belnorex.meng.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.meng.F;
import com.belnorex.meng.IM.IMHelper;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.AppAdvertActivity;
import com.belnorex.meng.advert.task.AdvertTask;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends MediaTestCase {

    /**
     * Only home sets this field, so it stays null in tests that never call home.
     */
    private ActivityController<MainActivity> main;

    /** the app's home screen with user 10001 stored, as after an earlier log-in */
    private MainActivity home() {
        login(10001, false);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main.get();
    }

    /** IM delivers a private message of ChatDo JSON from peer (sender: the server's user, or none) */
    private void receive(String peer, int type, String body) {
        // A sender block is added only when the server knows the peer, so a message from an
        // unknown id such as 20001 carries no user at all.
        JSONObject from = server.find("users", "userId", peer);
        String user = from == null ? "" : ",\"user\":{\"userId\":" + peer + ",\"nick\":\"" + from.getString("nick") + "\",\"sex\":1}";
        String json = "{\"type\":" + type + ",\"body\":" + body + user + ",\"toUser\":{\"userId\":10001}}";
        // The JSON is turned into an IM message and delivered on a C2C conversation with the peer.
        // The assert fails if receive reports false.
        assertTrue(TIMManager.getInstance().receive(TIMConversationType.C2C, peer, IMHelper.getInstance().getMessage(json)));
        settle();
    }

    /**
     * Type 1 carries a plain text body.
     */
    private void text(String peer, String text) {
        receive(peer, 1, "{\"text\":\"" + text + "\"}");
    }

    private View label() {
        return main.get().findViewById(R.id.unreadLabel);
    }

    private MessageActivity openMessages() throws Exception {
        click(main.get().findViewById(R.id.small_bell));
        return (MessageActivity) openNext();
    }

    /** a finger held on the view past the long-press time, then lifted */
    private void longPress(View view) {
        // Both events share one down time. The up event is stamped after the wait, so the view
        // sees a hold longer than the long-press timeout.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The extra 200 ms takes the hold past the timeout, so the long-press handler has fired
        // before the finger lifts.
        idleFor(ViewConfiguration.getLongPressTimeout() + 200);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    @Test
    public void logInLogsIntoImAndPushAndLogOutLeavesThem() throws Exception {
        open(MainActivity.class, null);
        Activity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        // A real 700 ms wait gives push registration time to finish before its account is read.
        Thread.sleep(700);
        assertEquals("10001", XGPushManager.account);

        Activity setting = open(SettingActivity.class, null);
        // Log-out goes through a confirm dialog. After it the IM user, the push account and the
        // in-memory user are all cleared.
        click(setting.findViewById(R.id.layout_logout));
        click(inDialog(R.id.btn_pos));
        assertNull(TIMManager.getInstance().getLoginUser());
        assertNull(XGPushManager.account);
        assertNull(F.user());

        login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        // The same wait applies after the second log-in, which shows that push follows the new
        // user.
        Thread.sleep(700);
        assertEquals("the next user is registered for push", "10002", XGPushManager.account);
    }

    @Test
    public void aMessageRaisesTheUnreadLabelAndNotifiesInTheBackground() throws Exception {
        home();
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        // No message has arrived yet, so the label is hidden.
        assertEquals(View.GONE, label().getVisibility());

        text("10002", "你好");
        assertEquals(View.VISIBLE, label().getVisibility());
        assertEquals("1", text(main.get().getWindow().getDecorView(), R.id.unreadLabel));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // While main is in the foreground, a message raises the label but posts no notification.
        assertEquals(0, shadowOf(nm).size());

        // A stopped main counts as background, so the next message posts one notification. On
        // return the label counts both messages.
        main.pause().stop();
        text("10002", "在吗");
        assertEquals(1, shadowOf(nm).size());
        main.start().resume();
        assertEquals("2", text(main.get().getWindow().getDecorView(), R.id.unreadLabel));
    }

    @Test
    public void theBellListsConversationsAndDeletesOne() throws Exception {
        // The advert task is run once so that the ad list opened later has an entry.
        new AdvertTask(Robolectric.buildActivity(AppAdvertActivity.class).create().get()).request();
        settle();
        AdvertUtil.dstoryInstance();
        home();
        // The admin message gets no conversation row: after messages from two peers, the list
        // holds one item.
        text("admin", "系统维护");
        text("10002", "你好");
        MessageActivity messages = openMessages();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        settle();
        assertEquals("阿萌", text(row, R.id.text_nick));
        assertEquals("你好", text(row, R.id.text_content));
        // A row shows the peer's nick, the last text and its unread count.
        assertEquals("1", text(row, R.id.text_unread_num));

        click(messages.findViewById(R.id.rl_attend));
        assertEquals(AttenActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(messages.findViewById(R.id.rl_ad));
        ListView ads = (ListView) openNext().findViewById(R.id.lv_list);
        assertEquals("【萌聊】", text(ads.getAdapter().getView(0, null, ads), R.id.tv_name));

        // A long press asks to delete the conversation instead of opening it.
        longPress(row);
        assertFalse("a long press opens no conversation", String.valueOf(nextStarted()).contains("MessageDetailActivity"));
        click(inDialog(R.id.btn_pos));
        assertEquals(0, list.getAdapter().getItemCount());
        // After the deletion the IM still holds one conversation, the admin's. A new message from
        // 10002 then brings its row back.
        assertEquals(1, TIMManager.getInstance().getConversationCount());
        text("10002", "又来了");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aConversationShowsItsMessagesNewAndOlderAndOpensAnAlbum() throws Exception {
        home();
        // Twenty texts plus one album message make 21 unread, one more than the 20 a page shows.
        for (int i = 1; i <= 20; i++) {
            text("10002", "第" + i + "条");
        }
        receive("10002", 4, "{\"albumId\":7,\"isVr\":0,\"dsc\":\"新专辑\",\"url\":\"http://localhost:18765/files/a7.png\"}");
        assertEquals("21", text(main.get().getWindow().getDecorView(), R.id.unreadLabel));
        MessageActivity messages = openMessages();
        RecyclerView conversations = (RecyclerView) messages.findViewById(R.id.recyclerview_list);
        click(row(conversations, 0));
        MessageDetailActivity detail = (MessageDetailActivity) openNext();
        assertEquals("阿萌", text(detail.getWindow().getDecorView(), R.id.title_name));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerview_list);
        // The detail loads the newest 20 of the 21 messages, newest first, so row 0 is the album
        // message.
        assertEquals(20, list.getAdapter().getItemCount());
        View album = row(list, 0);
        assertEquals("新专辑", text(album, R.id.text_dsc));

        // A message that arrives while the detail is open is added at the top.
        text("10002", "新消息");
        assertEquals("新消息", text(row(list, 0), R.id.text_dsc));
        list.scrollBy(0, 100000);
        settle();
        // Scrolling to the bottom loads the older page: 20 shown, plus 1 new, plus the 1 left out,
        // gives 22, with the first text last at row 21.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("第1条", text(row(list, 21), R.id.text_dsc));

        // The album message has moved to row 1, and its picture opens album 7.
        click(row(list, 1).findViewById(R.id.layout_album_picture));
        assertEquals(7, nextStarted().getIntExtra(AlbumImageActivity.KEY_DATA, 0));
        main.pause().resume();
        // The conversation has been read, so the label is hidden on return.
        assertEquals(View.GONE, label().getVisibility());
    }

    @Test
    public void messagesTheAppCannotFullyReadStillShow() throws Exception {
        home();
        text("10002", "你好");
        // Type 6 carries text wrapped in a group tag, and the row's text contains the words inside
        // the tag.
        receive("10002", 6, "{\"text\":\"欢迎加入[GROUP=g1]萌友群[/GROUP]\"}");
        MessageActivity messages = openMessages();
        RecyclerView conversations = (RecyclerView) messages.findViewById(R.id.recyclerview_list);
        View row = row(conversations, 0);
        settle();
        assertTrue(text(row, R.id.text_content).contains("萌友群"));

        // Three awkward cases follow: a type 6 body that is a bare string, an unknown type 9, and
        // an empty message JSON.
        receive("10002", 6, "\"纯文字\"");
        receive("10002", 9, "{\"text\":\"新版本的消息\"}");
        assertTrue(TIMManager.getInstance().receive(TIMConversationType.C2C, "10002", IMHelper.getInstance().getMessage("")));
        settle();
        click(row);
        RecyclerView list = (RecyclerView) openNext().findViewById(R.id.recyclerview_list);
        // All five messages show: the two earlier ones and the three awkward ones.
        assertEquals(5, list.getAdapter().getItemCount());
        // The newest message, the empty one, shows empty text and no album picture.
        assertEquals("", text(row(list, 0), R.id.text_dsc));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_album_picture).getVisibility());
        assertTrue(text(row(list, 3), R.id.text_dsc).contains("萌友群"));
        assertEquals("你好", text(row(list, 4), R.id.text_dsc));
    }

    @Test
    public void scrollingTheListReadsTheNewRowsInTheBackground() throws Exception {
        home();
        // Twelve conversations come from new peers, more than fit on screen, so the oldest, from
        // 30001, starts below the visible rows.
        for (int i = 1; i <= 12; i++) {
            String peer = String.valueOf(30000 + i);
            assertTrue(TIMManager.getInstance().receive(TIMConversationType.C2C, peer, IMHelper.getInstance().getMessage("{\"type\":1,"
                    + "\"body\":{\"text\":\"你好\"},\"user\":{\"userId\":" + peer + ",\"nick\":\"萌友\"},\"toUser\":{\"userId\":10001}}")));
        }
        settle();
        RecyclerView list = (RecyclerView) openMessages().findViewById(R.id.recyclerview_list);
        UserDao users = UserDao.getInstance(list.getContext());
        // No user is stored for 30001 until its row reads its message.
        assertNull("the oldest conversation is below the screen", users.getUser(30001));
        list.scrollBy(0, 100000);
        // the main looper stands still: the rows that came into view read their messages in the background
        for (int i = 0; i < 40 && users.getUser(30001) == null; i++) {
            // Waits up to 40 times 50 ms, about 2 s, for the background read to store user 30001.
            Thread.sleep(50);
        }
        assertNotNull(users.getUser(30001));
    }

    @Test
    public void aMessageFromAnUnknownPeerShowsWithoutAName() throws Exception {
        home();
        // 20001 is not a server user, so the message arrives with no sender block.
        text("20001", "陌生人的消息");
        MessageActivity messages = openMessages();
        RecyclerView conversations = (RecyclerView) messages.findViewById(R.id.recyclerview_list);
        View row = row(conversations, 0);
        settle();
        assertEquals("陌生人的消息", text(row, R.id.text_content));
        assertEquals("", text(row, R.id.text_nick));
        click(row);
        MessageDetailActivity detail = (MessageDetailActivity) openNext();
        // The conversation opens empty, and no user is stored for the unknown peer.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
        assertNull(UserDao.getInstance(detail).getUser(20001));
    }

    /** XG reports a clicked notification to the app's receiver (which loads its icon first) */
    private Intent clickPush(String title, String customContent) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra("feedback", XGPushBaseReceiver.FEEDBACK_CLICKED).putExtra("title", title)
                .putExtra("custom_content", customContent));
        Intent next = null;
        // Idles the looper 100 ms at a time, up to 5 s in all, until the receiver has started an
        // activity. Null is returned if nothing started.
        for (int i = 0; i < 50 && next == null; i++) {
            idleFor(100);
            next = nextStarted();
        }
        return next;
    }

    /**
     * Native graphics mode is set because the receiver loads an icon image before starting
     * anything.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aClickedPushOpensItsPageThroughMain() throws Exception {
        home();
        // jumpType 1 is an album. The intent targets main, which asks in a dialog and then opens
        // the album's images.
        Intent album = clickPush("新专辑上线", "{\"jumpType\":1,\"albumId\":7}");
        assertEquals(MainActivity.class.getName(), album.getComponent().getClassName());
        main.newIntent(album);
        settle();
        assertEquals("新专辑上线", dialogText(R.id.content));
        click(inDialog(R.id.btn_pos));
        assertEquals(7, nextStarted().getIntExtra(AlbumImageActivity.KEY_DATA, 0));

        // jumpType 2 is a video, and it opens in the player after the same dialog.
        main.newIntent(clickPush("新视频", "{\"jumpType\":2,\"albumId\":8,\"albumUrl\":\"http://localhost:18765/files/v8.mp4\"}"));
        settle();
        click(inDialog(R.id.btn_pos));
        assertEquals(HPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());

        // jumpType 3 is a web page, and it goes straight to the web view with its url rather than
        // through main.
        Intent web = clickPush("活动", "{\"jumpType\":3,\"url\":\"http://localhost:18765/h5/event\"}");
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18765/h5/event", web.getStringExtra("url"));
    }

    @Test
    public void beingForcedOfflineLogsTheUserOutAndTheNextUserGetsPush() throws Exception {
        home();
        // The wait lets push registration for the stored user finish.
        Thread.sleep(700);
        assertEquals("a stored user is registered for push at start", "10001", XGPushManager.account);
        // Being forced offline clears the in-memory user, the stored user and the push account.
        TIMManager.getInstance().forceOffline();
        settle();
        assertNull(F.user());
        assertNull(UserDao.getInstance(main.get()).getUser());
        assertNull(XGPushManager.account);

        Activity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        Thread.sleep(700);
        assertEquals("10002", XGPushManager.account);
    }
}
