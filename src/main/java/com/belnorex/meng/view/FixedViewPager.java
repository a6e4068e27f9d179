/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException thrown there is
 * swallowed, and the event then counts as not intercepted.
 */
package com.belnorex.meng.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 修复缩放图片时多点触控越界异常的 ViewPager
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture to the child view, such as a zoomed image,
            // instead of crashing.
            return false;
        }
    }
}
