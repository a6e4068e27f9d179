/*
 * Dialog whose entire content is a default ProgressBar created in onCreate, styled by the passed
 * theme; touches outside never close it.
 */
package com.belnorex.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 自定义加载框：居中的转圈进度
 */
public class CustomProgressDlg extends Dialog {

	public CustomProgressDlg(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(getContext()));
		setCanceledOnTouchOutside(false);
	}
}
