/*
 * Enumerates chat management actions, each pairing a numeric type code with a description;
 * getType(int) maps a code back to its constant.
 */
package com.belnorex.frame.enums;

public enum ChatManageType {

    /***
     * 用户被踢出座位
     */
    SEAT_KICK(1,"用户被踢出座位"),
    /***
     * 用户被包上座位
     */
    SEAT_HOLD(2,"用户被包上座位"),
    /***
     * 用户被踢出房间
     */
    ROOM_KICK(3,"用户被踢出房间");

    private int type;
    private String desc;

    ChatManageType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Scans values() in order and returns null when no constant has the code, e.g. getType(4)
     * yields null, so callers must check the result.
     */
    public static ChatManageType getType(int type) {
        for (ChatManageType checkType : ChatManageType.values()) {
            if (checkType.getType() == type) {
                return checkType;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }
    
}
