/*
 * Runs the second step of a password reset. It reads the phone and code passed in its Intent and
 * lets the user enter the new password twice. As the fields change, onTextChanged turns the commit
 * view on or off according to whether both are filled. On commit, matching entries are sent with
 * phone and code through a new ChangePasswordPresenter, which reports back through the
 * ChangePasswordContract.View callbacks. Success shows a toast and closes the screen.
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

import com.belnorex.frame.activity.userinfo.ChangePasswordContract;
import com.belnorex.frame.activity.userinfo.ChangePasswordPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

public class ForgetPassworTwo extends BaseActivity implements TextWatcher, ChangePasswordContract.View {

    @Bind(R.id.title_name)
    TextView          title_name;
    @Bind(R.id.ed_sure_password)
    EditText          ed_sure_password;
    @Bind(R.id.ed_password)
    EditText          ed_password;
    @Bind(R.id.text_commit)
    TextView          text_commit;
    /**
     * phone and code are set from the launching Intent's "phone" and "code" extras in initView,
     * and they are null when an extra was not supplied.
     */
    private String    phone;
    private String    code;
    private String    password;

    @OnClick({R.id.back, R.id.text_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_commit:
                password = ed_password.getText().toString();
                String surePassword = ed_sure_password.getText().toString();
                // This is an exact string comparison. On a mismatch a toast is shown and no
                // request is made.
                if (!password.equals(surePassword)) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A fresh presenter is built for each commit with this activity as its view, and
                // its arguments go in the order phone, password, code. Results come back through
                // showTips or changePasswordSuccess.
                new ChangePasswordPresenter(this).changePassword(phone, password, code);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_two);
        // This must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_name.setText("找回密码");
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        // One watcher serves both fields, so an edit to either re-runs the enable check in
        // onTextChanged.
        ed_password.addTextChangedListener(this);
        ed_sure_password.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are checked rather than just s, because the watcher is shared. For example,
        // typing in ed_password while ed_sure_password is still empty keeps commit disabled.
        if (TextUtils.isEmpty(ed_password.getText()) || TextUtils.isEmpty(ed_sure_password.getText())) {
            text_commit.setEnabled(false);
        } else {
            text_commit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * No-op; finishTask, relogin and setPresenter have no effect on this screen.
     */
    @Override
    public void finishTask() {

    }

    @Override
    public void relogin() {

    }

    @Override
    public void showTips(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setPresenter(ChangePasswordContract.Presenter presenter) {

    }

    /**
     * On success a toast is shown, then finish closes this screen.
     */
    @Override
    public void changePasswordSuccess() {
        showShortToast("修改密码成功");
        finish();
    }
}
