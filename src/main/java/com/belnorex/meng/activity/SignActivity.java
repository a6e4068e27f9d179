/*
 * Shows the daily sign-in page: a title, a progress bar drawn by SignBarViewUtil, a sign button
 * and a short-lived tip line. The static entry point opens a LoginDialog instead when F.user()
 * returns null. On creation the button is locked and a SignInfoTask is sent. signData later
 * unlocks the button and sets its label and tag from the returned SignModel. A tap then sends a
 * SignTask, and signAfter raises the count, redraws the bar and opens either a reward dialog or a
 * self-closing success dialog, both leading to the WebviewActivity.H5_UU_DOLL page.
 */
package com.belnorex.meng.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.view.SignBarViewUtil;
import com.belnorex.meng.dialog.LoginDialog;
import com.belnorex.meng.dialog.ToastDialog;
import com.belnorex.meng.model.SignModel;
import com.belnorex.meng.task.SignInfoTask;
import com.belnorex.meng.task.SignTask;
import com.belnorex.meng.util.StatusBarCompat;
import com.belnorex.meng.util.StringUtil;

public class SignActivity extends BaseActivity {

    @Bind(R.id.title_name)
    TextView title_name;

    @Bind(R.id.view_sign_bar)
    View view_sign_bar;

    @Bind(R.id.btn_sign)
    TextView btn_sign;

    @Bind(R.id.layout_toast)
    TextView layout_toast;

    private SignBarViewUtil signBarViewUtil = null;
    /**
     * Days counted so far: taken from the SignModel in signData, then raised by one on each
     * successful sign in signAfter; reaching exactly 7 chooses the reward dialog.
     */
    private int signCount = 0;

    public static void startActivity(BaseActivity activity) {
            if (F.user() == null) {
                new LoginDialog(activity).builder().show();
            } else {
                Intent intent = new Intent(activity, SignActivity.class);
                activity.startActivity(intent);
            }
    }

    @OnClick(value = {R.id.back, R.id.btn_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sign:
                // The lock tag is set true in initData and cleared only by signData, so taps
                // before the sign info arrives are ignored and the plain tag read next has already
                // been set.
                boolean isLock = (Boolean) view.getTag(R.id.lock);
                if(!isLock){
                    // The plain tag holds whether today is already signed; when true only a tip is
                    // shown and no request is sent.
                    if ((Boolean) view.getTag()) {
                        showLayoutToast("今日已签到");
                    } else {
                        new SignTask(this).request();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#F4A100"));
        StatusBarCompat.translucentStatusBar(this);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        title_name.setText("每日签到");
    }

    private void initData() {
        btn_sign.setTag(R.id.lock, true);
        signBarViewUtil = new SignBarViewUtil(this, view_sign_bar);
        //重置提示信息
        layout_toast.setVisibility(View.GONE);
        new SignInfoTask(this).request();
        TCAgent.onEvent(this, "签到", "用户进入签到页面");
    }

    /**
     * Unlocks the button, stores the count, and sets label and plain tag from the same isSign
     * value so the text and the click check agree.
     */
    public void signData(SignModel signModel) {
        btn_sign.setTag(R.id.lock, false);
        signCount = signModel.getCount();
        btn_sign.setText(signModel.isSign()?"今日已签到":"今日签到");
        btn_sign.setTag(signModel.isSign());
        signBarViewUtil.setSignIndex(signModel.getCount(), signModel.isSign());
    }

    /**
     * Blank tips are ignored. Each call queues its own hide after 1500 ms, so a tip shown 1000 ms
     * after another is hidden 500 ms later by the earlier call's runnable.
     */
    public void showLayoutToast(String tips) {
        if(StringUtil.isBlank(tips)){
            return;
        }
        layout_toast.setVisibility(View.VISIBLE);
        layout_toast.setText(tips);
        layout_toast.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_toast.setVisibility(View.GONE);
            }
        }, 1500);
    }


    public void signAfter(boolean hasSuccess) {
        btn_sign.setText(hasSuccess?"今日已签到":"今日签到");
        btn_sign.setTag(hasSuccess);
        // On failure the unsigned label and tag are restored so the user can tap again; count and
        // bar stay unchanged.
        if (!hasSuccess) {
            return;
        }
        signCount += 1;

        if(hasSuccess){
            TCAgent.onEvent(this, "签到", "签到成功");
        }
        signBarViewUtil.setSignIndex(signCount, true);

        // Example: a server count of 6 plus this success gives 7 and the reward dialog; a count of
        // 3 gives 4 and the auto-closing dialog instead.
        if (signCount == 7) {
            final ToastDialog dialog = new ToastDialog(SignActivity.this
                    , "提示", "太棒了，获得一次抽奖机会啦。\n现在就试试手气夹娃娃吧！"
                    , "马上去试试手气", new ToastDialog.CallBack() {
                @Override
                public void click() {
                    Intent go_Intent = new Intent(SignActivity.this, WebviewActivity.class);
                    go_Intent.putExtra("url", WebviewActivity.UrlAddUserUTF8(WebviewActivity.H5_UU_DOLL));
                    go_Intent.putExtra("title", "抓娃娃");
                    startActivity(go_Intent);
                }
            }).builder();
            dialog.show();
        } else {
            showSignSuccessDialog();
        }
    }
    /**
     * 签到成功自动消失Dialog
     */
    private void showSignSuccessDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(SignActivity.this, R.style.mycustom_dialog)).create();
        // The window is configured after show() because AlertDialog installs its own content while
        // being shown, which would replace a layout set earlier.
        alertDialog.show();
        alertDialog.setCancelable(false);

        Window win = alertDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 150);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(lp);
        win.setContentView(R.layout.dialog_sign_success);

        final Handler handler = new Handler();
        // After 1500 ms the dialog is cancelled and the same page as the reward dialog opens, so
        // every success that does not reach 7 also leads there.
        handler.postDelayed(new Runnable() {
            public void run() {
                alertDialog.cancel();

                Intent go_Intent = new Intent(SignActivity.this, WebviewActivity.class);
                go_Intent.putExtra("url", WebviewActivity.UrlAddUserUTF8(WebviewActivity.H5_UU_DOLL));
                go_Intent.putExtra("title", "抓娃娃");
                startActivity(go_Intent);
            }
        }, 1500);
    }
}
