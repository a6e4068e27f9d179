/*
 * Drives the post editor, which is opened from the feed's publish button. Files written into the
 * device's public Pictures or Movies folder become what the picker offers. pick taps the add cell
 * and walks the chooser dialogs by their visible text, and send submits the post and then polls
 * until the server records a publish or the toast changes. Screens started for a result are
 * finished, and returnTo replays their result into the editor. The new post is read from the
 * dynamics table at index 3, after the three rows the table starts with, and the uploaded URLs are
 * fetched so their bytes can be compared.
 */
package com.belnorex.meng.activity;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a dynamic with pictures or a video, and removing pictures before posting. */
public class EditDynamicActivityTest extends MediaTestCase {
    /**
     * The main screen is kept so the feed can be refreshed once the post has gone out.
     */
    private MainActivity main;

    /** a file in the device's Pictures or Movies folder, which the picker offers */
    private File deviceFile(String folder, String name, String content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        // An empty content string gives a zero-length file, which aFailedUploadDoesNotPublish uses
        // to make the upload fail.
        out.write(content.getBytes("UTF-8"));
        out.close();
        return f;
    }

    /** the post screen, opened from the feed's publish button */
    private EditDynamicActivity openEditor() throws Exception {
        login(10001, false);
        main = open(MainActivity.class, null);
        // goDynamic switches to the feed before the publish button is tapped.
        main.goDynamic();
        settle();
        click(main.findViewById(R.id.publish));
        return (EditDynamicActivity) openNext();
    }

    /** taps the "+" cell, then the sheet's and the alert's choices */
    private RecyclerView pick(EditDynamicActivity edit, String kind) {
        RecyclerView cells = (RecyclerView) edit.findViewById(R.id.recyclerView);
        // The add cell is the adapter's last item. With nothing chosen it is the only cell, at row
        // 0.
        click(row(cells, cells.getAdapter().getItemCount() - 1));
        // Each step searches the latest dialog, so the first choice must open the second dialog
        // before that dialog's text is looked up.
        clickText(dialog().getWindow().getDecorView(), "从本地文件中选择");
        clickText(dialog().getWindow().getDecorView(), kind);
        settle();
        return cells;
    }

