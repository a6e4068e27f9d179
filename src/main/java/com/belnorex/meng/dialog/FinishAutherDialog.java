/*
 * Builds a notice dialog from a fixed layout whose close image and action button both only dismiss
 * it. builder() must run before show(), since the dialog is only created there. The card is sized
 * to 85% of the default display's width.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

public class FinishAutherDialog {

    private BaseActivity context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ImageView btn_neg;
    private Button btn_pos;
    private Display display;

    public FinishAutherDialog(BaseActivity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is captured once here, and builder later reads its width.
        display = windowManager.getDefaultDisplay();
    }

    public FinishAutherDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_finish_renzhen, null);
        ButterKnife.bind(this, view);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout)view.findViewById(R.id.lLayout_bg);
        btn_neg = (ImageView)view.findViewById(R.id.btn_neg);
        btn_pos = (Button)view.findViewById(R.id.btn_pos);

        // Neither control reports a result; both just close.
        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams((new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LayoutParams.WRAP_CONTENT)));

        return this;
    }

    /**
     * Requires builder() first; until then dialog is null.
     */
    public void show() {
        dialog.show();
    }

}
