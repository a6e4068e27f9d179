// Stand-in for Tencent XG push (not served by any registry): a notification that was shown.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult extends XGPushTextMessage {

    XGPushShowedResult(Intent intent) {
        super(intent);
    }

    public long getMsgId() {
        return intent.getLongExtra("msg_id", 0);
    }

    public int getNotifactionId() {
        return intent.getIntExtra("notification_id", 0);
    }

    public int getNotificationActionType() {
        return intent.getIntExtra("action_type", 0);
    }
}
