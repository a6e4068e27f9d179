// Stand-in for Tencent IM's qalsdk (not served by any registry): the app runs in one process.
package com.tencent.qalsdk.sdk;

import android.content.Context;

public class MsfSdkUtils {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
