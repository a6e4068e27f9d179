/*
 * Advert record with private fields and getters only. It has no setters or constructor arguments,
 * so its values are filled from outside these methods. Being Serializable lets it travel in
 * bundles and Intent extras.
 */
package com.belnorex.meng.advert.model;

import java.io.Serializable;

public class AdvertsModel implements Serializable {

    private int id;
    /**
     * Chooses the click action in ImgLoopAdapter: 2 opens the link as a web page, and any other
     * value downloads the app.
     */
    private int tag;
    private String appName;
    private String desc;
    private int downloads;
    private String iconUrl;
    private String imageUrl;
    private String linkUrl;
    private String packName;

    public int getId() {
        return id;
    }

    public int getTag() {
        return tag;
    }

    public String getAppName() {
        return appName;
    }

    public String getDesc() {
        return desc;
    }

    public int getDownloads() {
        return downloads;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPackName() {
        return packName;
    }
}
