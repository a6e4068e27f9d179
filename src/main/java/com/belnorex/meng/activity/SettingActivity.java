/*
 * Settings screen: onCreate inflates the layout, lets ButterKnife fill the bound views, then shows
 * the title and the installed version name. One onClick handles going back, opening a help web
 * page, and confirm dialogs for clearing caches or logging out. Logout goes through
 * LogoutPresenter, which reports back through this activity's LoginOutContract.View callbacks.
 * logoutSuccess clears login state and closes the screen, while relogin clears it and shows a
 * login dialog in place.
 */
package com.belnorex.meng.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.android.tpush.XGPushManager;
import com.belnorex.frame.activity.userinfo.LoginOutContract;
import com.belnorex.frame.activity.userinfo.LogoutPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.DataCleanUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.AlertDialog;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.fragment.MyselfFragment;
import com.belnorex.meng.util.YGUtil;

import rx.Observable;
import rx.Subscriber;

public class SettingActivity extends BaseActivity implements LoginOutContract.View{


    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.version_name)
    TextView version_name;

    /**
     * These ids must match the ones the generated binder attaches listeners to, since it calls
     * this method for each of them.
     */
    @OnClick(value = {R.id.layout_clean_cache, R.id.layout_app_version, R.id.layout_help,R.id.layout_logout, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_clean_cache:
                // Caches are cleared only from the positive button; the negative button's listener
                // does nothing itself.
                new AlertDialog(this).builder().setMsg("提示\n确认清除缓存？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanCache();
                    }
                }).show();
                break;
            case R.id.layout_help:
                Intent go_Intent = new Intent(this, WebviewActivity.class);
                // The built page address and the page title travel as extras under the keys url
                // and title.
                go_Intent.putExtra("url", WebviewActivity.UrlAddUser(WebviewActivity.H5_UU));
                go_Intent.putExtra("title", "帮助中心");
                startActivity(go_Intent);
                break;
            case R.id.layout_logout:
                new AlertDialog(this).builder().setMsg("提示\n确认退出登录？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logout request needs the current user's id and token, so with no
                        // user only a toast is shown.
                        if(F.user()!=null){
                            // A fresh presenter is made per confirmation with this activity as its
                            // view, so results come back through logoutSuccess, relogin or
                            // showTips.
                            new LogoutPresenter(SettingActivity.this).startLogou(F.user().getUserId(), F.user().getToken());
                        }else {
                            showShortToast("请先登录！");
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        // With no scheduler given, RxJava runs this emission on the subscribing thread, so the
        // cleanup in onNext finishes before onCompleted shows the success toast.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("go clean cache");
                subscriber.onCompleted();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Toast.makeText(SettingActivity.this,"清除缓存成功",Toast.LENGTH_SHORT).show();
            }

            // If a cleanup call in onNext throws, RxJava routes the exception here; it is dropped
            // and no success toast appears.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                DataCleanUtil.getInstance().cleanInternalCache(SettingActivity.this);
                DataCleanUtil.getInstance().cleanExternalCache(SettingActivity.this);
                // Besides the app's internal and external caches, three local directories taken
                // from F are emptied.
                DataCleanUtil.getInstance().cleanCustomCache(F.USER_PIC_LOCAL);
                DataCleanUtil.getInstance().cleanCustomCache(F.USER_APK_LOCAL);
                DataCleanUtil.getInstance().cleanCustomCache(F.USER_VOICE_LOCAL);

                //清除信鸽token数据
                XGPushManager.unregisterPush(SettingActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the ids can be found, and initData relies on the
        // fields it fills.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        title_name.setText("设置");
        PackageManager pm = getPackageManager();
        try {
            // Flags 0 fetch only basic package info; a versionName of "1.2.0" shows as "v1.2.0".
            // If the lookup fails the error is only logged and the text stays unset.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version_name.setText("v"+pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter is created directly in onClick, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(LoginOutContract.Presenter presenter) {
    }

    @Override
    public void finishTask() {

    }

    @Override
    public void showTips(String tips) {
        showShortToast(tips);
    }

    /**
     * Stops push, clears stored login data, resets the profile fragment's changeUser, broadcasts
     * so listening screens switch to their logged-out layout, then closes this screen.
     */
    @Override
    public void logoutSuccess() {
        MCApplication.getInstance().stopXGpush();
        YGUtil.doLogout(this);
        MyselfFragment.changeUser = null;
        sendBroadcast(new Intent("com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT"));
        finish();
    }

    /**
     * Runs when the token has expired: it clears login data and broadcasts like logoutSuccess, but
     * does not stop push. It keeps this screen open and shows a login dialog on it.
     */
    @Override
    public void relogin() {
        showShortToast("token过期请重新登录");
        YGUtil.doLogout(SettingActivity.this);
        sendBroadcast(new Intent("com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT"));
        new LoginDialog(this).builder().show();
    }
}
