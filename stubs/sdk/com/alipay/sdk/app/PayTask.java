// Stand-in for Alipay's SDK (com.alipay.sdk, not served by any registry), a billing service: pay() answers in
// Alipay's "resultStatus={..};memo={..};result={..}" form, unpaid (6001, cancelled); only a test's own call may set
// answer to a paid one (resultStatus={9000}).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String answer = "resultStatus={6001};memo={操作已经取消。};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * The order info is ignored in this stub, unlike Alipay's SDK, which pays that order.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return answer;
    }
}