    private void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        click(v);
    }

    /**
     * This is a depth-first search that returns the first TextView whose text matches exactly, or
     * null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** hands the finished screen's result back to the screen that started it */
    private void returnTo(Activity caller, Activity callee) {
        // The callee's own intent identifies the request, so the result reaches the caller under
        // the request code it started with.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        settle();
    }

    /** sends the post and waits for the uploads and the publish */
    private void send(EditDynamicActivity edit, String desc) {
        ((EditText) edit.findViewById(R.id.editText)).setText(desc);
        click(edit.findViewById(R.id.send));
        // The toast shown by the send is captured. Polling for up to 100 × 50 ms, about 5 s, stops
        // once a publish call is seen or a different toast replaces it, such as an upload failure.
        String sending = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100 && !server.calls.contains("/api/dynamic/publish")
                && sending.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idleFor(50);
        }
        settle();
    }

    private byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at end of stream, so the loop stops there. A read of 0 would also stop
        // it.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void picturesArePricedUploadedPublishedAndListed() throws Exception {
        deviceFile(Environment.DIRECTORY_PICTURES, "a.jpg", "picture-a");
        deviceFile(Environment.DIRECTORY_PICTURES, "b.jpg", "picture-b");
        EditDynamicActivity edit = openEditor();
        RecyclerView cells = pick(edit, "图片");
        // Two pictures plus the add cell make 3 cells.
        assertEquals(3, cells.getAdapter().getItemCount());

        click(edit.findViewById(R.id.layout_chose));
        EditDynamicChoseActivity chose = (EditDynamicChoseActivity) openNext();
        // The price screen starts at 10.
        assertEquals("10猫币", ((TextView) chose.findViewById(R.id.tv_coin)).getText().toString());
        click(row((RecyclerView) chose.findViewById(R.id.recyclerView), 0));
        click(chose.findViewById(R.id.layout_chose));
        // The price list is the dialog content's first child. Position 3 is chosen, and the editor
        // later shows it as 20.
        ListView prices = (ListView) ((ViewGroup) inDialog(android.R.id.content)).getChildAt(0);
        prices.performItemClick(null, 3, 0);
        click(chose.findViewById(R.id.send));
        returnTo(edit, chose);
        assertEquals("20猫币", ((TextView) edit.findViewById(R.id.tv_set_coin)).getText().toString());

        send(edit, "新动态");
        // Index 3 is the row added by this post.
        JSONObject posted = server.table("dynamics").getJSONObject(3);
        assertEquals("新动态", posted.getString("desc"));
        assertEquals(20, posted.getIntValue("gold"));
        JSONArray res = posted.getJSONArray("resources");
        assertEquals(1, res.getJSONObject(0).getIntValue("state"));
        assertEquals(2, res.getJSONObject(1).getIntValue("state"));
        assertArrayEquals("picture-a".getBytes("UTF-8"), fetch(res.getJSONObject(0).getString("url")));
        assertArrayEquals("picture-b".getBytes("UTF-8"), fetch(res.getJSONObject(1).getString("url")));

        View page = main.findViewById(R.id.layout_content);
        ((BGARefreshLayout) page.findViewById(R.id.recyclerview_refresh)).beginRefreshing();
        settle();
        RecyclerView feed = (RecyclerView) page.findViewById(R.id.recyclerview_list);
        // After a refresh the feed holds the three existing rows plus the new post, and the new
        // post is first.
        assertEquals(4, feed.getAdapter().getItemCount());
        assertEquals("新动态", text(row(feed, 0), R.id.tv_desc));
    }

    @Test
    public void theBackKeyAsksBeforeLeavingThePriceScreenAndSubmitHandsThePriceBack() throws Exception {
        deviceFile(Environment.DIRECTORY_PICTURES, "a.jpg", "picture-a");
        EditDynamicActivity edit = openEditor();
        pick(edit, "图片");
        click(edit.findViewById(R.id.layout_chose));
        EditDynamicChoseActivity chose = (EditDynamicChoseActivity) openNext();
        // Both the key down and the key up are dispatched. Instead of finishing, the screen raises
        // a confirm dialog.
        chose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(chose.isFinishing());
        // The dialog's submit finishes the screen, which hands back the unchanged price of 10.
        clickText(dialog().getWindow().getDecorView(), "提交");
        assertTrue(chose.isFinishing());
        returnTo(edit, chose);
        assertEquals("10猫币", ((TextView) edit.findViewById(R.id.tv_set_coin)).getText().toString());
    }

    @Test
    public void aVideoIsUploadedWithAThumbnailAndPublished() throws Exception {
        File clip = deviceFile(Environment.DIRECTORY_MOVIES, "clip.mp4", "video-bytes");
        // A duration of 8000 ms is within the 10-second limit. The other video test uses 70000 to
        // go over it.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        EditDynamicActivity edit = openEditor();
        RecyclerView cells = pick(edit, "视频");
        // A chosen video takes up the whole grid as a single cell with its player icon shown.
        assertEquals(1, cells.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(cells, 0).findViewById(R.id.player).getVisibility());

        send(edit, "看视频");
        JSONObject posted = server.table("dynamics").getJSONObject(3);
        // Type 2 marks a video post.
        assertEquals(2, posted.getIntValue("type"));
        JSONObject video = posted.getJSONArray("resources").getJSONObject(0);
        assertArrayEquals("video-bytes".getBytes("UTF-8"), fetch(video.getString("url")));
        assertTrue(video.getString("thumbnailUrl").endsWith("thumb.png"));
    }

    @Test
    public void aVideoOverTheLengthIsRefused() throws Exception {
        File clip = deviceFile(Environment.DIRECTORY_MOVIES, "long.mp4", "long-video");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "70000");
        EditDynamicActivity edit = openEditor();
        RecyclerView cells = pick(edit, "视频");
        assertEquals(1, cells.getAdapter().getItemCount());
        // A refused video leaves the post type at 0 and the grid empty apart from the add cell.
        assertEquals(0, edit.getPostType());
        assertTrue(screenText(edit).contains("请选择10秒以内的视频"));
    }

    @Test
    public void aFailedUploadDoesNotPublish() throws Exception {
        // The zero-length picture makes the upload fail. The table stays at 3 rows, an empty-file
        // toast is shown and no publish call is made.
        deviceFile(Environment.DIRECTORY_PICTURES, "empty.jpg", "");
        EditDynamicActivity edit = openEditor();
        pick(edit, "图片");
        send(edit, "发不出去");
        assertEquals(3, server.table("dynamics").size());
        assertEquals("文件为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.calls.contains("/api/dynamic/publish"));
    }

    @Test
    public void picturesRemovedInThePreviewAreLeftOutOfThePost() throws Exception {
        deviceFile(Environment.DIRECTORY_PICTURES, "a.jpg", "picture-a");
        deviceFile(Environment.DIRECTORY_PICTURES, "b.jpg", "picture-b");
        EditDynamicActivity edit = openEditor();
        RecyclerView cells = pick(edit, "图片");
        // Tapping the first picture opens the preview at 1 of 2.
        click(row(cells, 0));
        DynamicPhotoDeleteActivity preview = (DynamicPhotoDeleteActivity) openNext();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.title_name)).getText().toString());
        // The first delete is confirmed and the second is cancelled, so exactly one picture, the
        // first, is removed.
        click(preview.findViewById(R.id.more));
        clickText(dialog().getWindow().getDecorView(), "确定");
        click(preview.findViewById(R.id.more));
        clickText(dialog().getWindow().getDecorView(), "取消");
        click(preview.findViewById(R.id.back));
        returnTo(edit, preview);
        // One picture plus the add cell make 2 cells, and only picture-b is uploaded.
        assertEquals(2, cells.getAdapter().getItemCount());

        send(edit, "只剩一张");
        JSONArray res = server.table("dynamics").getJSONObject(3).getJSONArray("resources");
        assertEquals(1, res.size());
        assertTrue(Arrays.equals("picture-b".getBytes("UTF-8"), fetch(res.getJSONObject(0).getString("url"))));
    }

    @Test
    public void aVideoRecordedWithTheCameraComesToThePost() throws Exception {
        EditDynamicActivity edit = openEditor();
        RecyclerView cells = (RecyclerView) edit.findViewById(R.id.recyclerView);
        // With nothing chosen yet, row 0 is the add cell.
        click(row(cells, 0));
        clickText(dialog().getWindow().getDecorView(), "拍照");
        PostVideoActivity camera = (PostVideoActivity) openNext();
        View capture = camera.findViewById(android.R.id.button1);
        // Holding the capture button for 2 s and then releasing it records a clip, closes the
        // camera and gives the editor a video post.
        capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idleFor(2000);
        capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        assertTrue(camera.isFinishing());
        assertEquals(2, edit.getPostType());
        assertEquals(1, cells.getAdapter().getItemCount());
    }

    @Test
    public void aCancelledPressOnTheCameraRecordsNothing() throws Exception {
        EditDynamicActivity edit = openEditor();
        click(row((RecyclerView) edit.findViewById(R.id.recyclerView), 0));
        clickText(dialog().getWindow().getDecorView(), "拍照");
        PostVideoActivity camera = (PostVideoActivity) openNext();
        View capture = camera.findViewById(android.R.id.button1);
        capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancelled press followed by 12 s of idle records nothing. The tips stay visible and
        // the post type stays 0.
        capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        idleFor(12000);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_tips).getVisibility());
        assertFalse(camera.isFinishing());
        assertEquals(0, edit.getPostType());
    }
}
