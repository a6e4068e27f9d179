/*
 * Fills rows of adapter_type_video_item with AlbumModel data: the uploader's nick and round
 * avatar, a certification badge, a view count, the cover photo and a VR tag. Four views per row
 * are registered with the helper as child-click sources, and startVideo only records an index in
 * playIndex.
 */
package com.belnorex.meng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.util.glide.GlideUtil;

/**
 * 类型的视频
 */
public class TypeVideoAdapter extends BGARecyclerViewAdapter<AlbumModel> {

    private BaseActivity activity;
    private int playIndex;

    public TypeVideoAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_type_video_item);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        // Only these four ids are registered as child-click sources; the other views in the row
        // are not.
        helper.setItemChildClickListener(R.id.more);
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.tv_play);
        helper.setItemChildClickListener(R.id.iv_head);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, AlbumModel model) {
        // A null model skips every setter and leaves the row's views as they were.
        if( null != model) {
            bgaViewHolderHelper.getTextView(R.id.name).setText(model.getNick());
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
            // For example, a browse count of 25 displays as 25 followed by the 人查看 suffix.
            bgaViewHolderHelper.getTextView(R.id.tv_play_count).setText(model.getBrowseCount()+"人查看");
            GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.iv_head), model.getFace());
            GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), model.getUrl(),false, R.drawable.bg_default);
            // Only an isVr value of exactly 1 shows the VR tag; 0 or any other value hides it.
            bgaViewHolderHelper.getView(R.id.ll_vr_tag).setVisibility(model.getIsVr() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void startVideo(int playIndex) {
        this.playIndex = playIndex;
    }
}
