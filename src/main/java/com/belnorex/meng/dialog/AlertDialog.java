/*
 * Wraps a styled Dialog with a title, a message and up to two buttons, configured by chained
 * setters. builder must run first, because the setters write into the views it looks up. Buttons
 * become visible only when set, and each one dismisses the dialog before running its listener.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.meng.R;

/**
 * 仿 iOS 提示框：标题、内容、取消/确定按钮，点按钮后关闭
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private View view;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    /** 内容换成 v（如滚轮） */
    public AlertDialog setView(View v) {
        // The custom view is inserted at child index 1 of the root, right after its first child.
        // This needs the inflated root to be a ViewGroup.
        txt_msg.setVisibility(View.GONE);
        ((ViewGroup) view).addView(v, 1);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btn_pos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btn_neg, text, listener);
    }

    private AlertDialog setButton(TextView btn, String text, final View.OnClickListener listener) {
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is called without a null check, so passing null makes the click
                // throw after the dismiss.
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
