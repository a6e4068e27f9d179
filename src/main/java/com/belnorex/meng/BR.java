/*
 * Holds one static int constant, _all, whose value is zero.
 */
package com.belnorex.meng;

//bindler框架
public class BR {
    public static final int _all = 0;
}
