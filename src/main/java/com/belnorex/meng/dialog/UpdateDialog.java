/*
 * Shows an update prompt built from an UpdateDo's title and tip text. Tapping the update button
 * opens a horizontal progress dialog, subscribes it to the library's download-progress stream, and
 * then starts the APK download. The prompt and the progress dialog are kept in fields so that
 * later callbacks can close them, and dismissing the progress dialog ends its progress
 * subscription. A forced update hides the decline button and makes the prompt non-cancelable.
 * After a download succeeds, the APK install is launched and both dialogs are closed.
 */
package com.belnorex.meng.dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.update.BGADownloadProgressEvent;
import cn.bingoogolapple.update.BGAUpgradeUtil;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.model.UpdateDo;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.password.TxDialog;
import com.belnorex.meng.util.ScreenUtil;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class UpdateDialog {
    private static final int RC_PERMISSION_DELETE = 2;
    private Button buttonNo;
    private Button buttonOk;
    private TextView tip;
    private TextView content;
    private BaseActivity activity;
    private TxDialog txDialog;
    private UpdateDo update;
    private int size; // 对话框大小
    private static final int RC_PERMISSION_DOWNLOAD = 1;
    /**
     * Version key the download library uses to name and look up the APK file; the constructor
     * replaces this default with a fixed prefix plus BaseApplication.versionCode.
     */
    private String mNewVersion = "1.0.0";
    private PropertiesUtil prop;
    private Handler haveDownHandler;// 处理已经下载软件
    private ProgressDialog pBar;
    private Subscription progressSubscription;

    public UpdateDialog(BaseActivity activity, Handler haveDownHandler, UpdateDo update) {
        this.activity = activity;
        this.update = update;
        this.haveDownHandler = haveDownHandler;
        // Screen width in pixels, used later to size the prompt; on a 1080 px screen the dialog
        // width becomes (int)(1080 * 0.92) = 993.
        size = ScreenUtil.getScreenWidth(activity);
        mNewVersion = "sexCat_" + BaseApplication.versionCode;
    }

    public void showDialog() {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        initView(layout);
    }

    private void initView(LinearLayout layout) {
        // Cancelling any earlier prompt first means that calling showDialog again leaves only one
        // prompt open.
        if (txDialog != null) {
            txDialog.cancel();
            txDialog = null;
        }
        tip = (TextView) layout.findViewById(R.id.tip);
        buttonOk = (Button) layout.findViewById(R.id.ok);
        content = (TextView) layout.findViewById(R.id.content);
        buttonNo = (Button) layout.findViewById(R.id.cancle);
        tip.setText(update.getTitle());
        content.setText(update.getTip());
        buttonOk.setText("更新");
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                progress("正在下载", "请稍等");

            }
        });

        // A forced update leaves the update button as the only choice, restyled to stand alone.
        if (update.isForce()) {
            buttonNo.setVisibility(View.GONE);
            buttonOk.setBackgroundResource(R.drawable.btn_default_dark_rectangle_selector);
        }

        buttonNo.setText("以后再说");
        buttonNo.setOnClickListener(buttonNoOnclick);
        txDialog = new TxDialog(activity, R.style.tx_dialog);
        txDialog.setDialogSize((int) (size * 0.92), ScreenUtil.getScreenWidth(activity));
        txDialog.setMyContentView(layout);

        // This is only reached for forced updates, so the argument is always false here;
        // non-forced prompts keep TxDialog's default cancelable setting.
        if (update.isForce()) {
            txDialog.setCancelable(update.isForce() ? false : true);
        }
        txDialog.show();
    }

    /**
     * 进度条对话框
     */
    private void progress(String titleid, String message) {
        // Each tap creates a new progress dialog. Being non-cancelable blocks the default back-key
        // cancel, but onKeyListener still dismisses it on a back press.
        pBar = new ProgressDialog(activity);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setMessage(message);
        pBar.setTitle(titleid);
        pBar.setProgress(0);
        pBar.setCancelable(false);
        pBar.setOnKeyListener(onKeyListener);
        pBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressSubscription.unsubscribe();
            }
        });
        pBar.show();

        // Progress events carry long byte counts, which are cast to int for the bar; for example,
        // a total of 5,000,000 with progress 2,500,000 shows the bar half full.
        progressSubscription = BGAUpgradeUtil.getDownloadProgressEventObservable().subscribe(new Action1<BGADownloadProgressEvent>() {
            @Override
            public void call(BGADownloadProgressEvent downloadProgressEvent) {
                if (pBar != null) {
                    pBar.setMax((int) downloadProgressEvent.getTotal()); // 设置进度条的最大值
                    pBar.setProgress((int) downloadProgressEvent.getProgress()); // 设置当前进度
                }
            }
        });

        // Subscribing before the download starts lets the bar receive progress from the beginning.
        downloadApkFile();

    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the key-down half of a back press dismisses the dialog, so one press dismisses
            // it once. Returning false leaves the event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                pBar.dismiss();
            }
            return false;
        }
    };


    public void downloadApkFile() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without write-storage permission, the method returns without downloading anything.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // If an APK for this version key already exists, only the progress bar is closed and
            // no install is started from here.
            if (BGAUpgradeUtil.isApkFileDownloaded(mNewVersion)) {
                if (pBar != null) {
                    pBar.dismiss();
                }
            } else {
                BGAUpgradeUtil.downloadApkFile(update.getUrl(), mNewVersion).subscribe(new Subscriber<File>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Download failures are reported to the user with a short toast.
                        activity.showShortToast("出现未知错误");
                    }

                    @Override
                    public void onNext(File apkFile) {
                        // The install is launched first, then the prompt is cancelled and the
                        // progress bar is dismissed, which also ends the progress subscription.
                        if (apkFile != null) {
                            BGAUpgradeUtil.installApk(apkFile);
                            dismiss();
                            if (pBar != null) {
                                pBar.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Nulling the field lets initView and the decline button treat the prompt as already gone.
     */
    private void dismiss() {
        if (txDialog != null) {
            txDialog.cancel();
            txDialog = null;
        }
    }

    /**
     * Declining closes only the prompt; no download is started.
     */
    private View.OnClickListener buttonNoOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (txDialog != null) {
                txDialog.cancel();
                txDialog = null;
            }
        }
    };

}
