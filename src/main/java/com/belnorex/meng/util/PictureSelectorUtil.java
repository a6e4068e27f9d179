/*
 * Builds a FunctionConfig for the luck picture library and opens either the camera or the media
 * picker. Results go back through the caller's OnSelectResultCallback. Each call installs its
 * config globally with PictureConfig.init before opening, so the last call's settings govern the
 * picker. The video variant uses type 2, hides the camera entry and skips cropping.
 */
package com.belnorex.meng.util;

import android.content.Context;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtil {

    /**
     * @param context
     * @param selectType    1从相机选择 ；2 从多媒体选择
     * @param cropModel    0 免裁剪 ；1、2 裁剪（裁剪模式不同）
     * @param maxSelectNum    最大选择个数，小于等于0 单张选择 ,大于0 最多选择maxSelectNum张照片
     * @param resultCallback 返回list<LocalMedia> 的结果回掉
     */
    public static void showPictureSelector(Context context, int selectType, int cropModel, int maxSelectNum,
                                           PictureConfig.OnSelectResultCallback resultCallback) {

        FunctionConfig config = new FunctionConfig();
        // Type 1 is used here, while showVideoSelector uses type 2.
        config.setType(1);

        //设置裁剪模式
        switch (cropModel) {
            // A cropModel other than 0, 1 or 2 touches no crop setting and leaves the
            // FunctionConfig defaults.
            case 0:
                config.setEnableCrop(false);
                break;
            case 1:
                config.setCopyMode(0);
                config.setEnableCrop(true);
                break;
            case 2:
                config.setCopyMode(11);
                config.setEnableCrop(true);
                break;
        }

        //是否压缩
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);

        //设置最大选择个数
        if (maxSelectNum > 0) {
            config.setMaxSelectNum(maxSelectNum);
            // More than one allowed gives select mode 1. Exactly one gives mode 2. For example, 9
            // sets max 9 with mode 1, and 1 sets max 1 with mode 2.
            config.setSelectMode(maxSelectNum > 1 ? 1 : 2);
        } else {
            // Zero or negative input, such as -3, falls back to a single pick in mode 2.
            config.setMaxSelectNum(1);
            config.setSelectMode(2);
        }

        // 行/列数
        config.setImageSpanCount(4);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setPreviewVideo(true);
        config.setRecordVideoDefinition(1);
        //总秒数
        config.setRecordVideoSecond(60);
        config.setCheckNumMode(false);
        //压缩质量
        config.setCompressQuality(100);

        // A new empty list is set on each call, so no earlier selection is carried into this
        // config.
        List<LocalMedia> selectMedia = new ArrayList<>();
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(1);
        // init has to run before getPictureConfig below so the picker opens with this
        // configuration.
        PictureConfig.init(config);

        // Any selectType other than 1 or 2 opens nothing, although the config has already been
        // installed.
        switch (selectType) {
            case 1:
                PictureConfig.getPictureConfig().startOpenCamera(context, resultCallback);
                break;
            case 2:
                PictureConfig.getPictureConfig().openPhoto(context, resultCallback);
                break;
        }
    }

    /**
     * Works like showPictureSelector with type 2. There is no crop switch, no camera entry and no
     * record length, and it always opens through openPhoto.
     */
    public static void showVideoSelector(Context context, int maxSelectNum, PictureConfig.OnSelectResultCallback resultCallback){
        FunctionConfig config = new FunctionConfig();
        config.setType(2);

        //是否压缩
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);

        // The same count rule applies as for pictures: values of 0 or below become a single pick
        // in mode 2.
        if (maxSelectNum > 0) {
            config.setMaxSelectNum(maxSelectNum);
            config.setSelectMode(maxSelectNum > 1 ? 1 : 2);
        } else {
            config.setMaxSelectNum(1);
            config.setSelectMode(2);
        }

        config.setShowCamera(false);
        config.setEnablePreview(true);
        config.setPreviewVideo(true);
        config.setRecordVideoDefinition(1);
        config.setCheckNumMode(false);
        //压缩质量
        config.setCompressQuality(100);
        config.setImageSpanCount(4);        //行/列数

        List<LocalMedia> selectMedia = new ArrayList<>();
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(1);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(context, resultCallback);
    }
}
