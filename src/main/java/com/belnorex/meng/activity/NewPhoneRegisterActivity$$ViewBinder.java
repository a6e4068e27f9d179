/*
 * Looks up the register screen's title, phone label, next button and two password inputs by
 * resource ID and casts each into the matching NewPhoneRegisterActivity field. Clicks on both the
 * next and back views go to the same onClick, which must tell them apart by the view passed in.
 * unbind nulls the five fields but leaves both listeners attached.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class NewPhoneRegisterActivity$$ViewBinder<T extends com.belnorex.meng.activity.NewPhoneRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // tv_next serves as both field and click source, so a single lookup covers both, and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    // view must still hold tv_next here; the listener has to be set before view is reassigned by
    // the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_affirm, "field 'et_pwd_affirm'");
    target.et_pwd_affirm = finder.castView(view, R.id.et_pwd_affirm, "field 'et_pwd_affirm'");
    // back has no field, so it only receives a listener and is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.et_pwd = null;
    target.et_pwd_affirm = null;
  }
}
