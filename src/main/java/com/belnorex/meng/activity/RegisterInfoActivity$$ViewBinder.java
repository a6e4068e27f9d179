/*
 * Binds the registration-info screen's views to fields of a RegisterInfoActivity and sends clicks
 * on the commit text, the advert image and the back view to its onClick. bind must run on the
 * inflated layout before the fields are read. unbind then nulls the six fields that bind set.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterInfoActivity$$ViewBinder<T extends RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The radio group is bound only as a field and gets no listener here.
    view = finder.findRequiredView(source, R.id.radiogroup_sex, "field 'radiogroup_sex'");
    target.radiogroup_sex = finder.castView(view, R.id.radiogroup_sex, "field 'radiogroup_sex'");
    // The field text_commit is filled from the id text_register_commit, so the field and id names
    // do not match.
    view = finder.findRequiredView(source, R.id.text_register_commit, "field 'text_commit' and method 'onClick'");
    target.text_commit = finder.castView(view, R.id.text_register_commit, "field 'text_commit'");
    // Each listener passes the clicked view to the shared onClick, which leaves the dispatch to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_advert, "field 'layout_advert'");
    target.layout_advert = finder.castView(view, R.id.layout_advert, "field 'layout_advert'");
    view = finder.findRequiredView(source, R.id.tv_advert, "field 'tv_advert'");
    target.tv_advert = finder.castView(view, R.id.tv_advert, "field 'tv_advert'");
    view = finder.findRequiredView(source, R.id.img_advert, "field 'img_advert' and method 'onClick'");
    target.img_advert = finder.castView(view, R.id.img_advert, "field 'img_advert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back gets only a listener, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached after unbind; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.radiogroup_sex = null;
    target.text_commit = null;
    target.layout_advert = null;
    target.tv_advert = null;
    target.img_advert = null;
  }
}
