/*
 * Binds the sign screen's views for ButterKnife. bind finds each required id in the source and
 * stores four views into the target, keeping view_sign_bar as a plain View and casting the rest.
 * Clicks on btn_sign and back go through a debouncing listener to the target's onClick. unbind
 * nulls the four fields.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.view_sign_bar, "field 'view_sign_bar'");
    target.view_sign_bar = view;
    // One lookup feeds both the btn_sign field and its click listener, so the description names
    // both uses for the error a missing id raises.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'onClick'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_toast, "field 'layout_toast'");
    target.layout_toast = finder.castView(view, R.id.layout_toast, "field 'layout_toast'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_name = null;
    target.view_sign_bar = null;
    target.btn_sign = null;
    target.layout_toast = null;
  }
}
