/*
 * Read-only pair of a user id and a face string.
 */
package com.belnorex.frame.model;

public class FristAttenModel {

    private int userId;
    private String face;

    public int getUserId() {
        return userId;
    }

    public String getFace() {
        return face;
    }
}
