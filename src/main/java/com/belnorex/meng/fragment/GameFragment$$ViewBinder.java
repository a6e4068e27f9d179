/*
 * Binds a GameFragment's banner, tab layout and view pager to its fields through ButterKnife. bind
 * finds each required view by id in the source, casts it to the field's type and assigns it.
 * unbind nulls the same three fields, so the fragment holds no views after unbinding.
 */
package com.belnorex.meng.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorex.meng.R;

public class GameFragment$$ViewBinder<T extends com.belnorex.meng.fragment.GameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.banner = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
