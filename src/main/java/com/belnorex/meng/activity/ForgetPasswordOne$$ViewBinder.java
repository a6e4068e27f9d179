/*
 * Binds the first password-reset screen. The title, the phone and code inputs, and the get-code
 * and next views are looked up in source, cast and stored on the target. Get-code, next and back
 * all forward their clicks to the single target.onClick, which has to tell them apart by view id.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class ForgetPasswordOne$$ViewBinder<T extends ForgetPasswordOne> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    // The field is text_get_code but the layout id is tv_get_code. The description names the
    // field, so an error about a missing view points at it.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'text_get_code' and method 'onClick'");
    target.text_get_code = finder.castView(view, R.id.tv_get_code, "field 'text_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_next, "field 'text_next' and method 'onClick'");
    target.text_next = finder.castView(view, R.id.text_next, "field 'text_next'");
    // Debouncing drops a quick second tap, so one double tap does not trigger next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five stored references so the target no longer holds these views after unbinding.
   * The listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.text_get_code = null;
    target.text_next = null;
  }
}
