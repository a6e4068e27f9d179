/*
 * Binds MessageActivity's title, list and refresh views into fields for ButterKnife and sends
 * clicks on the back view through a debouncing listener to the activity's onClick. unbind later
 * nulls those three fields.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class MessageActivity$$ViewBinder<T extends com.belnorex.meng.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
    target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    // back has no field and is looked up only to attach the listener, yet findRequiredView still
    // makes bind fail if the id is missing.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the listener on back stays attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.recyclerview_list = null;
    target.recyclerview_refresh = null;
  }
}
