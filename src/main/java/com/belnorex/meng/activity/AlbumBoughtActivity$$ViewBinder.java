/*
 * Looks up the album-bought screen's view pager, tab layout and title text by resource id and
 * stores them in the activity's fields, then routes clicks on the back view to the activity's
 * onClick. bind needs the layout already in place, since each lookup is required. unbind clears
 * the three fields but leaves the back listener attached.
 */
package com.belnorex.meng.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class AlbumBoughtActivity$$ViewBinder<T extends AlbumBoughtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener keeps rapid repeated taps on back from each calling onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.tabLayout = null;
    target.title_name = null;
  }
}
