/*
 * Reacts to content changes with a ContentObserver whose callbacks run on the given handler. On
 * each change it reads the body of the newest inbox SMS and finds the first run of exactly
 * codeLength digits. It posts that run to the same handler as what=1. Nothing happens until the
 * observer is registered on a content URI.
 */
package com.belnorex.meng.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库：收到新短信时取出其中 codeLength 位的验证码，以 Message(what=1, obj=验证码) 交给 handler
 */
public class SmsObserver extends ContentObserver {
    private Context context;
    private Handler handler;
    private Pattern pattern;

    public SmsObserver(Context context, Handler handler, int codeLength) {
        super(handler);
        this.context = context;
        this.handler = handler;
        // The lookarounds stop part of a longer digit run from matching. With length 4, "123456"
        // gives no match, while "code 1234." gives 1234.
        pattern = Pattern.compile("(?<!\\d)\\d{" + codeLength + "}(?!\\d)");
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor c = null;
        try {
            // Only the body column is fetched, and rows are sorted newest first, so moveToFirst
            // lands on the latest message.
            c = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"}, null, null, "date desc");
            if (c != null && c.moveToFirst()) {
                Matcher m = pattern.matcher(c.getString(0));
                if (m.find()) {
                    // Only the first matching run is sent. The message is bound to handler, so it
                    // is processed on that handler's thread.
                    handler.obtainMessage(1, m.group()).sendToTarget();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a refused SMS read permission, is printed and that change is
            // skipped.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
