/*
 * Second step of phone registration. It shows the phone number passed in, derives a token as the
 * uppercase MD5 hex of "phone@sign" from the intent extras, and checks that both password fields
 * are filled, that the password has at least six characters and that both entries match. On
 * success it passes the phone, password and token (as "code") to RegisterInfoActivity, forwards
 * any pending result, and finishes.
 */
package com.belnorex.meng.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ta.utdid2.android.utils.StringUtils;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;

public class NewPhoneRegisterActivity extends BaseActivity {
	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_next)
	TextView tv_next;
	@Bind(R.id.et_pwd)
	EditText et_pwd;
	@Bind(R.id.et_pwd_affirm)
	EditText et_pwd_affirm;
	TextView back;

	Handler moHandler;
	String token;
	String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_phone_register);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@SuppressLint("DefaultLocale")
	private void initData() {
		phoneNum = getIntent().getStringExtra("phone");
		String sign = getIntent().getStringExtra("sign");
		tv_phone.setText(phoneNum);
		// Example: phone "13800000000" and sign "abc" hash the string "13800000000@abc". The hex
		// result is uppercased before being sent on as "code".
		token = StringUtil.stringToMD5(phoneNum + "@" + sign).toUpperCase();
	}

	private void initView() {
		title_name.setText("注册2/3");
	}
	
	@OnClick({R.id.back,R.id.tv_next })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.tv_next://点击下一步后跳转

			String pwd = et_pwd.getText().toString();
			String pwd_affirm =et_pwd_affirm.getText().toString();

			//对密码进行判断
			if(StringUtils.isEmpty(pwd)){
				showShortToast("密码不能为空！");
				return;
			}else if(pwd.length()<6){
				showShortToast("密码为6-16位数字、字母");
				return;
			}
			if(StringUtils.isEmpty(pwd_affirm)){
				showShortToast("请输入确认密码！");
				return;
			}else if (!pwd.equals(pwd_affirm)){
				showShortToast("输入密码不一致！请重新输入");
				return;
			}

			Intent intent = new Intent(this, RegisterInfoActivity.class);
			intent.putExtra("phone", phoneNum);
			intent.putExtra("password", pwd);
			intent.putExtra("isThridRegister", false);
			intent.putExtra("code", token);
			intent.putExtra("isLocationRegister", true);
			// Because this screen finishes at once, forwarding the result lets
			// RegisterInfoActivity answer whoever started this screen for a result.
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			this.finish();
			break;
		}
	}
}
