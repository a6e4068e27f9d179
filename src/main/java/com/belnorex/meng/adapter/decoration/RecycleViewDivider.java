/*
 * Reserves a gap of height pixels after each item, below it when vertical and to its right
 * otherwise, and paints the gap in color. getItemOffsets and onDraw use the same orientation test
 * and size, so the painted rectangle fills exactly the reserved gap.
 */
package com.belnorex.meng.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int height;
    /**
     * The color is set once in the constructor; the paint is reused for every draw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.VERTICAL / HORIZONTAL
     * @param height      分割线宽度(px)
     */
    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom is offset, so the last item also gets a divider beneath it.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its padding, from the child's bottom down by
                // height pixels.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            } else {
                // The same rectangle turned sideways: from the child's right edge, across the
                // parent's height inside its padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + height,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
