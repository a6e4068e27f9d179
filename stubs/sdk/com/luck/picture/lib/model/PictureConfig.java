// Stand-in for PictureSelector 1.x's PictureConfig: instead of its picker screens it hands back, in name order, the
// picture (type 1) or video (type 2) files found in the device's Pictures or Movies folder, up to the number asked.
package com.luck.picture.lib.model;

import android.content.Context;
import android.os.Environment;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureConfig {
    private static PictureConfig instance;
    private FunctionConfig config = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig config) {
        getPictureConfig().config = config;
    }

    public static PictureConfig getPictureConfig() {
        if (instance == null) {
            instance = new PictureConfig();
        }
        return instance;
    }

    public void openPhoto(Context context, OnSelectResultCallback callback) {
        pick(config.maxSelectNum, callback);
    }

    /** the camera's shot: the first file of the folder */
    public void startOpenCamera(Context context, OnSelectResultCallback callback) {
        pick(1, callback);
    }

    private void pick(int max, OnSelectResultCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(config.type == 2
                ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File[] found = dir.listFiles();
        List<LocalMedia> media = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (int i = 0; i < found.length && media.size() < Math.max(max, 1); i++) {
                if (found[i].isFile()) {
                    media.add(new LocalMedia(found[i].getAbsolutePath(), config.type));
                }
            }
        }
        if (!media.isEmpty()) {
            callback.onSelectSuccess(media);
        }
    }
}
