/*
 * Bundles a long order number with a WeChat SDK PayReq; both are stored and returned as given,
 * with no checks.
 */
package com.belnorex.frame.model;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WechatPayModel {

    private long orderNum;

    private PayReq wepay;

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public PayReq getWepay() {
        return wepay;
    }

    public void setWepay(PayReq wepay) {
        this.wepay = wepay;
    }
}
