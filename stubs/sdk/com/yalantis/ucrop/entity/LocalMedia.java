// Stand-in for PictureSelector's (ucrop) LocalMedia: one picked picture or video file.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final int type;

    public LocalMedia(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /** 1 picture, 2 video */
    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /** the stand-in does not compress: the picked file itself */
    public String getCompressPath() {
        return path;
    }
}
