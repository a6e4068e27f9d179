/*
 * Keeps a requested width and applies it to the dialog window whenever content is set through
 * setMyContentView; the window height always wraps the content.
 */
package com.belnorex.meng.dialog.password;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义样式的对话框
 */
public class TxDialog extends Dialog {
    /**
     * Starts as wrap-content, so a dialog whose size is never set keeps a wrapped width.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;

    public TxDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 宽度为 width，高度随内容（调用方传入的 height 只是上限：屏宽） */
    public void setDialogSize(int width, int height) {
        // The width is only stored here, so call this before setMyContentView.
        this.width = width;
    }

    /** setContentView 会把浮动窗口重置为包裹内容，之后再设宽度 */
    public void setMyContentView(View view) {
        setContentView(view);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
