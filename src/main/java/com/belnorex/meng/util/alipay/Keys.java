/*
 * Holds constant Alipay merchant identifiers, shared statically without creating instances.
 */
package com.belnorex.meng.util.alipay;

public class Keys {
    // 商户PID
    public static final String PARTNER = "YOUR_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "seller@shop.example";

}
