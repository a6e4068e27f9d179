/*
 * Shows a ViewPager with one zoomable photo page for each string in the list, building each page
 * once and caching it by position so that revisiting a position re-attaches the same view. Taps on
 * a photo are not sent to a fixed activity but to whatever PhotoTapBack the caller registers
 * through setOnPhotoTapBack. setData replaces the list and empties the cache. Because
 * getItemPosition answers POSITION_NONE, the pager then rebuilds every page after
 * notifyDataSetChanged.
 */
package com.belnorex.meng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.meng.R;
import com.belnorex.meng.util.StringUtil;
import com.belnorex.meng.view.photoview.PhotoView;
import com.belnorex.meng.view.photoview.PhotoViewAttacher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayImageAdapter extends PagerAdapter implements View.OnClickListener {

    private List<String> data;

    private BaseActivity activity;

    private Map<Integer, View> views;
    private View convertView;
    private Item item;
    /**
     * Receives photo taps; the tap listener calls it directly, so it must be set before any page
     * can be tapped.
     */
    public PhotoTapBack photoTapBack;

    public void setOnPhotoTapBack(PhotoTapBack photoTapBack) {
        this.photoTapBack = photoTapBack;
    }

    public PlayImageAdapter(List<String> data, BaseActivity activity) {
        this.data = data;
        this.activity = activity;
        views = new HashMap<>();
    }

    public void setData(List<String> data) {
        this.data = data;
        views.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page means any notifyDataSetChanged destroys and
        // re-instantiates all pages rather than keeping the ones already shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Cached pages skip inflation and image loading entirely; the map is cleared only by
        // setData.
        if (views.get(position) != null) {
            container.addView(views.get(position));
            return views.get(position);
        }
        System.out.println("instantiateItem:" + position);
        convertView = LayoutInflater.from(activity).inflate(R.layout.photo_flow_item, null);
        item = new Item();
        item.image_view = (PhotoView) convertView.findViewById(R.id.image_view);
        item.progress = (ProgressBar) convertView.findViewById(R.id.progress);
        item.place = convertView.findViewById(R.id.place);
        item.progress.setVisibility(View.GONE);
        item.progress.setMax(100);
        String photo = data.get(position);
        // Blank URLs show the default photo at once; otherwise Glide shows a placeholder, falls
        // back to the default photo on error and bypasses its memory cache.
        if (StringUtil.isNotBlank(photo)) {
            Glide.with(activity)
                    .load(photo).error(R.drawable.ic_gf_default_photo)
                    .placeholder(R.drawable.bg_default_big)
                    .skipMemoryCache(true)
                    .into(item.image_view);
        } else {
            item.image_view.setImageResource(R.drawable.ic_gf_default_photo);
        }

        item.image_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                photoTapBack.onPhotoTapBack();
            }
        });
        views.put(position, convertView);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the views map and is reused the next time this
        // position is instantiated.
        System.out.println("destroyItem:" + position);
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
    }

    public class Item {
        public PhotoView image_view;
        public ProgressBar progress;
        private View place;
    }

    public interface PhotoTapBack {
        void onPhotoTapBack();
    }
}
