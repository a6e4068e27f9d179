/*
 * Feeds a ViewPager of advert banners. Each page is a center-cropped ImageView built on demand
 * from the shared list, loaded through Glide with a placeholder image, and removed again when the
 * pager drops it. A tap either opens the advert's link in the in-app web page or starts a download
 * of the advertised app.
 */
package com.belnorex.meng.advert;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.utils.JumpWebUtil;
import com.belnorex.meng.util.glide.GlideImageUtil;

import java.util.List;

/**
 * 精彩应用顶部的轮播广告：点击网页广告打开网页，其余下载应用
 */
public class ImgLoopAdapter extends PagerAdapter {

    private BaseActivity activity;
    private List<AdvertsModel> datas;

    public ImgLoopAdapter(BaseActivity activity, List<AdvertsModel> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, because instantiateItem returns the same view
        // it adds to the container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdvertsModel advert = datas.get(position);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtil.setPhotoFast(activity, null, advert.getImageUrl(), image, R.drawable.photo_default);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tag 2 takes the web path. Every other value, including 0, goes to the
                // download path.
                if (advert.getTag() == 2) {
                    JumpWebUtil.goWebView(activity, advert.getLinkUrl());
                } else {
                    DownloadService.downNewFile(advert, activity);
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
