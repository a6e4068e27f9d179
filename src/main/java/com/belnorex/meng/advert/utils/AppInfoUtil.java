/*
 * Tells whether an advertised app is already on the device by scanning the package names of
 * installed packages each time it is asked. One lazily created instance serves all callers.
 */
package com.belnorex.meng.advert.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.meng.advert.model.AdvertsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AppInfoUtil
 * @Description: 本机已安装应用信息，用于过滤已安装的广告应用
 */
public class AppInfoUtil {

    private static AppInfoUtil INSTANCE = null;

    /**
     * The instance is created on the first call and holds no state, so every later call behaves
     * the same.
     */
    public static AppInfoUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppInfoUtil();
        }
        return INSTANCE;
    }

    /*
    * @Description：已安装的应用
    */
    public List<AppInfo> getAllApps() {
        List<AppInfo> apps = new ArrayList<>();
        PackageManager pm = BaseApplication.getInstance().getPackageManager();
        // Flag 0 requests basic package info; only the package name is kept from it.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            apps.add(new AppInfo(info.packageName));
        }
        return apps;
    }

    /*
    * @Description：广告应用未安装时返回true
    */
    public boolean checkApp(AdvertsModel advert) {
        // The full installed list is rebuilt on every check, so the cost grows with the number of
        // installed packages. A null pack name never matches, so the result is true.
        for (AppInfo app : getAllApps()) {
            if (app.getPackageName().equals(advert.getPackName())) {
                return false;
            }
        }
        return true;
    }

    public static class AppInfo {
        private String packageName;

        public AppInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
