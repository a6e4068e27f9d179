/*
 * Binds SearchTagModel items into rows of adapter_search_tag_item, each showing the title and a
 * trend icon chosen from the model's state byte; a flag set through showHot decides whether that
 * icon is shown at all.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.SearchTagModel;

public class SearchTagAdapter extends BGARecyclerViewAdapter<SearchTagModel> {

    private BaseActivity activity;
    private boolean isShow = false;

    public SearchTagAdapter(RecyclerView recyclerView,BaseActivity activity) {
        super(recyclerView, R.layout.adapter_search_tag_item);
        this.activity = activity;
    }

    /**
     * Returns the adapter itself so the call can be chained after construction; fillData reads the
     * flag on every bind, so rows already on screen keep their old visibility until they are bound
     * again.
     */
    public SearchTagAdapter showHot(boolean isShow){
        this.isShow = isShow;
        return this;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);

    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, SearchTagModel model) {

        // Visibility is set before the null check, so even a row with a null model follows the
        // flag.
        bgaViewHolderHelper.setVisibility(R.id.hot,isShow ?View.VISIBLE : View.GONE);
        if(null != model){
            // Appending an empty string turns the title into text; a null title is displayed as
            // the word null.
            bgaViewHolderHelper.getTextView(R.id.content).setText(model.getTitle()+"");
            bgaViewHolderHelper.getImageView(R.id.hot).setImageResource(getStateRes(model.getState()));
        }
    }

    /**
     * Any state other than -1, 0 or 1, say 5, falls through to the same balance icon as 0.
     */
    private int getStateRes(byte state){
        switch (state){
            case -1://下降
                return R.drawable.icon_s_down;
            case 0://不变
                return R.drawable.icon_s_balance;
            case 1://上升
                return R.drawable.icon_s_up;
            default:
                return R.drawable.icon_s_balance;
        }
    }

}
