/*
 * Tests via longValue, so a value of 0.5 counts as zero.
 */
package com.belnorex.meng.util;

public class NumericUtil {

    /** 非 null 且不为 0 */
    public static boolean isNotNullOr0(Number n) {
        return n != null && n.longValue() != 0;
    }
}
