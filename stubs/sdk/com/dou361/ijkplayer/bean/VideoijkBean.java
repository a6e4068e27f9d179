// Stand-in for dou361's ijkplayer view library (not served by any registry): one play source.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
