/*
 * Enumerates client operating systems by byte code and description; getType and valid look up a
 * code by scanning values().
 */
package com.belnorex.frame.enums;

public enum OsEnum {
    NOT_FOUND((byte)0, "其它操作系统"),
    ANDROID((byte)1, "安卓"),
    IOS((byte)2, "IOS");
    private byte type;
    private String desc;
    OsEnum(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }
    /**
     * Code 0 maps to NOT_FOUND, but codes with no constant, such as 3, return null instead.
     */
    public static OsEnum getType(byte key) {
        for (OsEnum oe : OsEnum.values()) {
            if (key == oe.type) {
                return oe;
            }
        }
        return null;
    }
    /**
     * True for 0, 1 and 2, so the NOT_FOUND code also counts as valid.
     */
    public static boolean valid(byte key) {
        boolean flag = false;
        for (OsEnum oe : OsEnum.values()) {
            if (key == oe.type) {
                flag = true;
                break;
            }
        }
        return flag;
    }
    public byte getType() {
        return type;
    }
    public String getDesc() {
        return desc;
    }
}
