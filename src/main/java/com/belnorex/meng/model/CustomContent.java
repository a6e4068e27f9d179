/*
 * Holds the content of a notification: a jump type, notification id, parameter, URL and album URL,
 * type and id, each set and read through plain accessors. Nothing is checked on set. Int fields
 * start at 0 and strings at null until set, so readers must handle missing values.
 */
package com.belnorex.meng.model;

public class CustomContent {

    private int jumpType;
    private int notifyId;
    private String param;
    private String url;
    private String albumUrl;
    private int albumType;
    private int albumId;

    public String getAlbumUrl() {
        return albumUrl;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
