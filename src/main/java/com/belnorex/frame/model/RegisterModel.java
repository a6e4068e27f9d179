/*
 * Holds a register flag and a UserModel; fields are package-private, so same-package code can set
 * them without the setters.
 */
package com.belnorex.frame.model;

public class RegisterModel {

    boolean register;

    UserModel user;

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
