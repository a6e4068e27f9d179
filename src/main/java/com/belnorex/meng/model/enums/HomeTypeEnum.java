/*
 * Maps the home tab byte codes 0, 1 and 2 to constants, each with a description. getType and valid
 * scan values() for a matching byte.
 */
package com.belnorex.meng.model.enums;

/**
 * 首页标签类型枚举
 */
public enum HomeTypeEnum {

    NOT_FOUND((byte) 0, "其它操作系统"),
    PICTURE((byte) 1, "图片标签"), VIDEO((byte) 2, "视频标签");

    private byte type;
    private String desc;

    HomeTypeEnum(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * A key of 0 returns NOT_FOUND rather than null, and null comes only from unmatched bytes such
     * as 5.
     */
    public static HomeTypeEnum getType(byte key) {
        HomeTypeEnum[] types = values();
        for (HomeTypeEnum t : types) {
            if (key == t.type) {
                return t;
            }
        }
        return null;
    }

    public static boolean valid(byte key) {
        HomeTypeEnum[] types = values();
        for (HomeTypeEnum t : types) {
            if (key == t.type) {
                return true;
            }
        }
        return false;
    }

    public byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

}
