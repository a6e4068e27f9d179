/*
 * Draws a white ring that shrinks as time passes, with the seconds left shown in its centre.
 * startCountDownTime runs a ValueAnimator from 0 to 1 over countdownTime milliseconds. Each frame
 * stores that fraction in progress and redraws. When the animator ends it tells the listener.
 * setCountdownTime has to be called before starting, because the duration is read when the
 * animator is built, and onDraw also reads it for the number.
 */
package com.belnorex.meng.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 倒计时圆环：剩余秒数与进度
 */
public class CountDownProgress extends View {
    private long countdownTime;
    /**
     * Fraction of the countdown already gone, from 0 to 1; onDraw turns it into the remaining arc
     * and seconds.
     */
    private float progress;
    private ValueAnimator animator;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void startCountDownTime(final OnCountdownFinishListener listener) {
        // The old run's listeners are removed before cancel(), since cancel() still delivers
        // onAnimationEnd and would report a finish for the abandoned countdown.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(countdownTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same order on detach, so leaving the window stops the animation without calling
        // countdownFinished.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the width but at least 2 px; the oval is inset by a full stroke on
        // every side.
        float stroke = Math.max(2, getWidth() / 10f);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // Starts at twelve o'clock (-90 degrees) and sweeps clockwise over the share not yet
        // elapsed: at progress 0.25 it covers 270 degrees.
        canvas.drawArc(oval, -90, 360 * (1 - progress), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Rounded up, so 1 stays on screen until the end: with 5000 ms and progress 0.5, 2500/1000
        // = 2.5 shows 3.
        String s = String.valueOf((int) Math.ceil(countdownTime * (1 - progress) / 1000f));
        // drawText places the baseline, so subtracting half of descent+ascent moves the glyphs'
        // middle onto the view's centre.
        canvas.drawText(s, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
