/*
 * Pages are prebuilt Views held for the adapter's lifetime, with optional titles. Each page key is
 * the View itself, so isViewFromObject compares identity.
 */
package com.belnorex.meng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 的页面（View）与标题
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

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
        View view = views.get(position);
        // A view that is still attached is not added again, because adding a child that has a
        // parent throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and is added back when its page returns.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles may be null, meaning no titles; otherwise it must cover every position in views.
        return titles == null ? null : titles.get(position);
    }
}
