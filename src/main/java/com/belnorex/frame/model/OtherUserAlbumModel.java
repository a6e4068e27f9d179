/*
 * Read-only album entry with its owner's id, nick, face, sex and birth, a description, type and
 * isVr codes, a gold amount, urls, an update time and browse, comment and thumb counters. Only
 * thumb and thumbCount have setters, so they are the two values code can change after the object
 * exists.
 */
package com.belnorex.frame.model;

import java.util.List;

public class OtherUserAlbumModel {

    private int id;
    private int userId;
    private String nick;
    private String face;
    private int sex;
    private long birth;
    private String dsc;
    private int type;
    /**
     * isVr is an int code, unlike the boolean flags below.
     */
    private int isVr;
    private int gold;
    /**
     * Stays null when never set; nothing here replaces it with an empty list.
     */
    private List<String> urls;
    private long updateTime;
    private int browseCount;
    private int commentCount;
    private int thumbCount;
    private boolean thumb;
    private boolean buy;
    private boolean collect;
    private boolean hasCertification;

    public int getId() {
        return id;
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

    public int getSex() {
        return sex;
    }

    public long getBirth() {
        return birth;
    }

    public String getDsc() {
        return dsc;
    }

    public int getType() {
        return type;
    }

    public int getIsVr() {
        return isVr;
    }

    public int getGold() {
        return gold;
    }

    public List<String> getUrls() {
        return urls;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }
}
