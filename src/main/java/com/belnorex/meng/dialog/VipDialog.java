/*
 * Shows a confirmation dialog whose confirm button carries a price in gold, with a close icon to
 * back out. showDialog cancels any earlier instance, inflates the layout, wires both buttons
 * through initView and shows a dialog that also closes on an outside tap. Confirming closes the
 * dialog first and then calls the OkCallBack. That callback may be given at construction or
 * replaced later through okCallBack.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.util.StringUtil;

/**
 * 封装基本对话框(确定 /取消)
 */
public class VipDialog {
    private BaseActivity activity;
    private Dialog dialog;
    private TextView content;
    private ImageView btn_cancel;
    private TextView btn_sure;
    private RelativeLayout layout;
    private String title;
    private String ok;
    private OkCallBack okCallBack;
    private int gold;


    public interface OkCallBack {
        void ok();
    }

    public VipDialog(BaseActivity activity, String title, String ok, int gold, OkCallBack okCallBack) {
        this.activity = activity;
        this.title = title;
        this.ok = ok;
        this.okCallBack = okCallBack;
        this.gold = gold;
    }

    /**
     * Nulling the field after cancelling makes repeated calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_vip, null);

        initView(layout);
        dialog = new Dialog(activity, R.style.DialogStyle);
        Window window = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth());

        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // An outside tap closes the dialog without clearing the field. The next showDialog or
        // dismiss then cancels that instance again.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void initView(RelativeLayout layout) {
        content = (TextView) layout.findViewById(R.id.content);
        btn_cancel = (ImageView) layout.findViewById(R.id.btn_cancel);
        btn_sure = (TextView) layout.findViewById(R.id.btn_sure);


        btn_sure.setOnClickListener(buttonOkOnclick);
        btn_cancel.setOnClickListener(buttonNoOnclick);


        if (StringUtil.isNotBlank(title)) {
            content.setText(title);
        }

        if (StringUtil.isNotBlank(ok)) {
            // The label is ok followed by gold and the currency label in parentheses. For example,
            // ok "Buy" with gold 30 yields "Buy(30" plus the label and ")".
            btn_sure.setText(ok + "(" + gold + "猫币)");
        }
    }

    /**
     * Returns this so the call can be chained. Replacing the callback after showDialog still takes
     * effect, because the click listener reads the field at click time.
     */
    public VipDialog okCallBack(OkCallBack okCallBack) {
        this.okCallBack = okCallBack;
        return this;
    }

    private View.OnClickListener buttonNoOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    };
    private View.OnClickListener buttonOkOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // The dialog is closed and its field cleared before the callback runs. The callback
            // can therefore call showDialog again without this listener cancelling the new dialog
            // afterwards.
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
            if (okCallBack != null) {
                okCallBack.ok();
            }
        }
    };
}
