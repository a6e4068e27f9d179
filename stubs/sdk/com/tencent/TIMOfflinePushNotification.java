// Stand-in for Tencent IM SDK 2.x (not served by any registry): an offline push; the in-process stand-in never goes
// offline, so none is made.
package com.tencent;

import android.content.Context;

public class TIMOfflinePushNotification {

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public void doNotify(Context context, int iconId) {
    }
}
