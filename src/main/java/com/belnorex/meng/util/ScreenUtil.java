/*
 * Converts dp to pixels, adding 0.5 so truncation rounds to nearest (9.7 dp at density 1 gives
 * 10). Also reads the screen width in pixels.
 */
package com.belnorex.meng.util;

import android.app.Activity;
import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
