package com.belnorex.frame.model;

public class AlipayModel {

    private Alipay alipay;

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    public static class Alipay {

        private String requestUrl;

        public String getRequestUrl() {
            return requestUrl;
        }

        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
        }
    }
}
