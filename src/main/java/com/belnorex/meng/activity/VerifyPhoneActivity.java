/*
 * First registration step. The phone field is prefilled from the SIM line number, the input is
 * validated, and a sign is requested through GetPhoneSignTask with code 86. getSignSuccess and
 * getSignFailed receive the result, and both close the progress dialog. On success, the phone and
 * sign are passed to NewPhoneRegisterActivity and this screen finishes.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.task.GetPhoneSignTask;
import com.belnorex.meng.util.StringUtil;

/**
 * 本机号码注册第一步：验证本机号码，取得签名后设置密码（NewPhoneRegisterActivity）
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ((TextView) findViewById(R.id.title_name)).setText("注册1/3");
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        try {
            // getLine1Number may return null, and it needs phone permission; a missing grant is
            // caught and leaves the field empty.
            String line = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
            if (line != null) {
                // Removes the +86 prefix so the field holds a national number for the isMobileNO
                // check.
                ed_phone.setText(line.replace("+86", ""));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String phone = ed_phone.getText().toString().trim();
        if (!StringUtil.isMobileNO(phone)) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        showProgressDialog("正在验证本机号码...", this, false);
        // The activity passes itself to the task, which reports back through the two public
        // methods below.
        new GetPhoneSignTask(this).request(phone, 86);
    }

    public void getSignSuccess(String sign) {
        dismissProgressDialog();
        Intent intent = new Intent(this, NewPhoneRegisterActivity.class);
        // The phone is re-read and trimmed in the same way as in onClick.
        intent.putExtra("phone", ed_phone.getText().toString().trim());
        intent.putExtra("sign", sign);
        // Because this activity finishes at once, FORWARD_RESULT passes the next screen's result
        // to whoever started this one for a result.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    public void getSignFailed(String msg) {
        dismissProgressDialog();
        showShortToast(msg);
    }
}
