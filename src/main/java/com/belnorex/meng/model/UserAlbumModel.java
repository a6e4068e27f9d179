/*
 * Serializable album record with a list of URLs instead of the single URL in AlbumModel, plus
 * mpUrl, hasOther, thumb state and comment and thumb counts. id, userId, type, title, dsc, face,
 * nick, urls, buy, collect and focus have setters. The remaining fields are read-only, so they
 * keep the values the object was built or deserialized with.
 */
package com.belnorex.meng.model;

import java.io.Serializable;

/**
 * Uses the default computed serialVersionUID, so field changes alter its serialized identity.
 */
public class UserAlbumModel implements Serializable {

    private int id;
    private int userId;
    /**
     * A byte here, unlike the int type in AlbumModel, so values must fit -128 to 127.
     */
    private byte type;
    private String title;
    private String dsc;
    private String face;
    private String nick;
    /**
     * getUrls and setUrls pass the array itself, so writes through any reference show up in this
     * model.
     */
    private String[] urls;
    /**
     * Kept as text, not a number.
     */
    private String size;
    private String mpUrl;
    private boolean hasOther;
    /**
     * Held as an int, returned as stored.
     */
    private int isVr;
    private int gold;
    private boolean buy;
    private boolean collect;
    private boolean focus;
    /**
     * thumb and thumbCount have no setters and keep their built values, while buy, collect and
     * focus can be changed.
     */
    private boolean thumb;
    private int thumbCount;
    private int commentCount;
    /**
     * Counters are read-only here.
     */
    private int browseCount;
    private boolean hasCertification;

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

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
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

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public String getSize() {
        return size;
    }

    public String getMpUrl() {
        return mpUrl;
    }

    public boolean isHasOther() {
        return hasOther;
    }

    public int getIsVr() {
        return isVr;
    }

    public int getGold() {
        return gold;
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

    public boolean isThumb() {
        return thumb;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

}
