/*
 * The constructor takes a layout resource, and onCreateView inflates it, binds views with
 * ButterKnife, then calls initView and after it initData, so both can use bound views.
 * setUserVisibleHint routes each visibility change to isShow or isGone, and onDestroyView releases
 * the bindings.
 */
package com.belnorex.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定控件，再 initView / initData
 */
public abstract class BaseFragment extends Fragment {

	protected BaseActivity activity;
	private int layoutResId;

	public BaseFragment(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context is cast directly, so attaching to an activity that is not a
		// BaseActivity throws ClassCastException.
		activity = (BaseActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutResId, container, false);
		ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isShow();
		} else {
			isGone();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public abstract void initView();

	public abstract void initData();

	/** 页面可见 */
	public abstract void isShow();

	/** 页面不可见 */
	public abstract void isGone();
}
