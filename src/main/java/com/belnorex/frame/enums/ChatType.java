/*
 * Enumerates chat message kinds, each with a byte code and a tip string; getType(byte) turns a
 * received code back into a constant.
 */
package com.belnorex.frame.enums;

public enum ChatType {
    TEXT((byte) 1,"文本"),
    IMAGE((byte) 2,"图片"),
    VIDEO((byte) 3,"视频"),
    IMAGE_ALBUM((byte) 4,"图片专辑"),
    VIDEO_ALBUM((byte) 5,"视频专辑"),
    SUPERTEXT((byte) 6,"超文本"),
    IMAGE_DYNAMIC((byte) 7,"图片动态"),
    VIDEO_DYNAMIC((byte) 8,"视频动态");
    ChatType(byte type, String tip) {
        this.type = type;
        this.tip = tip;
    }

    private byte type;
    private String tip;


    /**
     * Compares against each constant's current type field; returns null for unmatched codes such
     * as 0 or 9.
     */
    public static ChatType getType(byte type){
        for (ChatType allTpe :ChatType.values()) {
            if (allTpe.getType() == type) {
                 return allTpe;
            }
        }
        return null;
    }

    public byte getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so setType and setTip change the value every
     * user of that constant sees, including later getType lookups.
     */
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
