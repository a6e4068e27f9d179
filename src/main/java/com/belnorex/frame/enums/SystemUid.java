/*
 * Enumerates reserved system user ids with display nicknames; getSystem tells whether a given user
 * id is one of them.
 */
package com.belnorex.frame.enums;

public enum  SystemUid {


    SYSTEM(1,"性感猫团队"),
    DYNAMIC(2,"动态消息"),
    P2P(3,"点对点消息");

    SystemUid(long userId,String nick) {
        this.userId = userId;
        this.nick = nick;

    }


    private long userId;
    private String nick;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public static SystemUid getSystem(long type) {
        for (SystemUid p:SystemUid.values()) {
            if (p.getUserId()== type) {
                return p;
            }
        }
        return null;
    }
}
