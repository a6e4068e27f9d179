package com.belnorex.meng.IM;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用是否在前台：统计处于 resumed 状态的 Activity
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * A single instance is shared through get. It stays null until init has been called with the
     * Application.
     */
    private static Foreground instance;
    /**
     * Each resume adds one and each pause subtracts one. The count is 1 while one activity is
     * visible and 0 once all are paused.
     */
    private int resumed = 0;

    public static Foreground init(Application application) {
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
