// Stand-in for ShareSDK (not served by any registry): the platforms by name ("QQ", "Wechat", ...). Sharing works
// between initSDK and stopSDK.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static boolean started;

    public static void initSDK(Context context) {
        started = true;
    }

    public static void stopSDK() {
        started = false;
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
