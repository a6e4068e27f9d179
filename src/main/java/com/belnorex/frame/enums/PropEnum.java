/*
 * Enumerates props by int id and description, and resolves an id back to its constant.
 */
package com.belnorex.frame.enums;

public enum PropEnum {

    UNDEFINED(0,"未定义"),
    LIGHT(1,"亮灯"),
    DICE(2,"骰子"),
    MORRA(3,"猜拳"),
    COIN(4,"硬币"),
    DRAW(5,"抽签");
    private int id;
    private String desc;

    PropEnum(int id,String desc) {
        this.id = id;
        this.desc = desc;
    }

    /**
     * Unknown ids fall back to UNDEFINED rather than null, so getPropById(9) and getPropById(0)
     * both return UNDEFINED.
     */
    public static PropEnum getPropById(int id) {
        for (PropEnum pi:PropEnum.values()) {
            if (id == pi.getId()) {
                return pi;
            }
        }
        return UNDEFINED;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    }
