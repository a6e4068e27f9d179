/*
 * Maps the byte codes 1 and 2 to first-charge and non-first-charge products. getType and valid
 * both scan values() in order and match on the stored byte.
 */
package com.belnorex.meng.model.enums;

/**
 * 用户首充充值商品类型
 */
public enum ChargeFirstType {

    FIRST_CHARGE((byte) 1, "首次充值商品"),
    NO_FIRST_CHARGE((byte) 2, "非首次充值商品");

    private byte type;
    private String desc;

    ChargeFirstType(byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null when no constant matches, for example getType((byte) 3).
     */
    public static ChargeFirstType getType(byte key) {
        ChargeFirstType[] types = values();
        for (ChargeFirstType type : types) {
            if (key == type.type) {
                return type;
            }
        }
        return null;
    }

    /**
     * Gives the same answer as getType(key) != null, so 1 and 2 are true and every other byte is
     * false.
     */
    public static boolean valid(byte key) {
        ChargeFirstType[] types = values();
        for (ChargeFirstType type : types) {
            if (key == type.type) {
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
