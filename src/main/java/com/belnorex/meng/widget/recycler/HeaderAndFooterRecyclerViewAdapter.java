/*
 * Base adapter whose subclasses report, for each adapter position, whether it holds a header row
 * or a footer row.
 */
package com.belnorex.meng.widget.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * 带header和footer的RecyclerView Adapter：判断位置是否为header、footer
 */
public abstract class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public abstract boolean isHeader(int position);

	public abstract boolean isFooter(int position);
}
