/*
 * A pager that can be locked against leftward swipes while still letting the finger move right.
 * When scrolling is allowed, touches dispatch normally. When locked, dispatchTouchEvent tracks the
 * last X and swallows any move that goes left, notifying an OnPageSelectListener at most once per
 * second. All three touch entry points catch exceptions thrown by the superclass and print them
 * instead of crashing.
 */
package com.belnorex.meng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CanotSlidingViewpager extends FixedViewPager {
    private boolean isCanScroll = true;
    private float beforeX;
    private OnPageSelectListener selectListener;
    /**
     * Static, so every instance of this pager shares the one-second throttle.
     */
    private static long currentTime;
    static {
        currentTime = 0;
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (isCanScroll) {
            try {
                // Exceptions from the superclass are printed, and the event is reported as
                // unhandled.
                ret = super.dispatchTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starting X for the next move. Rightward moves refresh it, so each left check
                    // compares against the latest point.
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float afterX = ev.getX();
                    float diff = afterX - beforeX;
                    // On a leftward move the event is not passed to super, and false is returned.
                    // Example: if set() fired at 5000 ms, a left move at 5600 ms does not call it,
                    // but one at 6100 ms does.
                    if (diff < 0){
                        if (selectListener != null && System.currentTimeMillis() - currentTime > 1000){
                            currentTime = System.currentTimeMillis();
                            selectListener.set();
                        }
                        return ret;
                    }else {
                        beforeX = ev.getX();
                    }
                    break;
                default:
                    break;
            }
            try {
                ret = super.dispatchTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    public boolean isScrollble() {
        return isCanScroll;
    }

    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public OnPageSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnPageSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean ret = false;
        // Returns false when the superclass throws IllegalArgumentException.
        try {
            ret = super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            Log.d("eeeeee","捕获浏览报错1");
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            Log.d("eeeeee","捕获浏览报错2");
        }
        return ret;
    }

    public interface OnPageSelectListener{
        public void set();
    }
}
