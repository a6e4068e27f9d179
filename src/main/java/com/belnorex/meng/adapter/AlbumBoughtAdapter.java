/*
 * Fills RecyclerView rows from adapter_portrait_item with a user's nickname, a circular avatar and
 * the first album image. Glide loads use the stored activity, and taps on the more, photo and
 * avatar views are reported as item-child clicks through the base adapter's listener.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.glide.GlideUtil;

public class AlbumBoughtAdapter extends BGARecyclerViewAdapter<UserAlbumModel> {
    /**
     * Used only as the context for the Glide image loads in fillData.
     */
    private BaseActivity activity;

    public AlbumBoughtAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_portrait_item);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // The base setup runs first, then the three child views are registered for clicks.
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.more);
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.iv_head);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserAlbumModel model) {
        if (model != null) {
            helper.getTextView(R.id.name).setText(model.getNick());
            GlideUtil.getInstance().loadCircleImage(activity, helper.getImageView(R.id.iv_head), model.getFace());
            // Only the first URL is shown; a null or empty array skips the photo load.
            if (model.getUrls() != null && model.getUrls().length > 0) {
                GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.photo), model.getUrls()[0], false, R.drawable.bg_default);
            }
        }
    }
}
