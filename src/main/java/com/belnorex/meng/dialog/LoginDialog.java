/*
 * Shows the login form as a dialog. LoginActivity binds the form, handles its clicks and completes
 * a login, while a presenter performs the login and reports back through the view methods. Success
 * closes the dialog and reports true once to the optional callback; an error shows a toast and
 * reports false. builder also installs an activity-level hook so that a login finished on another
 * screen closes this dialog.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.belnorex.frame.activity.userinfo.LoginTaskContract;
import com.belnorex.frame.activity.userinfo.LoginTaskPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.LoginActivity;

/**
 * 登录弹框（未登录时各处弹出）：同登录页的表单；注册等页面的登录结果经 activity.loginCallBack 关闭本框
 */
public class LoginDialog implements LoginTaskContract.View, View.OnClickListener {
    private BaseActivity activity;
    private Dialog dialog;
    private LoginCallBack callBack;
    private LoginTaskContract.Presenter presenter;

    public interface LoginCallBack {
        void loginResult(boolean isSuccess);

        /** 未登录就关闭了弹框 */
        void loginFinish();
    }

    public LoginDialog(BaseActivity activity) {
        this.activity = activity;
        presenter = new LoginTaskPresenter(this);
    }

    public LoginDialog loginCallBack(LoginCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void removeCallback() {
        callBack = null;
    }

    public LoginDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_login, null);
        LoginActivity.bindForm(view, this);
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Every dismissal reaches here. Success paths clear the callback first, so
                // loginFinish does not also fire after loginResult.
                if (callBack != null) {
                    callBack.loginFinish();
                }
            }
        });
        // Replaces only an empty hook or one left by another LoginDialog, so a page's own login
        // callback stays in place.
        if (activity.loginCallBack == null || activity.loginCallBack instanceof DismissOnLogin) {
            activity.loginCallBack = new DismissOnLogin();
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Checking the showing state makes this do nothing before builder has run or once the
        // dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            dismiss();
        } else {
            LoginActivity.onFormClick(activity, v, new LoginActivity.OnLoginForm() {
                @Override
                public void login(boolean isThridLogin, UserDo userDo) {
                    presenter.startLogin(isThridLogin, userDo);
                }
            });
        }
    }

    @Override
    public void startLogin() {
        activity.showProgressDialog("正在登录...", activity, false);
    }

    @Override
    public void setUserInfo(UserModel userData) {
        LoginActivity.loginOk(activity, userData);
        // The callback is copied and cleared before dismissing, so the dismiss listener sees null
        // and skips loginFinish. The copy then receives loginResult(true).
        LoginCallBack cb = callBack;
        removeCallback();
        dismiss();
        if (cb != null) {
            cb.loginResult(true);
        }
    }

    @Override
    public void goThridRegister(UserDo userdo) {
        LoginActivity.goThridRegister(activity, userdo);
    }

    @Override
    public void setPresenter(LoginTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishTask() {
        activity.dismissProgressDialog();
    }

    @Override
    public void showTips(String error) {
        activity.showShortToast(error);
        // A failure keeps the callback, so closing the dialog later still fires loginFinish.
        if (callBack != null) {
            callBack.loginResult(false);
        }
    }

    @Override
    public void relogin() {
    }

    /** 页面没有自己的登录回调时，注册等页面登录成功后关闭本框 */
    private class DismissOnLogin implements BaseActivity.LoginCallBack {
        @Override
        public void loginSuccess() {
            // Clearing the callback before dismissing keeps loginFinish from firing for this
            // login.
            removeCallback();
            dismiss();
        }
    }
}
