/*
 * Serializable, fully mutable record with locaUrl, url, hdUrl, thumbnailUrl and a byte state.
 * DynamicFragment passes an empty list of these to the editor, and DynamicPostModel carries them
 * as its material list.
 */
package com.belnorex.meng.model.dynamic;

import java.io.Serializable;

public class DynamicMaterial implements Serializable {

    private String locaUrl;
    private String url;
    private String hdUrl;
    private String thumbnailUrl;
    /**
     * Byte, so values must fit -128 to 127.
     */
    private byte state;

    public String getLocaUrl() {
        return locaUrl;
    }

    public void setLocaUrl(String locaUrl) {
        this.locaUrl = locaUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }
}
