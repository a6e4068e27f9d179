// Stand-in for youth's Banner (com.youth.banner, not served by any registry): pages through its images (one
// ImageView each, filled by its ImageLoader), turns the page every delayTime ms when auto-playing and tells its
// OnBannerListener which image was clicked. Style, titles and indicator are not drawn.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns without storing anything in this stub, unlike youth's Banner, which applies the
     * style to its indicator and titles. setBannerTitles and setIndicatorGravity below likewise
     * have no effect here.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        final List<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), images.get(i), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
