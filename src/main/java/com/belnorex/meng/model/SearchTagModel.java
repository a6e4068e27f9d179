/*
 * Tag with an id, a title and a byte state; only the title has a setter.
 */
package com.belnorex.meng.model;

public class SearchTagModel {

    private int id;
    private String title;
    /**
     * Byte range, -128 to 127.
     */
    private byte state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getState() {
        return state;
    }

}
