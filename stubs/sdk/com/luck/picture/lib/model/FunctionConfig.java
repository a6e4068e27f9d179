// Stand-in for PictureSelector 1.x's FunctionConfig: the options of one pick; the stand-in reads type and max count.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    int type = 1;
    int maxSelectNum = 9;

    public void setType(int type) {
        this.type = type;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Ignored in this stub, unlike PictureSelector's FunctionConfig, which keeps this and each
     * setter below for the picker.
     */
    public void setEnableCrop(boolean enableCrop) {
    }

    public void setCopyMode(int copyMode) {
    }

    public void setCompress(boolean compress) {
    }

    public void setEnablePixelCompress(boolean enablePixelCompress) {
    }

    public void setEnableQualityCompress(boolean enableQualityCompress) {
    }

    public void setSelectMode(int selectMode) {
    }

    public void setImageSpanCount(int count) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setPreviewVideo(boolean previewVideo) {
    }

    public void setRecordVideoDefinition(int definition) {
    }

    public void setRecordVideoSecond(int second) {
    }

    public void setCheckNumMode(boolean checkNumMode) {
    }

    public void setCompressQuality(int quality) {
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
    }

    public void setCompressFlag(int flag) {
    }
}
