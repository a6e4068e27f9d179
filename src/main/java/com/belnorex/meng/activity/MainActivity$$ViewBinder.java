/*
 * Binds MainActivity's views for ButterKnife. bind finds each required view by id in source and
 * casts it into the matching activity field. It also puts a debouncing click listener on
 * small_bell, btn_sign and tab_1 through tab_4, and every listener forwards to the activity's
 * single OnClick method. unbind later nulls the eleven view fields.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class MainActivity$$ViewBinder<T extends com.belnorex.meng.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must directly follow its own find.
    View view;
    // findRequiredView throws with the quoted description if source has no view with this id, so a
    // layout missing any id fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tab_iv_1, "field 'tab_iv_1'");
    target.tab_iv_1 = finder.castView(view, R.id.tab_iv_1, "field 'tab_iv_1'");
    view = finder.findRequiredView(source, R.id.tab_iv_2, "field 'tab_iv_2'");
    target.tab_iv_2 = finder.castView(view, R.id.tab_iv_2, "field 'tab_iv_2'");
    view = finder.findRequiredView(source, R.id.tab_iv_3, "field 'tab_iv_3'");
    target.tab_iv_3 = finder.castView(view, R.id.tab_iv_3, "field 'tab_iv_3'");
    view = finder.findRequiredView(source, R.id.tab_iv_4, "field 'tab_iv_4'");
    target.tab_iv_4 = finder.castView(view, R.id.tab_iv_4, "field 'tab_iv_4'");
    view = finder.findRequiredView(source, R.id.tab_tv_1, "field 'tab_tv_1'");
    target.tab_tv_1 = finder.castView(view, R.id.tab_tv_1, "field 'tab_tv_1'");
    view = finder.findRequiredView(source, R.id.tab_tv_2, "field 'tab_tv_2'");
    target.tab_tv_2 = finder.castView(view, R.id.tab_tv_2, "field 'tab_tv_2'");
    view = finder.findRequiredView(source, R.id.tab_tv_3, "field 'tab_tv_3'");
    target.tab_tv_3 = finder.castView(view, R.id.tab_tv_3, "field 'tab_tv_3'");
    view = finder.findRequiredView(source, R.id.tab_tv_4, "field 'tab_tv_4'");
    target.tab_tv_4 = finder.castView(view, R.id.tab_tv_4, "field 'tab_tv_4'");
    // The field layout_message is filled from the view with id small_bell, and that same view also
    // gets the click listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.small_bell, "field 'layout_message' and method 'OnClick'");
    target.layout_message = finder.castView(view, R.id.small_bell, "field 'layout_message'");
    // DebouncingOnClickListener ignores further clicks until the pending one is handled, so a fast
    // double tap calls OnClick once; p0 is the clicked view, which lets OnClick tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unreadLabel, "field 'text_unreadLabe'");
    target.text_unreadLabe = finder.castView(view, R.id.unreadLabel, "field 'text_unreadLabe'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'OnClick'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // tab_1 through tab_4 have no fields; they are found only to attach listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tab_1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_3, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_4, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tab_iv_1 = null;
    target.tab_iv_2 = null;
    target.tab_iv_3 = null;
    target.tab_iv_4 = null;
    target.tab_tv_1 = null;
    target.tab_tv_2 = null;
    target.tab_tv_3 = null;
    target.tab_tv_4 = null;
    target.layout_message = null;
    target.text_unreadLabe = null;
    target.btn_sign = null;
  }
}
