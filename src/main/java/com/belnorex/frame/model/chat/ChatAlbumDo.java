package com.belnorex.frame.model.chat;

public class ChatAlbumDo {

    private int albumId;
    private int isVr;
    private String dsc;
    private String url;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getIsVr() {
        return isVr;
    }

    public void setIsVr(int isVr) {
        this.isVr = isVr;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
