package com.belnorex.meng.dialog;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.password.TxDialog;

/**
 * 提示对话框（标题、内容、确定/取消）
 */
public class DataToastDialog {
    private TxDialog txDialog;
    private BaseActivity activity;

    public DataToastDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void showTips(String tips, String content, boolean showCancel, boolean onTouchOutSide, String ok,
                         final OnClickListener okListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.confirm_dialog_screen, null);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        Button buttonOk = (Button) view.findViewById(R.id.ok);
        Button buttonNo = (Button) view.findViewById(R.id.cancle);
        if (StringUtil.isNotBlank(tips)) {
            tip.setText(tips);
        } else {
            tip.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.content)).setText(content);
        if (StringUtil.isNotBlank(ok)) {
            buttonOk.setText(ok);
        }
        buttonNo.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        buttonNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        txDialog = new TxDialog(activity, R.style.tx_dialog);
        txDialog.setCanceledOnTouchOutside(onTouchOutSide);
        txDialog.setMyContentView(view);
        txDialog.show();
    }

    public void dismiss() {
        if (txDialog != null) {
            txDialog.dismiss();
            txDialog = null;
        }
    }
}
