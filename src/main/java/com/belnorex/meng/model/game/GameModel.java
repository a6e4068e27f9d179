/*
 * Entry type of GameStartModel's gameLevels list, holding ids, title, url, popUrl and the flags
 * unlock, over and fenZhi.
 */
package com.belnorex.meng.model.game;

public class GameModel {

    private int id;
    private int gameId;
    private String title;
    private String url;
    /**
     * url, popUrl, unlock and fenZhi have setters, so they can be changed in place.
     */
    private String popUrl;
    private boolean unlock;
    /**
     * Getter only, so it keeps its built value.
     */
    private boolean over;
    private boolean fenZhi;

    public int getId() {
        return id;
    }

    public int getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isFenZhi() {
        return fenZhi;
    }

    public void setFenZhi(boolean fenZhi) {
        this.fenZhi = fenZhi;
    }
}
