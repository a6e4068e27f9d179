// Stand-in for Tencent XG push (not served by any registry): the SDK's receiver base. The SDK broadcasts its events to
// the app's receiver (registered in the manifest for these two actions); onReceive turns them into the callbacks.
// Extras: "feedback" (FEEDBACK_*), "code", "token", "title", "content", "custom_content", "action_type", "msg_id".
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final int SUCCESS = 0;
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final int FEEDBACK_REGISTER = 1;
    public static final int FEEDBACK_UNREGISTER = 2;
    public static final int FEEDBACK_CLICKED = 3;
    public static final int FEEDBACK_SHOWED = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        int code = intent.getIntExtra("code", SUCCESS);
        switch (intent.getIntExtra("feedback", 0)) {
            case FEEDBACK_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(intent));
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case FEEDBACK_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            case FEEDBACK_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    /**
     * onReceive never calls this or onDeleteTagResult; in XG push they answer setTag and
     * deleteTag.
     */
    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
