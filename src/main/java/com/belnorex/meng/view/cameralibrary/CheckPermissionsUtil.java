/*
 * Checks camera, audio and external-storage write permissions against the context given at
 * construction. It then asks the activity for only the missing ones, in a single request with
 * request code 1. The answer arrives in that activity's onRequestPermissionsResult.
 */
package com.belnorex.meng.view.cameralibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照录像所需权限：相机、录音、存储
 */
public class CheckPermissionsUtil {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context context;

    public CheckPermissionsUtil(Context context) {
        this.context = context;
    }

    /** 申请还没有的权限 */
    public void requestAllPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // When everything is already granted no request is made, so no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), 1);
        }
    }
}
