package com.belnorex.meng.wxapi;

/**
 * 微信支付包里的 MD5：与框架的 MD5 相同（getMessageDigest、getSign）
 */
public class MD5 extends com.belnorex.frame.util.encrypt.MD5 {
}
