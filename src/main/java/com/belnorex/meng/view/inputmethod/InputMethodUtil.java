/*
 * Tracks the soft keyboard for an activity by watching a ResizeLayout root and passes the events
 * to a single OnInputMethodListener. The constructor caches the window and input method manager,
 * then attaches two listeners at once. A global layout listener compares the root view height with
 * the layout height to report show and hide. A resize listener reports how much the layout height
 * changed. The show and hide methods first switch the window's soft input mode to resize or
 * adjust-nothing, then ask the manager to act.
 */
package com.belnorex.meng.view.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

	Activity activity = null;

	Window window = null;

	ResizeLayout rootLayout = null;

	InputMethodManager mInputMethodManager;

	OnInputMethodListener onInputMethodListener = null;

	// 记录软键盘高度
	int inputHeight = 0;

	/**
	 * Set to false by the first resize callback, so that first resize never reaches
	 * onInputMethodHeight.
	 */
	boolean isFirstShow = true;

	public InputMethodUtil(Activity activity, ResizeLayout rootLayout) {
		super();
		this.activity = activity;
		this.rootLayout = rootLayout;
		this.window = this.activity.getWindow();
		this.mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		initView();
	}

	// 设置监听器
	private void initView() {
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Global layout callbacks fire on every layout pass, so the last difference is kept
            // and listeners are told only when it changes.
            private int preHeight = 0;

            public void onGlobalLayout() {
                // For example, a 1920 root with a 1100 layout gives 820, which means shown; back
                // at 1920 the difference is 0, which means hidden.
                int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();

                if(preHeight!=heightDiff){
                    preHeight = heightDiff;
                    // 高度差超过100视为软键盘弹出
                    if(heightDiff > 100){
                        //软键盘显示
                        if (onInputMethodListener != null) {
                            onInputMethodListener.onShow();
                        }
                    }else{
                        //软键盘隐藏
                        if (onInputMethodListener != null) {
                            onInputMethodListener.onHide();
                        }
                    }
                }
            }
        });
		rootLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				if (isFirstShow) {
					// 进入聊天界面,软键盘初始化弹出的时候，忽略
					isFirstShow = false;

				} else {
					// The change is reported as an absolute value, so hiding also reports a
					// height; for example, old 1820 and new 1000 gives 820. A zero change is
					// skipped.
					inputHeight = Math.abs(oldh - h);
					if (inputHeight > 0) {
						if (onInputMethodListener != null) {
							onInputMethodListener.onInputMethodHeight(inputHeight);
						}
					}
				}
			}
		});
	}

	public void hidenSoftInput() {
		
		if(window!=null){
			// Adjust-nothing mode is set before the hide request, which uses the focused view's
			// token; an exception from that call is caught and printed.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			if(null!=mInputMethodManager&&mInputMethodManager.isActive()){
				try{
					mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public void showSoftInput(View view){
		if(window!=null){
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			if(null!=mInputMethodManager&&mInputMethodManager.isActive()){
				try{
					mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Only switches to resize mode; it does not request the keyboard.
	 */
	public void showSoftInput(){
		if(window!=null){
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}
	

	/**
	 * Replaces any earlier listener; with null, each callback site skips the call.
	 */
	public void setOnInputMethodListener(OnInputMethodListener onInputMethodListener) {
		this.onInputMethodListener = onInputMethodListener;
	}

	public interface OnInputMethodListener {
		/**
		 * 软键盘弹出监听
		 */
		void onShow();

		/**
		 * 软键盘隐藏监听
		 */
		void onHide();

		/**
		 * 软键盘高度
		 * 
		 * @param height
		 */
		void onInputMethodHeight(int height);
	}
}
