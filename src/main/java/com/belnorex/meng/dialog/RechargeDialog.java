/*
 * Shows a low-balance prompt whose confirm button opens the recharge screen. setType or setTitle
 * choose the message and button text. showDialog rebuilds the view every time and shows a dialog
 * that outside taps can cancel. The text must be set before showDialog, because initView reads
 * title and ok only while building. Cancel closes the dialog; confirm starts RechargeCoinActivity
 * and then closes.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Intent;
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
import com.belnorex.meng.activity.RechargeCoinActivity;
import com.belnorex.meng.util.StringUtil;

public class RechargeDialog {

    private TextView btn_sure, content;
    private String title, ok;
    private BaseActivity activity;

    private RelativeLayout layout;

    private Dialog dialog;

    public RechargeDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public RechargeDialog setType(int type) {
        // type 2 inserts 视频 into the message, and any other value inserts 专辑.
        this.title = "余额不足\n 花点小钱，解锁惹火" + (type==2?"视频":"专辑")+"吧";
        this.ok = "我要充值";

        return this;
    }

    /**
     * Replaces any text from setType. Blank values leave the layout's defaults.
     */
    public RechargeDialog setTitle(String title, String ok) {
        this.title = title;
        this.ok = ok;

        return this;
    }

    /**
     * Nulling the field makes repeated calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void showDialog() {
        // Each instance keeps at most one dialog, so an open one is cancelled before rebuilding.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        layout = (RelativeLayout) activity.getLayoutInflater()
                .inflate(R.layout.dialog_vip, null);
        initView(layout);
        dialog = new Dialog(activity, R.style.DialogStyle);
        Window window = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The display width in pixels is written to the window's attributes.
        layoutParams.width = display.getWidth();
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An outside tap cancels the dialog, but the field keeps its reference until dismiss() or
        // the next showDialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private ImageView btn_cancel;

    private void initView(RelativeLayout layout) {
        content = (TextView) layout.findViewById(R.id.content);
        btn_cancel = (ImageView) layout.findViewById(R.id.btn_cancel);
        btn_sure = (TextView) layout.findViewById(R.id.btn_sure);
        // Listeners are attached again on every build, because each build inflates a new layout.
        btn_sure.setOnClickListener(buttonOkOnclick);
        btn_cancel.setOnClickListener(buttonNoOnclick);

        if (StringUtil.isNotBlank(title)) {
            content.setText(title);
        }
        if (StringUtil.isNotBlank(ok)) {
            btn_sure.setText(ok);
        }
    }

    private View.OnClickListener buttonNoOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    };

    private View.OnClickListener buttonOkOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The recharge screen starts from the host activity before the dialog closes.
            activity.startActivity(new Intent(activity, RechargeCoinActivity.class));
            dismiss();
        }
    };

    private OkCallBack okCallBack;

    /**
     * okCallBack(...) stores an instance of this and returns this for chaining.
     */
    public interface OkCallBack {
        void ok();
    }

    public RechargeDialog okCallBack(OkCallBack okCallBack) {
        this.okCallBack = okCallBack;
        return this;
    }

}
