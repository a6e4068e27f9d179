package com.belnorex.frame.model;

import java.io.Serializable;

public class OtherUserInfoTopModel implements Serializable {

    private int userId;
    private String nick;
    private String face;
    private boolean hasCertification;
    private boolean hasFocus;
    private int focus;
    private String city;
    private String bwh;
    private int height;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public boolean isHasCertification() {
        return hasCertification;
    }

    public void setHasCertification(boolean hasCertification) {
        this.hasCertification = hasCertification;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBwh() {
        return bwh;
    }

    public void setBwh(String bwh) {
        this.bwh = bwh;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
