/*
 * Plain holder for values submitted on login or registration: a phone with password and checked
 * code, or a wechat or qq value, plus face, nick and sex. Each field has only a getter and setter,
 * and no check is made on any value. Strings left unset stay null and sex stays 0, so callers fill
 * only the fields one kind of login needs.
 */
package com.belnorex.frame.dao;

/**
 * 登录、注册提交的用户信息（手机号密码或第三方 qq/wechat）
 */
public class UserDo {

    private String wechat;
    private String qq;
    private String phone;
    private String password;
    private String face;
    private String nick;
    private String checkedCode;
    private int sex;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getCheckedCode() {
        return checkedCode;
    }

    public void setCheckedCode(String checkedCode) {
        this.checkedCode = checkedCode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
