/*
 * Shows feed images in a grid that does not scroll itself. setPhotoAdapter picks the column count
 * from the number of images and sizes each cell from the screen width. onMeasure then lets the
 * grid take the full height of all its rows.
 */
package com.belnorex.meng.view.feed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belnorex.meng.adapter.FeedPhotoAdapter;
import com.belnorex.meng.model.dynamic.DynamicResources;

import java.util.List;

/**
 * 动态的图片九宫格：不滚动，按图片数定列数（1、2 张大图，多张三列）
 */
public class FeedGridView extends GridView {

    public FeedGridView(Context context) {
        super(context);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param horizontalInset 行内除图片外占去的宽度
     */
    public void setPhotoAdapter(List<DynamicResources> list, boolean isBuy, byte type, int horizontalInset,
                                AdapterView.OnItemClickListener listener) {
        // 1 image gives 1 column, 2 give 2, and any larger count gives 3.
        int columns = list.size() < 3 ? list.size() : 3;
        setNumColumns(columns);
        int width = getResources().getDisplayMetrics().widthPixels - horizontalInset;
        // The cell width is what remains after the inset and the gaps between columns, split
        // evenly. For example, width 1080, inset 60, spacing 10 and 3 columns give (1020 - 20) / 3
        // = 333.
        FeedPhotoAdapter adapter = new FeedPhotoAdapter((Activity) getContext(),
                (width - getHorizontalSpacing() * (columns - 1)) / columns).setBuy(isBuy).setType(type);
        adapter.setDatas(list);
        setAdapter(adapter);
        setOnItemClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes GridView measure every row, so the grid shows in
        // full inside a scrolling parent. Shifting right by 2 keeps the size inside the bits a
        // MeasureSpec leaves for it beside the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
