/*
 * Serializable game list entry with id, author fields, title, URL, a certification flag and a
 * browse count.
 */
package com.belnorex.meng.model.game;

import java.io.Serializable;

public class GameListModel implements Serializable {

    /**
     * The only field with a setter; every other field keeps the value it was built or deserialized
     * with.
     */
    private int id;
    private int userId;
    private String nick;
    private String face;
    private String title;
    private String url;
    private boolean hasCertification;
    private int browseCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public int getBrowseCount() {
        return browseCount;
    }
}
