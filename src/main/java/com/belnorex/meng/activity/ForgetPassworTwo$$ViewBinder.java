/*
 * Wires the second password-reset screen's layout to its activity. Each required view is looked up
 * in source, cast and stored in the target's fields. The commit and back views get click listeners
 * that forward to target.onClick, and unbind later clears the stored fields.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class ForgetPassworTwo$$ViewBinder<T extends ForgetPassworTwo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout lacking any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.ed_sure_password, "field 'ed_sure_password'");
    target.ed_sure_password = finder.castView(view, R.id.ed_sure_password, "field 'ed_sure_password'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.text_commit, "field 'text_commit' and method 'onClick'");
    target.text_commit = finder.castView(view, R.id.text_commit, "field 'text_commit'");
    // The debouncing listener drops quickly repeated clicks, so a double tap on commit does not
    // start two password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back only gets a listener and is never stored, which is why unbind has no field to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four stored references; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.ed_sure_password = null;
    target.ed_password = null;
    target.text_commit = null;
  }
}
