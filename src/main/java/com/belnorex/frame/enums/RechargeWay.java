/*
 * Maps recharge tags 1 and 2 to their constants and exposes each constant's tag.
 */
package com.belnorex.frame.enums;

public enum RechargeWay {
    RECHARGE_VIP(1),
    RECHARGE_COIN(2);

    private int tag;
    RechargeWay(int tag) {
        this.tag = tag;
    }

    /**
     * Returns a RechargeWay despite the method name; tags other than 1 or 2 throw
     * IllegalArgumentException with the tag in the message.
     */
    public static RechargeWay getPayWay(int tag) {
        RechargeWay payWay;
        switch (tag) {
            case 1:
                payWay = RECHARGE_VIP;
                break;
            case 2:
                payWay = RECHARGE_COIN;
                break;
            default:
                throw new IllegalArgumentException("Invalid tag:" + tag);
        }
        return payWay;
    }

    public int getTag() {
        return tag;
    }
}
