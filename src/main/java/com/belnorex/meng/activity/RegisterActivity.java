/*
 * Collects a phone number, an SMS verification code and a repeated password, asks a
 * GetPhoneCodePresenter first to send the code and then to check it, and on success passes the
 * three values to RegisterInfoActivity. While the screen is open, an SmsObserver watches the SMS
 * content provider and posts the code it extracts to smsHandler, which fills the code field. A
 * successful send disables the get-code button and starts a 60-second countdown that relabels it
 * until doEnd enables it again. onDestroy releases both the countdown subscription and the content
 * observer registered in initData.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.belnorex.meng.util.SmsObserver;
import com.belnorex.meng.util.StringUtil;

public class RegisterActivity extends BaseActivity implements GetPhoneCodeContract.View {

    private boolean phoneMsgIsSend = false;
    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.ed_sure_password)
    EditText ed_sure_password;
    @Bind(R.id.checkbox_agree)
    CheckBox checkbox_agree;
    @Bind(R.id.tv_get_code)
    TextView text_get_code;
    private SmsObserver smsObserver;

    /**
     * phone, password and code are captured when a button is clicked, so checkCodeSuccess, which
     * the presenter calls later, forwards the values that passed validation and does not reread
     * the fields.
     */
    private String phone;
    private String password;
    private String code;
    private CountDwonUtil countDwonUtil;

    @OnClick({R.id.checkbox_agree, R.id.back, R.id.tv_get_code, R.id.text_register_next, R.id.text_user_agreement})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Only the phone number is validated before sending, and each click builds a fresh
            // presenter bound to this view and that number.
            case R.id.tv_get_code:
                phone = ed_phone.getText().toString();
                if (!StringUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                new GetPhoneCodePresenter(this, phone).getCode(true);
                break;

            // The checks run in order: phone, code, both password fields non-empty, passwords
            // equal, agreement ticked. The first failure shows a toast and returns, so the
            // presenter is contacted only when every check passes.
            case R.id.text_register_next:
                phone = ed_phone.getText().toString();
                password = ed_password.getText().toString();
                code = ed_code.getText().toString();
                if (!StringUtil.isMobileNO(phone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(ed_sure_password.getText())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is on the raw text, so "abc" and "abc " count as different
                // passwords.
                if (!password.equals(ed_sure_password.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!checkbox_agree.isChecked()) {
                    Toast.makeText(this, "请先勾选同意用户使用协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The result comes back through checkCodeSuccess on success, or through showTips
                // with a message.
                new GetPhoneCodePresenter(this, phone).checkCode(code);

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initData();

        // Assigns the loginCallBack inherited from BaseActivity, so that a login success reported
        // through it closes this screen with goBackResultFinish.
        loginCallBack = new LoginCallBack() {
            @Override
            public void loginSuccess() {
                goBackResultFinish();
            }
        };

    }

    private void initView() {
        title_name.setText("注册");

    }

    private void initData() {
        //为了实现智能接受验证码，监听短信数据库的变化，将短信内容截取出来
        smsObserver = new SmsObserver(this, smsHandler, 6);
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    // 接受短信
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    ed_code.setText(code);
                    break;

            }

        }

    };

    /**
     * The countdown end calls this with false, which re-enables the button and labels it "重新获取";
     * true only clears the flag.
     */
    public void doEnd(boolean isSend) { // 是否重新设置
        phoneMsgIsSend = false;
        if (!isSend) {
            setRegisterGetCodeEnable(true);
            text_get_code.setText("重新获取");
        }
    }

    /**
     * 设置获取验证码按钮状态
     */
    public void setRegisterGetCodeEnable(Boolean isenable) {
        if (isenable) {
            text_get_code.setEnabled(true);
        } else {
            text_get_code.setEnabled(false);
        }
    }

    /**
     * Disables the button at once, then starts the shared countdown from 60. Each tick rewrites
     * the label with the seconds remaining, and the end calls doEnd(false). The instance is kept
     * in countDwonUtil so that onDestroy can unsubscribe.
     */
    @Override
    public void getCodeSuccess() {
        showShortToast("发送成功");
        text_get_code.setEnabled(false);
        countDwonUtil = CountDwonUtil.getInstance();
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
        // These extra keys must match those RegisterInfoActivity reads; isThridRegister set to
        // false selects its phone branch, which reads phone, password and code.
        Intent intent = new Intent(RegisterActivity.this, RegisterInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.putExtra("code", code);
        intent.putExtra("isThridRegister", false);
        startActivityForResult(intent, 0);
    }

    @Override
    public void setPresenter(GetPhoneCodeContract.Presenter presenter) {

    }

    @Override
    public void finishTask() {

    }

    @Override
    public void showTips(String s) {
        showShortToast(s);
    }

    @Override
    public void relogin() {

    }

    /**
     * Both checks are needed: countDwonUtil is set only after a successful send, and smsObserver
     * is set only once initData has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDwonUtil != null)
            countDwonUtil.unSubscrib();
        if (smsObserver != null)
            getContentResolver().unregisterContentObserver(smsObserver);
    }
}
