/*
 * Runs the login screen and provides static helpers that another login UI can reuse. bindForm
 * wires the form buttons. onFormClick validates phone and password, or starts QQ/WeChat
 * authorization, or opens the register and reset screens. loginOk stores the signed-in user and
 * notifies the app. In the activity, a login request shows a progress dialog and starts LoginTask.
 * setUserInfo saves the user and opens MainActivity, and goThridRegister sends an unregistered
 * third-party account to the registration form.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.task.LoginTask;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.util.YGUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 登录页（启动页点广告且未登录时进入）：手机号密码、QQ/微信登录，注册、本机号码注册、找回密码；LoginDialog 共用其布局和方法
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives a validated login request. When isThridLogin is true, userDo holds a QQ or WeChat
     * id with face and nick; when false, it holds phone and password.
     */
    public interface OnLoginForm {
        void login(boolean isThridLogin, UserDo userDo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_login);
        bindForm(getWindow().getDecorView(), this);
        // loginCallBack is inherited rather than declared here. On this screen its success also
        // goes to the main screen.
        loginCallBack = new LoginCallBack() {
            @Override
            public void loginSuccess() {
                goMain();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Back from the login screen opens MainActivity rather than only closing.
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            onFormClick(this, v, new OnLoginForm() {
                @Override
                public void login(boolean isThridLogin, UserDo userDo) {
                    showProgressDialog("正在登录...", LoginActivity.this, false);
                    new LoginTask(LoginActivity.this).request(isThridLogin, userDo);
                }
            });
        }
    }

    public void setUserInfo(UserModel user) {
        loginOk(this, user);
        goMain();
    }

    public void goThridRegister(UserDo userDo) {
        goThridRegister(this, userDo);
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        goBackResultFinish();
    }

    /** 登录表单各按钮的点击 */
    public static void bindForm(View form, View.OnClickListener l) {
        // Each of these ids must exist under the given view, because findViewById is dereferenced
        // without a check.
        int[] ids = {R.id.back, R.id.tv_login, R.id.tv_register, R.id.tv_phone_register, R.id.tv_forget, R.id.tv_qq, R.id.tv_wechat};
        for (int id : ids) {
            form.findViewById(id).setOnClickListener(l);
        }
    }

    /** 登录表单的点击：登录、QQ/微信登录交给 form，注册、找回密码由 activity 打开 */
    public static void onFormClick(final BaseActivity activity, View v, final OnLoginForm form) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The fields are looked up from the root of the clicked view, so this works with
                // any layout that contains ed_phone and ed_password.
                View root = v.getRootView();
                // The phone is trimmed but the password is used as typed. The phone is checked
                // first, so an invalid phone hides the blank-password message.
                String phone = ((EditText) root.findViewById(R.id.ed_phone)).getText().toString().trim();
                String password = ((EditText) root.findViewById(R.id.ed_password)).getText().toString();
                if (!StringUtil.isMobileNO(phone)) {
                    activity.showShortToast("请输入正确的手机号码");
                } else if (StringUtil.isBlank(password)) {
                    activity.showShortToast("请输入密码");
                } else {
                    UserDo userDo = new UserDo();
                    userDo.setPhone(phone);
                    userDo.setPassword(password);
                    form.login(false, userDo);
                }
                break;
            case R.id.tv_register:
                activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 0);
                break;
            case R.id.tv_phone_register:
                activity.startActivityForResult(new Intent(activity, VerifyPhoneActivity.class), 0);
                break;
            case R.id.tv_forget:
                activity.startActivity(new Intent(activity, ForgetPasswordOne.class));
                break;
            case R.id.tv_qq:
            case R.id.tv_wechat:
                // QQ and WeChat share one branch. qq selects the platform name and decides which
                // UserDo field receives the platform user id.
                final boolean qq = v.getId() == R.id.tv_qq;
                Platform platform = ShareSDK.getPlatform(qq ? "QQ" : "Wechat");
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        // The platform's stored user id, icon and name fill a new UserDo, which is
                        // passed on as a third-party login.
                        UserDo userDo = new UserDo();
                        if (qq) {
                            userDo.setQq(platform.getDb().getUserId());
                        } else {
                            userDo.setWechat(platform.getDb().getUserId());
                        }
                        userDo.setFace(platform.getDb().getUserIcon());
                        userDo.setNick(platform.getDb().getUserName());
                        form.login(true, userDo);
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable t) {
                        // Authorization errors only show a toast, and a cancel does nothing.
                        activity.showShortToast("授权失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                    }
                });
                // showUser starts ShareSDK authorization and profile fetching, and the result
                // arrives in the listener above.
                platform.showUser(null);
                break;
        }
    }

    /** 登录成功：保存为当前用户，通知各页面 */
    public static void loginOk(BaseActivity activity, UserModel user) {
        // Order matters. isMe is set before saving so the stored user counts as logged in, and F
        // takes the object returned by the DAO. Only then do BaseApplication, the broadcast and
        // the IM login see it.
        user.setIsMe(true);
        F.iS_LOGIN = true;
        F.setUser(UserDao.getInstance(activity).saveOrUpdateUser(user));
        BaseApplication.setUser(F.user());
        activity.sendBroadcast(new Intent("com.belnorex.meng.CHANGE_LOGIN_LAYOUT"));
        YGUtil.loginIMSDK(activity);
    }

    /** 第三方账号未注册：去补充资料注册，注册成功的结果回到 activity */
    public static void goThridRegister(BaseActivity activity, UserDo userDo) {
        Intent intent = new Intent(activity, RegisterInfoActivity.class);
        intent.putExtra("isThridRegister", true);
        // The QQ and WeChat ids are sent as qqToken and wechatToken. onFormClick sets only one of
        // them for a given login.
        intent.putExtra("qqToken", userDo.getQq());
        intent.putExtra("wechatToken", userDo.getWechat());
        intent.putExtra("face", userDo.getFace());
        intent.putExtra("nick", userDo.getNick());
        // Request code 0 matches the register screens started from onFormClick, so all of them
        // report back to the same onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
