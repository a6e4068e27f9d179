/*
 * Shows a confirm dialog with an optional title, a content text, a custom OK label and an optional
 * cancel button. Each showTips call cancels any dialog still open, inflates a fresh layout and
 * wires each button to one of two listeners: one only closes, the other closes and then runs the
 * caller's callback. When outside touches are disabled, the back key also finishes the host
 * activity. IsCancle must be called before showTips, because the flag is only read while the
 * buttons are wired.
 */
package com.belnorex.meng.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.meng.R;
import com.belnorex.meng.dialog.password.TxDialog;
import com.belnorex.meng.util.ScreenUtil;

public class DataToastScreenDialog {
	private TxDialog txDialog;
	private TextView tip, content;
	private Button buttonOk,buttonNo;
	/**
	 * Read only inside showTips, so a change affects the next dialog shown, not the current one.
	 */
	private boolean IscCancle=false;
	private BaseActivity activity;
	private int size;
	public DataToastScreenDialog(BaseActivity activity){
		this.activity=activity;
		size = ScreenUtil.getScreenWidth(activity);
	}

	/**
	 * repeatCount 0 lets a held back key act only once. Returning false leaves the dialog's own
	 * key handling in place.
	 */
	private DialogInterface.OnKeyListener canGoBack = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				dismiss();
				DataToastScreenDialog.this.activity.finish();
			}
			return false;
		}
	};

	/**
	 * Clearing the field lets dismiss() and the next showTips see that no dialog is open.
	 */
	private OnClickListener buttonNoOnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (txDialog != null) {
				txDialog.cancel();
				txDialog = null;
			}
		}
	};

	/**
	 * The dialog closes before the callback runs. The clicked view is passed on, so a callback
	 * wired to both buttons can tell OK from cancel.
	 */
	private OnClickListener buttonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (txDialog != null) {
				txDialog.cancel();
				txDialog = null;
			}
			if(callBack!=null){
				callBack.click(v);
			}
		}
	};

	public void showTips(String tips,String content, boolean showCancle,boolean onTouchOutSide,String ok,CallBack callBack) {
		// Nothing is shown when there is no activity or it is already finishing.
		if (activity != null && !activity.isFinishing()) {
			// Only one dialog stays open per instance.
			if (txDialog != null) {
				txDialog.cancel();
				txDialog = null;
			}
			// Stored before wiring, since buttonClick reads this field at click time.
			this.callBack=callBack;
			LinearLayout dialog= (LinearLayout) activity.getLayoutInflater().inflate(R.layout.confirm_dialog_screen, null);
			initView(dialog);
			if(StringUtil.isNotBlank(tips)) {
				tip.setText(tips);
			}else{
				// A blank title hides its view. A blank content or OK label keeps the layout's own
				// text.
				tip.setVisibility(View.GONE);
			}
			if(StringUtil.isNotBlank(content)) {
				this.content.setText(content);
			}
			if(StringUtil.isNotBlank(ok)){
				buttonOk.setText(ok);
			}
			if(!showCancle){
				buttonNo.setVisibility(View.GONE);
			}
			if(callBack==null){
				buttonOk.setOnClickListener(buttonNoOnclick);
			}else{
				buttonOk.setOnClickListener(buttonClick);
			}
			// For example, after IsCancle(true) a tap on cancel closes the dialog and calls
			// callBack.click(buttonNo). With a null callback, the callBack check in buttonClick
			// makes that tap just close.
			if (IscCancle){
				buttonNo.setOnClickListener(buttonClick);
			}else {
				buttonNo.setOnClickListener(buttonNoOnclick);
			}

			txDialog = new TxDialog(activity, R.style.tx_dialog);
			txDialog.setCanceledOnTouchOutside(onTouchOutSide);
			// If outside taps can't close the dialog, the back key closes it and ends the
			// activity.
			if(!onTouchOutSide){
				txDialog.setOnKeyListener(canGoBack);
			}
			txDialog.setMyContentView(dialog);
			txDialog.show();
		}
	}

	private void initView(LinearLayout dialog) {
		tip = (TextView) dialog.findViewById(R.id.tip);
		buttonOk = (Button) dialog.findViewById(R.id.ok);
		content = (TextView) dialog.findViewById(R.id.content);
		buttonNo = (Button) dialog.findViewById(R.id.cancle);
	}

	private CallBack callBack=null;

	public interface CallBack{
		void click(View v);
	}

	/**
	 * Unlike the button listeners, this keeps the reference; the next showTips cancels it again.
	 */
	public void dismiss() {
		if (txDialog != null)
			txDialog.dismiss();
	}

	public void IsCancle(boolean cancle){
		this.IscCancle=cancle;
	}

}
