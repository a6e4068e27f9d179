/*
 * Serves pages from a shared fragment list. A state pager adapter destroys fragments that go off
 * screen and keeps only their saved state.
 */
package com.belnorex.meng.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 动态图片翻页：每页一个 Fragment，删除页后全部重建
 */
public class DynamicPhotoPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public DynamicPhotoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
        // removing a fragment from the list shows up in the pager.
        return POSITION_NONE;
    }
}
