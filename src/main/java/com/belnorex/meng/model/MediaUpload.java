/*
 * Read-only holder of a URL, an HD URL and a video thumbnail URL, with no setters.
 */
package com.belnorex.meng.model;

public class MediaUpload {

    private String url;
    private String hdUrl;
    private String videoThumb;

    public String getUrl() {
        return url;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }
}
