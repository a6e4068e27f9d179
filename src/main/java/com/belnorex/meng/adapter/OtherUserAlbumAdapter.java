package com.belnorex.meng.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.OtherUserAlbumModel;
import com.belnorex.meng.R;
import com.belnorex.meng.util.DateUtil;
import com.belnorex.meng.util.YGUtil;
import com.belnorex.meng.util.glide.GlideUtil;

public class OtherUserAlbumAdapter extends BGARecyclerViewAdapter<OtherUserAlbumModel> {
    BaseActivity activity;
    private boolean hasResult = true;
    public OtherUserAlbumAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_other_album_item);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_collected);
        helper.setItemChildClickListener(R.id.tv_bought);
        helper.setItemChildClickListener(R.id.text_favour);
        helper.setItemChildClickListener(R.id.layout_picture);
        helper.setItemChildClickListener(R.id.layout_video);
        helper.setItemChildClickListener(R.id.image_user_face);
        helper.setItemChildClickListener(R.id.tv_comment);
    }

    public OtherUserAlbumAdapter setHasResult(boolean hasResult){
        this.hasResult = hasResult;
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OtherUserAlbumModel model) {
        helper.getView(R.id.layout_hasResult).setVisibility(!hasResult && position==0 ? View.VISIBLE : View.GONE);
        if (model==null){
            return;
        }
        helper.getTextView(R.id.tv_user_nick).setText(model.getNick());
        helper.getTextView(R.id.tv_album_time).setText(DateUtil.formatMMddHHmm(model.getUpdateTime()));
        helper.getTextView(R.id.tv_read_count).setText("已被" + model.getBrowseCount() + "人浏览");
        helper.getTextView(R.id.tv_user_sign).setText(model.getDsc());
        TextView text_thumb =helper.getTextView(R.id.text_favour);
        helper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
        helper.getTextView(R.id.tv_comment).setText(String.valueOf(model.getCommentCount()));
        Drawable drawable= activity.getResources().getDrawable(model.isThumb() ? R.drawable.icon_fahaved : R.drawable.icon_thumbs_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text_thumb.setCompoundDrawables(drawable, null, null, null);
        text_thumb.setText(""+model.getThumbCount());
        TextView text_collection = helper.getTextView(R.id.tv_collected);
        text_collection.setText(model.isCollect() ? activity.getResources().getString(R.string.colleted_success):activity.getResources().getString(R.string.colleted_album));
        text_collection.setBackgroundResource(model.isCollect() ?R.drawable.bg_userinfo_collected : R.drawable.bg_userinfo_collection);
        TextView text_bought = helper.getTextView(R.id.tv_bought);
        text_bought.setBackgroundResource(model.isBuy() ? R.drawable.bg_userinfo_collected:R.drawable.bg_userinfo_bought );
        text_bought.setText(model.isBuy()?activity.getResources().getString(R.string.bug_album_success):(YGUtil.isVip() ? (int)(model.getGold()*0.8)+ activity.getResources().getString(R.string.coin_bug) :model.getGold() +activity.getResources().getString(R.string.coin_bug) ) );
        GlideUtil.getInstance().loadCircleImage(activity, helper.getImageView(R.id.image_user_face), model.getFace());
        YGUtil.setUserSexAndAge(helper.getView(R.id.layout_sex),model.getBirth(),model.getSex());
        LinearLayout pic_layout = helper.getView(R.id.layout_picture);
        RelativeLayout video_layout = helper.getView(R.id.layout_video);
        if (model.getType() == 1) {
            pic_layout.setVisibility(View.VISIBLE);
            video_layout.setVisibility(View.GONE);
            helper.getImageView(R.id.album_image_02).setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.album_image_01), model.getUrls().get(0), true,R.drawable.bg_default);
            if (model.getUrls().size() > 1) {
                helper.getImageView(R.id.album_image_02).setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadImage(activity, helper.getImageView(R.id.album_image_02), model.getUrls().get(1),true, R.drawable.bg_default);
            }
        } else {
            pic_layout.setVisibility(View.GONE);
            video_layout.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadBlurImage(activity, helper.getImageView(R.id.image_video), model.getUrls().get(0));
        }
    }


}
