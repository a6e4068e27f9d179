/*
 * Entity for the ORM: no field carries @Id, @Property or @Transient, so every instance field is
 * persisted under a column named after the field. isMe marks the logged-in user, and
 * UserDao.saveOrUpdateUser clears it on every other row when saving a user that has it set.
 * getUser() in UserDao finds that row by comparing isMe with the text true.
 */
package com.belnorex.frame.model;

import com.belnorex.frame.dao.orm.annotation.Table;

/**
 * 用户，存于表 user（isMe 为当前登录用户）
 */
@Table("user")
public class UserModel {

    private long userId;
    private String token;
    private String nick;
    private String face;
    private int sex;
    private long birth;
    private String city;
    private int height;
    private String bwh;
    private String province;
    private String usersig;
    private long gold;
    private long vipEndTime;
    /**
     * Property writes it as the text true or false, and setValue reads either text or 1 back.
     */
    private boolean isMe;
    /**
     * Has no setter, yet is still written and filled from the cursor by reflection.
     */
    private boolean hasCertification;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBwh() {
        return bwh;
    }

    public void setBwh(String bwh) {
        this.bwh = bwh;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }
}
