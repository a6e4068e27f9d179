/*
 * Connects TabMallFragment's view fields to the views of a layout and routes its clicks. bind
 * looks up each required id, casts the view to the field's type and stores it. It also attaches
 * debounced listeners that forward btn_more and search clicks to the fragment's Click method.
 * unbind clears the same six fields.
 */
package com.belnorex.meng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class TabMallFragment$$ViewBinder<T extends TabMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    // Stored without a cast, so this field takes a plain View.
    target.layout_tag = view;
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'layout_fail'");
    target.layout_fail = finder.castView(view, R.id.layout_fail, "field 'layout_fail'");
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'Click'");
    target.btn_more = finder.castView(view, R.id.btn_more, "field 'btn_more'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Click(p0);
      }
    });
    // The search view has no field; only its click is wired, to the same Click method as btn_more.
    view = finder.findRequiredView(source, R.id.search, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.title_name = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.layout_tag = null;
    target.layout_fail = null;
    target.btn_more = null;
  }
}
