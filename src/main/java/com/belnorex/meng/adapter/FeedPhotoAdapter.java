/*
 * Fills a list or grid view with thumbnails of a post's resources, sized to the column width
 * passed in. The buy flag and the type byte are set through chained setters before display. They
 * decide whether fuzzy items are blurred and whether a play badge is drawn.
 */
package com.belnorex.meng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.meng.R;
import com.belnorex.meng.model.dynamic.DynamicResources;
import com.belnorex.meng.util.ScreenUtil;
import com.belnorex.meng.util.glide.GlideUtil;

public class FeedPhotoAdapter extends BGAAdapterViewAdapter<DynamicResources> {
    private LayoutInflater mInflater;
    private Activity context;
    private int mColumnWidth;
    private boolean isBuy;
    private byte type;

    public FeedPhotoAdapter(Activity context, int mColumnWidth) {
        super(context, R.layout.adapter_item_feed_photo);
        this.context = context;
        this.mColumnWidth = mColumnWidth;
        mInflater = context.getLayoutInflater();
    }

    public FeedPhotoAdapter setBuy(boolean isBuy) {
        this.isBuy = isBuy;
        return this;
    }

    public FeedPhotoAdapter setType(byte type) {
        this.type = type;
        return this;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, DynamicResources bean) {
        ImageView photo = bgaViewHolderHelper.getImageView(R.id.iv_photo);
        ViewGroup.LayoutParams layoutParams = photo.getLayoutParams();
        layoutParams.width = mColumnWidth;
        // With more than two items the cells are square at the column width. With one or two, the
        // height is a fixed 235dp converted to pixels, for example a width of 300 with a height of
        // 235dp.
        layoutParams.height = getCount() > 2 ?mColumnWidth : ScreenUtil.dip2px(context,235);
        photo.setLayoutParams(layoutParams);
        // Only resources marked fuzzy are blurred, and only while the post is not bought. Once
        // isBuy is true, the plain thumbnail is loaded for every item.
        if(bean.isFuzzy() && !isBuy) {
            GlideUtil.getInstance().loadBlurImage(context, photo, bean.getThumbnailUrl());
        } else {
            GlideUtil.getInstance().loadImage(context, photo, bean.getThumbnailUrl(), false);
        }
        // Type 2 marks video content, so every cell gets the play badge.
        if(type == 2) {
            bgaViewHolderHelper.getImageView(R.id.player).setVisibility(View.VISIBLE);
        } else {
            bgaViewHolderHelper.getImageView(R.id.player).setVisibility(View.GONE);
        }
    }
}
