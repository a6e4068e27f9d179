/*
 * Helper that throws IllegalArgumentException with the given message, so it never returns
 * normally.
 */
package com.belnorex.frame.net.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
