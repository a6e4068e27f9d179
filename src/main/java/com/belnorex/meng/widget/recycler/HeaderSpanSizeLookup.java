/*
 * Sizes grid cells so that header and footer positions span the given count while every other
 * position takes one column.
 */
package com.belnorex.meng.widget.recycler;

import android.support.v7.widget.GridLayoutManager;

/**
 * 让header和footer占满一整行
 * 
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	private HeaderAndFooterRecyclerViewAdapter adapter;
	private int mSpanSize = 1;

	public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
		this.adapter = adapter;
		// For a three-column grid pass 3, so that headers and footers take all three columns.
		this.mSpanSize = spanSize;
	}
	
	@Override
	public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
	}
}
