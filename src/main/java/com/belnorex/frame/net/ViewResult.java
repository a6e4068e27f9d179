/*
 * Envelope for server replies: ok, relogin and register flags, a tips message and an untyped data
 * payload, read through getters; only tips has a setter to replace it.
 */
package com.belnorex.frame.net;

/**
 * 服务器统一返回 {"ok":..,"relogin":..,"register":..,"tips":..,"data":..}
 */
public class ViewResult {
    private boolean ok;
    private boolean relogin;
    private boolean register;
    private String tips;
    private Object data;

    public boolean isOk() {
        return ok;
    }

    public boolean isRelogin() {
        return relogin;
    }

    public boolean isRegister() {
        return register;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Object getData() {
        return data;
    }
}
