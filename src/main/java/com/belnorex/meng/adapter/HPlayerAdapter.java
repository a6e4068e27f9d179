/*
 * Binds album entries to cards showing a cover, an item count or size, nickname, description and
 * play count. When the host is HPlayerActivity, only the first card shows the extra header layout.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.HPlayerActivity;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.glide.GlideUtil;

public class HPlayerAdapter extends BGARecyclerViewAdapter<UserAlbumModel> {

    private BaseActivity activity;

    public HPlayerAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_hplayer_item);
        this.activity = activity;
    }

    public HPlayerAdapter setRich(){
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, UserAlbumModel bean) {
        // The instanceof check limits the header to that activity. Position 0 gets it, and
        // recycled rows at other positions have it hidden again.
        if (activity instanceof HPlayerActivity)
            bgaViewHolderHelper.getView(R.id.layout_first).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (bean != null) {
            if (bean.getUrls() != null && bean.getUrls().length > 0) {
                GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), bean.getUrls()[0], false, R.drawable.bg_default);
                // Type 1 counts the URLs, so three URLs show "3张". Other types show getSize().
                // Cover and count are set only when at least one URL exists.
                if (bean.getType() == 1) {
                    bgaViewHolderHelper.getTextView(R.id.size).setText(bean.getUrls().length + "张");
                } else {
                    bgaViewHolderHelper.getTextView(R.id.size).setText(bean.getSize() + "");
                }
            }
            // Appending "" turns every value into a String before setText. A null nickname or
            // description therefore shows as "null".
            bgaViewHolderHelper.getTextView(R.id.name).setText(bean.getNick() + "");
            bgaViewHolderHelper.getTextView(R.id.content).setText(bean.getDsc() + "");
            bgaViewHolderHelper.getTextView(R.id.tv_play_count).setText("已播放" + bean.getBrowseCount() + "次");

        }

    }
}
