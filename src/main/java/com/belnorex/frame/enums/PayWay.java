/*
 * Maps payment way tags 1 and 2 to their constants and exposes each constant's tag.
 */
package com.belnorex.frame.enums;

public enum PayWay {
    ALI_PAY(1),
    WX_PAY(2);

    private int tag;
    PayWay(int tag) {
        this.tag = tag;
    }

    /**
     * The switch lists tags literally instead of scanning the constants, so a new constant needs a
     * new case; any other tag throws IllegalArgumentException.
     */
    public static PayWay getPayWay(int tag) {
        PayWay payWay;
        switch (tag) {
            case 1:
                payWay = ALI_PAY;
                break;
            case 2:
                payWay = WX_PAY;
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
