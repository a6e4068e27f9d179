/*
 * A ViewPager that, while isCanScroll is false, ignores scrollTo calls and consumes touches
 * without paging, so the current page stays put. Setting it to true restores normal scrolling and
 * touch handling.
 */
package com.belnorex.meng.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CtrViewPager extends ViewPager {
    /**
     * Defaults to false, so a new instance starts locked until setIsCanScroll(true).
     */
    private boolean isCanScroll = false;
    private Context context;
    public CtrViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public CtrViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    @Override
    public void scrollTo(int x, int y) {
        // While locked, offset changes routed through scrollTo have no effect.
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }
    public void setIsCanScroll(boolean b) {
        this.isCanScroll = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean ret = false;
        // Interception still delegates to super even when locked, and an IllegalArgumentException
        // yields false.
        try {
            ret = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            Log.d("eeeeee", "捕获浏览报错3");
        }
        return ret;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean ret = false;
        if (isCanScroll) {
            try {
                ret = super.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                Log.d("eeeeee", "捕获浏览报错4");
            }
        } else {
            // Returning true claims the gesture so parents do not receive it, yet super never sees
            // it, so no paging starts.
            ret = true;
        }
        return ret;
    }
}
