/*
 * Read-only pair of a count and a sign flag, with getters only.
 */
package com.belnorex.meng.model;

public class SignModel {

    private int count;
    private boolean sign;

    public int getCount() {
        return count;
    }

    public boolean isSign() {
        return sign;
    }
}
