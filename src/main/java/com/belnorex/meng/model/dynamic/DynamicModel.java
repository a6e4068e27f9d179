/*
 * Serializable post record holding author fields, birth and updateTime as longs, counters, desc,
 * gold, purchase statistics, a byte type and a list of DynamicResources. Only thumb, thumbCount
 * and buy have setters, so those three can change in place while every other field keeps the value
 * the object was built or deserialized with.
 */
package com.belnorex.meng.model.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicModel implements Serializable {

    private int id;
    private int userId;
    private String nick;
    private String face;
    private long birth;
    private int sex;
    private boolean hasCertification;
    private long updateTime;
    private int commentCount;
    private int browseCount;
    private String desc;
    /**
     * setThumb and setThumbCount are independent; setThumb(true) leaves thumbCount at its old
     * value.
     */
    private boolean thumb;
    private int thumbCount;
    private int gold;
    private int buyCount;
    private int buyTotalGold;
    /**
     * setBuy does not touch buyCount or buyTotalGold.
     */
    private boolean buy;
    private byte type;
    /**
     * No setter; the getter returns the list itself, which is null if nothing filled it.
     */
    private List<DynamicResources> dynamicResources;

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

    public long getBirth() {
        return birth;
    }

    public int getSex() {
        return sex;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getGold() {
        return gold;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyTotalGold() {
        return buyTotalGold;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public byte getType() {
        return type;
    }

    public List<DynamicResources> getDynamicResources() {
        return dynamicResources;
    }
}
