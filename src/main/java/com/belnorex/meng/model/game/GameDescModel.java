/*
 * Game description holding id, title, desc, url, an int size, a gameCount, a Date release time and
 * a list of GamerModel entries. Only title and url have setters.
 */
package com.belnorex.meng.model.game;

import java.util.Date;
import java.util.List;

public class GameDescModel {

    private int id;
    private String title;
    private String desc;
    private String url;
    private int size;
    private int gameCount;
    /**
     * getReleaseTime returns the Date itself; Date is mutable, so changing it alters this model.
     */
    private Date releaseTime;
    private List<GamerModel> gameModels;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public int getGameCount() {
        return gameCount;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public List<GamerModel> getGameModels() {
        return gameModels;
    }
}
