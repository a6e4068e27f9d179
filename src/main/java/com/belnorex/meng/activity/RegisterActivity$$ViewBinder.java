/*
 * Binds the registration screen's views to fields of a RegisterActivity and routes clicks from
 * five of them to its single onClick method. bind must run on the inflated layout, given as
 * source, before the activity reads any bound field. unbind then sets the seven fields back to
 * null. Both methods act only on the target passed in and keep no state of their own.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail here rather
    // than leave a null field. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ed_sure_password, "field 'ed_sure_password'");
    target.ed_sure_password = finder.castView(view, R.id.ed_sure_password, "field 'ed_sure_password'");
    view = finder.findRequiredView(source, R.id.checkbox_agree, "field 'checkbox_agree' and method 'onClick'");
    target.checkbox_agree = finder.castView(view, R.id.checkbox_agree, "field 'checkbox_agree'");
    // Every click listener calls the same target.onClick with the clicked view, so the activity
    // must tell the sources apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'text_get_code' and method 'onClick'");
    // The field name and the id differ, so renaming either one means keeping the message text in
    // step by hand.
    target.text_get_code = finder.castView(view, R.id.tv_get_code, "field 'text_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the last two get only a listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.text_register_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views and still
   * capture the target.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.ed_password = null;
    target.ed_sure_password = null;
    target.checkbox_agree = null;
    target.text_get_code = null;
  }
}
