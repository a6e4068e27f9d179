// Stand-in for Tencent XG push (not served by any registry): registration is kept in process and answered at once.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    /** the account registered for push, null when none */
    public static String account;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        callback.onSuccess("token-" + account, 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        unregisterPush(context);
        callback.onSuccess(null, 0);
    }

    public static void unregisterPush(Context context) {
        account = null;
    }
}
