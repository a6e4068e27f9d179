/*
 * Enumerates group chat message kinds by byte code and tip; vaild checks whether a received byte
 * is one of the defined codes.
 */
package com.belnorex.frame.enums;

public enum GroupChatType {
    //消息类型
    TEXT((byte) 1,"文本"),
    IMAGE((byte) 2,"图片"),
    SUPERTEXT((byte) 3,"超文本"),
    FACE((byte) 4,"大表情"),
    GIFT((byte) 5,"礼物"),
    PROP((byte) 6,"道具"),
    PASS((byte) 7,"进出房间通知"),
    SEAT((byte) 8,"座位用户更新"),
    STATE((byte) 9,"座位封禁更新");


    GroupChatType(byte type, String tip) {
        this.type = type;
        this.tip = tip;
    }

    private byte type;
    private String tip;

    /**
     * Returns true for codes 1 through 9 as declared and false otherwise; it reads each constant's
     * current type, so a setType call changes which codes are accepted.
     */
    public static boolean vaild(byte type){
        for (GroupChatType allTpe :GroupChatType.values()) {
            if (allTpe.getType() == type) {
                return true;
            }
        }
        return false;
    }
    

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
