/*
 * Adapts DataToastScreenDialog.showTips to take a plain View.OnClickListener by wrapping it in the
 * parent's CallBack and forwarding the clicked view.
 */
package com.belnorex.meng.dialog;

import android.view.View;

import com.belnorex.frame.base.BaseActivity;

/**
 * 提示对话框：DataToastScreenDialog，确定按钮回调为 View.OnClickListener
 */
public class DataToastDialog extends DataToastScreenDialog {

    public DataToastDialog(BaseActivity activity) {
        super(activity);
    }

    public void showTips(String tips, String content, boolean showCancel, boolean onTouchOutSide, String ok,
                         final View.OnClickListener okListener) {
        showTips(tips, content, showCancel, onTouchOutSide, ok, new CallBack() {
            @Override
            public void click(View v) {
                // okListener is called without a check, so it must not be null.
                okListener.onClick(v);
            }
        });
    }
}
