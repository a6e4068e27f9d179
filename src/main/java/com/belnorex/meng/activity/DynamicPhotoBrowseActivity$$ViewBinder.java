/*
 * Connects DynamicPhotoBrowseActivity's fields mPager, toolbar, more and title_name to views found
 * by id in source. A missing id makes the lookup fail. The more and back views get debounced
 * listeners that both pass the clicked view to target.Click. unbind clears the four fields.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class DynamicPhotoBrowseActivity$$ViewBinder<T extends com.belnorex.meng.activity.DynamicPhotoBrowseActivity>
implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.mPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // One lookup serves both the more field and its click listener, which is set on that same
    // view.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'Click'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // back has no field and only receives the listener, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.back, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This clears only the activity's references; the listeners on more and back stay attached to
    // the views.
    target.mPager = null;
    target.toolbar = null;
    target.more = null;
    target.title_name = null;
  }
}
