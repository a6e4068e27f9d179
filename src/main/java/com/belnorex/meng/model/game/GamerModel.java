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
    private boolean focus;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public boolean isHasCertification() {
        return hasCertification;
    }

    public void setHasCertification(boolean hasCertification) {
        this.hasCertification = hasCertification;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getImgAlbumSize() {
        return imgAlbumSize;
    }

    public void setImgAlbumSize(int imgAlbumSize) {
        this.imgAlbumSize = imgAlbumSize;
    }

    public int getVideoAlbumSize() {
        return videoAlbumSize;
    }

    public void setVideoAlbumSize(int videoAlbumSize) {
        this.videoAlbumSize = videoAlbumSize;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
