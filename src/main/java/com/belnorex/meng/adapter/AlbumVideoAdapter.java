/*
 * Binds UserAlbumModel entries into a RecyclerView video-item layout. fillData fills in the nick,
 * certification badge, play count, round avatar, first image as the cover, and the VR tag. Clicks
 * on the more button, the cover and the avatar go to the base adapter's item-child click listener.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.glide.GlideUtil;

public class AlbumVideoAdapter extends BGARecyclerViewAdapter<UserAlbumModel> {

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.more);
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.iv_head);
    }

    /**
     * Context passed to every Glide load in fillData.
     */
    private BaseActivity activity;

    public AlbumVideoAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_type_video_item);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, UserAlbumModel item) {
        if (item != null) {
            bgaViewHolderHelper.getTextView(R.id.name).setText(item.getNick());
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(item.isHasCertification() ? View.VISIBLE : View.GONE);
            // The play count is put inside a fixed label, so a count of 12 shows as the label with
            // 12 in the middle.
            bgaViewHolderHelper.getTextView(R.id.tv_play_count).setText("已播放" + item.getBrowseCount() + "次");
            GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.iv_head), item.getFace());
            // The first entry of getUrls is used as the cover. With a null or empty array it
            // passes null, leaving bg_default to show.
            GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), item.getUrls() != null && item.getUrls().length > 0 ? item.getUrls()[0] : null, false,R.drawable.bg_default);
            // Only getIsVr equal to 1 shows the tag. Any other value hides it, which also clears
            // the tag on a reused row.
            bgaViewHolderHelper.getView(R.id.ll_vr_tag).setVisibility(item.getIsVr()==1? View.VISIBLE:View.GONE);
        }
    }
}
