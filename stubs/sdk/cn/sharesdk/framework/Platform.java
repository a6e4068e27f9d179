// Stand-in for ShareSDK (not served by any registry): a share or sign-in platform. Signing in (showUser) answers at
// once with the platform's fixed test account (PlatformDb), as the real SDK does after the user agrees in QQ/WeChat.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** signs in and reads the account's user info */
    public void showUser(String account) {
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    /** shares later on the main thread, as the SDK answers from its own; fails when ShareSDK is not started */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ShareSDK.started) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalStateException("ShareSDK is stopped"));
                }
            }
        });
    }

    /** what a share shows: title, text, image and link (not kept here) */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
