/*
 * Shows the chosen post materials as a grid in which each tap toggles an item between state 1 and
 * state 2. State 2 is drawn as a shadow overlay over the thumbnail. The thumbnail source and play
 * badge follow the activity's post type, as in the editing grid. Unlike that grid, there is no
 * null placeholder here: fillData reads every model directly.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.meng.R;
import com.belnorex.meng.activity.EditDynamicChoseActivity;
import com.belnorex.meng.model.dynamic.DynamicMaterial;
import com.belnorex.meng.util.glide.GlideUtil;
import com.belnorex.meng.view.cameralibrary.FileUtil;

public class EditDynamicChoseAdapter extends BGARecyclerViewAdapter<DynamicMaterial> implements
        BGAOnRVItemClickListener {
    private int max;
    private EditDynamicChoseActivity activity;

    public EditDynamicChoseAdapter(EditDynamicChoseActivity context, RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_dynamic_edit_item);
        this.activity = context;
        setOnRVItemClickListener(this);
    }

    public EditDynamicChoseAdapter setMax(int max) {
        this.max = max;
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DynamicMaterial model) {
        if(activity.getPostType() == 2) {
            GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.image),
                    FileUtil.getBitmapsFromVideo(model.getLocaUrl()), false);
        } else if(activity.getPostType() == 1) {
            GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.image),
                    model.getLocaUrl(), false);
        }
        if(activity.getPostType() == 2) {
            helper.getImageView(R.id.player).setVisibility(View.VISIBLE);
        } else {
            helper.getImageView(R.id.player).setVisibility(View.GONE);
        }
        // The shadow shows only for state 2. The state is also stored as the shadow view's tag so
        // the click handler can read it from the tapped row.
        helper.getView(R.id.view_shadow).setVisibility(model.getState() == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.view_shadow).setTag(model.getState());
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        View view_shadow = itemView.findViewById(R.id.view_shadow);
        // Reads the current state back from the tag and flips it: 2 becomes 1, and any other value
        // becomes 2. Example: tag 1 becomes 2, and the overlay appears.
        byte state = (byte) view_shadow.getTag();
        state = (byte) (state == 2 ?1:2);
        view_shadow.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // Writes the new state into the model too, so rebinding the row, for example after
        // scrolling, redraws the same overlay.
        getItem(position).setState(state);
        view_shadow.setTag(state);
    }
}
