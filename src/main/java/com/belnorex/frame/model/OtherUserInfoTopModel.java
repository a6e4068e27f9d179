/*
 * Profile header for another user with getters for each field; hasFocus and focus also have
 * setters and are the only values that can change later. It implements Serializable and holds only
 * primitives and Strings, so it can be passed whole in an Intent or Bundle.
 */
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

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public boolean isHasCertification() {
        return hasCertification;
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

    public String getBwh() {
        return bwh;
    }

    public int getHeight() {
        return height;
    }
}
