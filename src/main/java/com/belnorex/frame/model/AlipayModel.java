/*
 * Has only getters: a nested object whose single field is a request URL.
 */
package com.belnorex.frame.model;

public class AlipayModel {

    private Alipay alipay;

    public Alipay getAlipay() {
        return alipay;
    }

    public static class Alipay {

        private String requestUrl;

        public String getRequestUrl() {
            return requestUrl;
        }
    }
}
