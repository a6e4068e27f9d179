/*
 * Single callback that receives a View when the list should load its next page.
 */
package com.belnorex.meng.widget.recycler;

import android.view.View;

/**
 * 加载下一页
 */
public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
