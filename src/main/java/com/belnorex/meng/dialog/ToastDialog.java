/*
 * Builds a single-confirm message dialog from a title, body text and button label, with a close
 * icon as the only other action. The constructor only stores values and reads the default display.
 * builder inflates the view, fills in the text, sets the listeners and creates the dialog, and
 * show displays it, so builder must run before show. The confirm button runs the optional callback
 * and then dismisses the dialog.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.util.StringUtil;

/**
 * 封装基本对话框(确定)
 */
public class ToastDialog {
    private BaseActivity context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_content;
    private TextView txt_msg;
    private ImageView btn_neg;
    private TextView btn_pos;

    private Display display;

    private String title;
    private String content;
    private String ok;
    private CallBack callBack;

    public interface CallBack {
        void click();
    }


    /**
     * The display is captured here so that builder can size the panel to the screen width.
     */
    public ToastDialog(BaseActivity context, String title, String content, String ok, CallBack callBack) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.title = title;
        this.content = content;
        this.ok = ok;
        this.callBack = callBack;
    }

    public ToastDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        ButterKnife.bind(this, view);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_content = (TextView) view.findViewById(R.id.txt_content);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (ImageView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);


        // Content, title and button label each replace the layout's text only when non-blank;
        // otherwise the layout's own text stays.
        if (StringUtil.isNotBlank(content)) {
            txt_content.setText(content);
        }

        if (StringUtil.isNotBlank(title)) {
            txt_msg.setText(title);
            // The title view is made visible only here, so with a blank title it keeps whatever
            // visibility the layout gives it.
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isNotBlank(ok)) {
            btn_pos.setText(ok);
        }

        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.click();
                }
                // The callback runs before dismiss, so the dialog is still on screen while it
                // executes.
                dialog.dismiss();
            }
        });

        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void show() {
        dialog.show();
    }
}
