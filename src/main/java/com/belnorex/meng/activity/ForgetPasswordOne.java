/*
 * First step of a password-recovery screen, where the user enters a phone number and a
 * verification code. Tapping get-code checks the phone format and asks a presenter to send a code.
 * When the presenter reports success, a 60-second countdown locks the get-code button and relabels
 * it each tick. Tapping next checks both fields and asks a presenter to verify the code. Only the
 * checkCodeSuccess callback moves on to ForgetPassworTwo, carrying the checked phone and code.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.activity.userinfo.GetPhoneCodeContract;
import com.belnorex.frame.activity.userinfo.GetPhoneCodePresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.util.CountDwonUtil;
import com.belnorex.meng.util.StringUtil;

public class ForgetPasswordOne extends BaseActivity implements TextWatcher, GetPhoneCodeContract.View {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.tv_get_code)
    TextView text_get_code;
    @Bind(R.id.text_next)
    TextView text_next;
    private boolean phoneMsgIsSend = false;
    /**
     * Filled when next is tapped and read later in checkCodeSuccess, so the values forwarded are
     * the ones that were checked, even if the fields change meanwhile.
     */
    private String checkedPhone;
    private String code;

    @OnClick({R.id.back, R.id.text_next, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_get_code:
                String phone = ed_phone.getText().toString();
                if (!StringUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new presenter is built on each tap, bound to the phone number typed at that
                // moment.
                new GetPhoneCodePresenter(this, phone).getCode(false);
                break;
            case R.id.text_next:
                checkedPhone = ed_phone.getText().toString();
                code = ed_code.getText().toString();
                if (!StringUtil.isMobileNO(checkedPhone)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }

                // Nothing navigates here; moving on waits for the presenter to call
                // checkCodeSuccess.
                new GetPhoneCodePresenter(this, checkedPhone).checkCode(code);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_one);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("找回密码");
        // One watcher on both fields means an edit to either one re-evaluates the next button.
        ed_code.addTextChangedListener(this);
        ed_phone.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With phone 13800000000 and an empty code field, next stays disabled; it is enabled only
        // once both fields hold text.
        if (TextUtils.isEmpty(ed_phone.getText()) || TextUtils.isEmpty(ed_code.getText())) {
            text_next.setEnabled(false);
        } else {
            text_next.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reached with false when the countdown ends; it clears the flag and re-enables get-code with
     * a retry label. The condition tests the parameter, not the field cleared just above it.
     */
    public void doEnd(boolean phoneMsgIsSend) {
        this.phoneMsgIsSend = false;
        if (!phoneMsgIsSend) {
            setRegisterGetCodeEnable(true);
            text_get_code.setText("重新获取");
        }
    }

    public void setRegisterGetCodeEnable(Boolean isClickable) {
        if (isClickable) {
            text_get_code.setEnabled(true);
        } else {
            text_get_code.setEnabled(false);
        }
    }

    @Override
    public void setPresenter(GetPhoneCodeContract.Presenter presenter) {

    }

    @Override
    public void getCodeSuccess() {
        showShortToast("发送成功");
        // Disabling the button first keeps it from being tapped again while the countdown below
        // runs.
        text_get_code.setEnabled(false);
        // Counts down from 60; each tick writes the remaining seconds before the label suffix (59,
        // then 58, …), and the end hands control to doEnd(false).
        CountDwonUtil.getInstance().startCountDwon(60).setOnTimeStateChangedListener(new CountDwonUtil.onTimeStateChangedListener() {
            @Override
            public void OnTimeStateChanged(Integer currentTime) {
                text_get_code.setText(currentTime + "秒重新获取");
            }

            @Override
            public void OnTimeDwonEnd() {
                doEnd(false);
            }
        });
    }

    @Override
    public void checkCodeSuccess() {
        Intent intent = new Intent(this, ForgetPassworTwo.class);
        intent.putExtra("phone", checkedPhone);
        intent.putExtra("code", code);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the next step does not
        // return here.
        finish();
    }

    @Override
    public void finishTask() {

    }

    @Override
    public void relogin() {

    }

    @Override
    public void showTips(String msg) {
        // Messages from the presenter are shown as short toasts.
        showShortToast(msg);
    }
}
