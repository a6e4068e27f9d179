/*
 * Grid layout manager with auto-measure turned on, so a wrap_content RecyclerView sizes itself to
 * its rows.
 */
package com.belnorex.meng.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 高度随内容的网格
 */
public class AdaptiveManager extends GridLayoutManager {

    public AdaptiveManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
