/*
 * Half of each spacing goes on every side, so two neighbours together add the full amount; e.g.
 * leftRight 20 gives 10 per side, 20 between items and 10 at the outer edges. Integer division
 * drops odd pixels: 15 gives 7.
 */
package com.belnorex.meng.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：左右、上下各一半
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(leftRight / 2, topBottom / 2, leftRight / 2, topBottom / 2);
    }
}
