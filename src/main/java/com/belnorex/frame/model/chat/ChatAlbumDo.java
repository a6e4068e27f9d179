/*
 * Read-only album reference: id, an int isVr code, a description and a url, with no setters.
 */
package com.belnorex.frame.model.chat;

public class ChatAlbumDo {

    private int albumId;
    private int isVr;
    private String dsc;
    private String url;

    public int getAlbumId() {
        return albumId;
    }

    public int getIsVr() {
        return isVr;
    }

    public String getDsc() {
        return dsc;
    }

    public String getUrl() {
        return url;
    }
}
