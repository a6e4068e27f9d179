/*
 * Read-only banner entry with an image URL and two integer codes, type and jumpIndex.
 */
package com.belnorex.frame.model;

public class MyselfBannerModel {

    private String imgUrl;
    private int type;
    private int jumpIndex;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public int getJumpIndex() {
        return jumpIndex;
    }
}
