/*
 * Grid layout manager that reports it cannot scroll vertically, so the list never scrolls itself
 * vertically and any vertical scrolling is left to an enclosing view.
 */
package com.belnorex.meng.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不滚动的网格（高度随内容）
 */
public class CustomGridManager extends GridLayoutManager {

    public CustomGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
