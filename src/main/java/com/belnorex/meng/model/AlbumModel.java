/*
 * Serializable album record holding identity, owner, type, text, URL, face, nick, gold, a VR
 * value, size, browse count, a certification flag and buy, collect and focus flags. id, userId,
 * type, title, dsc, url, face, nick, gold and the three flags have setters. isVr, size,
 * browseCount and hasCertification have getters only, so they keep the values the object was built
 * or deserialized with.
 */
package com.belnorex.meng.model;

import java.io.Serializable;

/**
 * Uses the default computed serialVersionUID, so adding or removing fields changes the class's
 * serialized identity.
 */
public class AlbumModel implements Serializable {

    private int id;
    private int userId;
    private int type;
    private String title;
    private String dsc;
    private String url;
    private String face;
    private String nick;
    private int gold;
    /**
     * Held as an int rather than a boolean, and returned unchanged.
     */
    private int isVr;
    /**
     * Kept as text, not a number.
     */
    private String size;
    private int browseCount;
    private boolean hasCertification;
    /**
     * These three flags can be changed in place through their setters.
     */
    private boolean buy;
    private boolean collect;
    private boolean focus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIsVr() {
        return isVr;
    }

    public String getSize() {
        return size;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
