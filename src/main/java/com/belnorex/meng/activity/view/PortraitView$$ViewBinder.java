/*
 * Looks up the refresh layout and the list by id in the source view and stores them in a
 * PortraitView's fields; unbind sets both fields back to null.
 */
package com.belnorex.meng.activity.view;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorex.meng.R;

public class PortraitView$$ViewBinder<T extends PortraitView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so a layout lacking
    // either id cannot be bound.
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview_refresh = null;
    target.recyclerview = null;
  }
}
