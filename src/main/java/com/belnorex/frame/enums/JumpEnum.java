/*
 * Enumerates jump destinations by int type and description, with getType for lookup and valid for
 * a membership check over the same codes.
 */
package com.belnorex.frame.enums;

public enum JumpEnum {
    HOME(1,"主界面"),
    COLD_BUG(2,"猫币购买"),
    VIP_BUY(3,"会员购买"),
    ALBuM_BROWSE(4,"专辑浏览"),
    CERTIFICATION(5,"真人认证"),
    DYNAMIC_PUBLISH(6,"发布动态"),
    DYNAMIC(7,"动态页");

    private int type;
    private String desc;

    JumpEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    /**
     * Scans values() in order; returns null for any key outside 1 to 7.
     */
    public static JumpEnum getType(int key) {
        for (JumpEnum je : JumpEnum.values()) {
            if (key == je.type) {
                return je;
            }
        }
        return null;
    }

    /**
     * Same scan as getType but reports only a boolean; valid(k) is true exactly when getType(k) is
     * not null.
     */
    public static boolean valid(int key) {
        boolean flag = false;
        for (JumpEnum je : JumpEnum.values()) {
            if (key == je.type) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
