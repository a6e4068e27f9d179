/*
 * Parses Alipay's raw result string by splitting it on semicolons and keeping the resultStatus and
 * result values. memo and any other keys are ignored, and a null or empty input leaves both fields
 * null.
 */
package com.belnorex.meng.util.alipay;

import android.text.TextUtils;

/**
 * 支付宝同步结果：resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between the key's opening brace and the last closing brace, so nested
        // braces stay in the value. For example, result={a{b}} gives a{b}.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
