// Stand-in for Tencent XG push (not served by any registry): a pass-through message.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {

    final Intent intent;

    XGPushTextMessage(Intent intent) {
        this.intent = intent;
    }

    public String getTitle() {
        return intent.getStringExtra("title");
    }

    public String getContent() {
        return intent.getStringExtra("content");
    }

    public String getCustomContent() {
        return intent.getStringExtra("custom_content");
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + getTitle() + ", content=" + getContent() + ", customContent=" + getCustomContent() + "]";
    }
}
