/*
 * Enumerates group member roles, each with an int type and a role label, and resolves either key
 * back to a constant, returning UNDEFINED instead of null when nothing matches.
 */
package com.belnorex.frame.enums;

import com.belnorex.frame.util.StringUtil;

public enum GroupMemberType {
    UNDEFINED(0,"不明身份"),
    CREATOR(1,"房主"),
    ADMIN(2,"管理员"),
    MEMBER(3,"普通成员");

    private int type;
    private String role;

    GroupMemberType(int type, String role) {
        this.type = type;
        this.role = role;
    }

    /**
     * Code 0 and any code with no constant, such as 7, both return UNDEFINED.
     */
    public static GroupMemberType getGroupMemberByType(int type) {
        for (GroupMemberType memberType:GroupMemberType.values()) {
            if (memberType.getType() == type) {
                return memberType;
            }
        }
        return UNDEFINED;
    }

    /**
     * When StringUtil.isBlank(role) holds, no constant matches and UNDEFINED is returned;
     * otherwise the label must be exactly equal, e.g. "管理员" returns ADMIN.
     */
    public static GroupMemberType getGroupMemberByRole(String role) {
        for (GroupMemberType memberType:GroupMemberType.values()) {
            if (!StringUtil.isBlank(role) && memberType.getRole().equals(role)) {
                return memberType;
            }
        }
        return UNDEFINED;
    }

    public int getType() {
        return type;
    }

    public String getRole() {
        return role;
    }
}
