/*
 * Wires a MessageDetailActivity's title, list and refresh views into its fields and sends clicks
 * on the back view to its onClick. Each view is looked up by resource ID through Butter Knife's
 * finder, so bind must run after the views exist. unbind clears only the three view fields.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class MessageDetailActivity$$ViewBinder<T extends com.belnorex.meng.activity.MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the ID is absent, so a layout lacking any
    // of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.recyclerview_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener ignores repeat taps that arrive before the first is handled, so
    // onClick is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The back listener stays attached; only field references are dropped.
    target.title_name = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
