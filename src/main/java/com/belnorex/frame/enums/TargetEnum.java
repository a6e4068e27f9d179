/*
 * Enumerates client screens and jump targets by int type and description; getType resolves a code
 * to its constant, while valid only reports whether one exists.
 */
package com.belnorex.frame.enums;

public enum TargetEnum {

    PAY(1,"充值界面"),
    AUTH(2,"认证界面"),
    INFO(3,"资料界面"),
    SETTING(4,"系统设置"),
    INNER_WEBVIEW(5,"内部WEBVIEW跳转"),
    OUTER_WEBVIEW(6,"外部浏览器跳转"),
    SERVER_MAIN(7,"服务方首页"),
    SERVER_PERSON_PAGE(8,"服务方个人信息页"),
    SERVER_STAR_PAGE(9,"服务方星级详情页"),
    BIND_PHONE(10,"绑定手机号的页面"),
    USER_UPDATE_PAGE(11,"个人修改页面"),
    SERVER_PRIVATE_CHAT(12,"服务方跳私聊页面");

    private int type;
    private String desc;

    TargetEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    /**
     * Scans values() in order; keys outside 1 to 12 return null, so for example getType(13) must
     * be null-checked by the caller.
     */
    public static TargetEnum getType(int key) {
        for (TargetEnum je : TargetEnum.values()) {
            if (key == je.type) {
                return je;
            }
        }
        return null;
    }

    /**
     * The flag and break stop at the first match; since the declared codes are distinct, the
     * result equals getType(key) != null.
     */
    public static boolean valid(int key) {
        boolean flag = false;
        for (TargetEnum je : TargetEnum.values()) {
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
