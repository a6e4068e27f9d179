// Stand-in for Tencent XG push (not served by any registry): a notification that was clicked or cleared.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends XGPushTextMessage {

    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    XGPushClickedResult(Intent intent) {
        super(intent);
    }

    public long getActionType() {
        return intent.getIntExtra("action_type", NOTIFACTION_CLICKED_TYPE);
    }
}
