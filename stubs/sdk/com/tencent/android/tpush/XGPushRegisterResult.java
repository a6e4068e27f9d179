// Stand-in for Tencent XG push (not served by any registry): the device token of a registration.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra("token");
    }

    public String getToken() {
        return token;
    }
}
