/*
 * Read-only reference with a long user id, an int dynamicId, a description and a url.
 */
package com.belnorex.frame.model.chat;

public class ChatDynamicDo {

    private long userId;
    private int dynamicId;
    private String dsc;
    private String url;

    public long getUserId() {
        return userId;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public String getDsc() {
        return dsc;
    }

    public String getUrl() {
        return url;
    }
}
