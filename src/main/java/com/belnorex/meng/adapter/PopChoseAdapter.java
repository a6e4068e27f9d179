/*
 * Binds a list of strings to rows that each show the string as a tab label, with one row marked as
 * selected. The selected position is held in index, which starts at 0. For each row, fillData
 * compares the row's position with index to decide whether to show the underline view and whether
 * to use the highlighted or normal text color.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;

public class PopChoseAdapter extends BGARecyclerViewAdapter<String> {
    /**
     * Position of the highlighted row. It is read only inside fillData, so a new value appears on
     * a row only when that row is next bound.
     */
    private int index = 0;
    private BaseActivity activity;

    public PopChoseAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_pop_chose);
        this.activity = activity;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        super.setOnItemChildClickListener(onItemChildClickListener);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.getTextView(R.id.tab).setText(model);
        helper.getView(R.id.line).setVisibility(index==position?View.VISIBLE:View.GONE);
        helper.getTextView(R.id.tab).setTextColor(activity.getResources().getColor(index == position ? R.color.pop_chose_p : R.color.pop_chose_n));
    }


}
