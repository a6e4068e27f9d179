/*
 * Holds one user's profile as loaded, including id, avatar, nickname, certification flag, birth
 * time, sex, and image and video album counts. All fields are read-only except the focus flag.
 */
package com.belnorex.meng.model.game;

public class GamerModel {

    private long userId;
    private String face;
    private String nick;
    private boolean hasCertification;
    private long birth;
    private int sex;
    private int imgAlbumSize;
    private int videoAlbumSize;
    /**
     * This is the only field with a setter, so it is the one value callers can change on an
     * instance after it is loaded.
     */
    private boolean focus;

    public long getUserId() {
        return userId;
    }

    public String getFace() {
        return face;
    }

    public String getNick() {
        return nick;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public long getBirth() {
        return birth;
    }

    public int getSex() {
        return sex;
    }

    public int getImgAlbumSize() {
        return imgAlbumSize;
    }

    public int getVideoAlbumSize() {
        return videoAlbumSize;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
