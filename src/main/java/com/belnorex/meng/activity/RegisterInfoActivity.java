/*
 * Second registration step: builds a UserDo from the intent extras, either third-party tokens and
 * profile or phone, password and code, lets the user pick a sex and whether to install an
 * advertised app, and submits through RegisterPresenter. The presenter drives the rest: taskStart
 * shows a progress dialog, registerSuccess starts an auto-login, and autoLoginSuccess saves the
 * user off the main thread before marking the app logged in, broadcasting, logging into the IM SDK
 * and finishing. showTips and the save-failure paths dismiss the dialog, while autoLoginFail logs
 * out and offers a login dialog.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.frame.activity.userinfo.RegisterContract;
import com.belnorex.frame.activity.userinfo.RegisterPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.AdvertUtil;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.util.YGUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterInfoActivity extends BaseActivity implements RegisterContract.View {
	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.radiogroup_sex)
	RadioGroup radiogroup_sex;
	@Bind(R.id.text_register_commit)
	TextView text_commit;
	@Bind(R.id.layout_advert)
	LinearLayout layout_advert;
	@Bind(R.id.tv_advert)
	TextView tv_advert;
	@Bind(R.id.img_advert)
	ImageView img_advert;

	/**
	 * The one object filled by onCreate and by the sex listener and passed to commitRegister, so
	 * its fields at click time are exactly what gets submitted.
	 */
	private UserDo userDo;

	/*是否第三方注册*/
	private boolean isThridRegister = false;

	private boolean isLocationRegister = false;
	private RegisterPresenter presenter;

	/**
	 * Taken from the registration response and copied onto the auto-login model in
	 * autoLoginSuccess, but only when it is non-null.
	 */
	private String usersig;


	@OnClick({R.id.back, R.id.text_register_commit,R.id.img_advert})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.text_register_commit:
				// No local validation happens here; userDo goes to the presenter as it is.
				presenter.commitRegister(isThridRegister, userDo);
				break;
			case R.id.img_advert:
				isCheckedAdvert = !isCheckedAdvert;
				img_advert.setImageResource(isCheckedAdvert ? R.drawable.advert_check : R.drawable.advert_uncheck);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_info);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		userDo = new UserDo();
		presenter = new RegisterPresenter(this);
		// This flag selects which extras are read. isLocationRegister is read only in the phone
		// branch and defaults to false when absent; RegisterActivity does not set it.
		isThridRegister = intent.getBooleanExtra("isThridRegister", false);
		if (isThridRegister) { // 第三方登录获取第三方信息
			userDo.setQq(intent.getStringExtra("qqToken"));
			userDo.setWechat(intent.getStringExtra("wechatToken"));
			userDo.setFace(intent.getStringExtra("face"));
			userDo.setNick(intent.getStringExtra("nick"));

		} else { // 手机注册获取手机号码
			userDo.setPhone(intent.getStringExtra("phone"));
			userDo.setPassword(intent.getStringExtra("password"));
			userDo.setCheckedCode(intent.getStringExtra("code"));
			isLocationRegister = getIntent().getBooleanExtra("isLocationRegister", false);
			presenter.setLocationRegister(isLocationRegister);
		}
		// Sex defaults to 1, the same value the listener assigns for radio_boy; radio_girl gives
		// 2, and any other id leaves the value unchanged.
		userDo.setSex(1);
		text_commit.setEnabled(true);
		initView();
		initAdvert();
	}

	private void initView() {
		title_name.setText("注册");
		radiogroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
					case R.id.radio_boy:
						userDo.setSex(1);
						break;
					case R.id.radio_girl:

						userDo.setSex(2);
						break;
				}
			}
		});
	}

	/*********************************   回调接口     ************************************************/


	@Override
	public void taskStart() {
		// The dialog stays up until showTips, a save error or the onNext result dismisses it.
		showProgressDialog("正在注册中...", this, false);
	}

	@Override
	public void finishTask() {
	}

	@Override
	public void showTips(String msg) {
		dismissProgressDialog();
		showShortToast(msg);
	}

	@Override
	public void registerSuccess(UserModel userModel) {
		showShortToast("注册成功");
		usersig = userModel.getUsersig();
		presenter.startAutoLogin(userModel);
	}

	@Override
	public void autoLoginSuccess(UserModel userModel) {
		userModel.setIsMe(true);
		if (usersig != null)
			userModel.setUsersig(usersig);
		// map runs the database save on a new thread and reports whether F.user() is non-null
		// afterwards. observeOn moves the subscriber to the main thread so it can touch the UI,
		// and an exception thrown while saving reaches onError instead.
		Observable.just(userModel).subscribeOn(Schedulers.newThread()).map(new Func1<UserModel, Boolean>() {
			@Override
			public Boolean call(UserModel userModel) {
				F.setUser(UserDao.getInstance(BaseApplication.getInstance()).saveOrUpdateUser(userModel));
				return F.user() != null;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				Toast.makeText(BaseApplication.getInstance(), "用户资料存储失败---", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(Boolean saved) {
				// On success the order is: set the login flag, send both broadcasts, log into the
				// IM SDK, dismiss the dialog and finish; the advert-install broadcast follows only
				// if the option is still ticked.
				if (saved) {
					F.iS_LOGIN = true;
					sendBroadcast(new Intent("com.belnorex.meng.CHANGE_LOGIN_LAYOUT"));
					sendBroadcast(new Intent("com.belnorex.meng.FRIST_REGISTER"));
					YGUtil.loginIMSDK(RegisterInfoActivity.this);
					dismissProgressDialog();
					goBackResultFinish();
					if (isCheckedAdvert()) {
						sendBroadcast(new Intent("com.belnorex.meng.LOAD_APK_SQITE"));  //安装广告
					}
				} else {
					dismissProgressDialog();
					Toast.makeText(BaseApplication.getInstance(), "用户资料存储失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void autoLoginFail() {
		// The session is logged out before the dialog appears. Both buttons finish this activity,
		// and only "确定" opens a LoginDialog first.
		YGUtil.doLogout(this);
		new AlertDialog(this).builder().setMsg("提示\n自动登录失败，请重新登录").setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		}).setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new LoginDialog(RegisterInfoActivity.this).builder().show();
				finish();
			}
		}).show();
	}

	@Override
	public void setPresenter(RegisterContract.Presenter presenter) {

	}

	@Override
	public void relogin() {

	}

	/**
	 * 是否安装广告
	 */
	private boolean isCheckedAdvert = true;
	/**
	 * isCheckedAdvert starts as true, so the install broadcast is sent unless the user taps the
	 * image to untick it.
	 */
	public boolean isCheckedAdvert() {
		return isCheckedAdvert;
	}

	/**
	 * Shows the name of the first install ad only, and hides the row when the list is null or
	 * empty. Hiding the row does not clear isCheckedAdvert.
	 */
	private void initAdvert() {
		List<AdvertsModel> installList = AdvertUtil.getInstance().getInstallAD();
		if (installList != null && installList.size() > 0) {
			layout_advert.setVisibility(View.VISIBLE);
			tv_advert.setText("同时体验" + installList.get(0).getAppName());
		} else {
			layout_advert.setVisibility(View.GONE);

		}
	}
}
