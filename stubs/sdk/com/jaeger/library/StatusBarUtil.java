// Stand-in for com.jaeger.library.StatusBarUtil (StatusBarUtil library, not served by any registry).
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /** a see-through status bar over the activity's content */
    public static void setTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
