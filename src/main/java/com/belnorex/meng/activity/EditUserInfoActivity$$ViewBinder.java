/*
 * Connects an EditUserInfoActivity to its layout: bind looks up each view by resource id in source
 * through the Finder, stores ten of them in the activity's fields, and sends clicks from nine
 * views to the activity's single onClick method. bind must run before the activity reads those
 * fields. unbind clears the same ten fields and leaves the click listeners on the views.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class EditUserInfoActivity$$ViewBinder<T extends com.belnorex.meng.activity.EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each listener has to be attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws, quoting this description, if the id is not found in source. A
    // missing layout entry therefore fails during bind instead of showing up later as a null
    // field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The view with id more is both stored in title_more and wired for clicks, so the description
    // names both uses. Any error then points at both.
    view = finder.findRequiredView(source, R.id.more, "field 'title_more' and method 'onClick'");
    target.title_more = finder.castView(view, R.id.more, "field 'title_more'");
    // Every listener passes the clicked view on to target.onClick, so onClick must tell the nine
    // sources apart by the view it receives. The debouncing base class suppresses rapid repeated
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_user_face, "field 'image_user_face'");
    target.image_user_face = finder.castView(view, R.id.image_user_face, "field 'image_user_face'");
    view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
    target.text_user_nick = finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
    view = finder.findRequiredView(source, R.id.text_user_sex, "field 'text_user_sex'");
    target.text_user_sex = finder.castView(view, R.id.text_user_sex, "field 'text_user_sex'");
    view = finder.findRequiredView(source, R.id.text_user_city, "field 'text_user_city'");
    target.text_user_city = finder.castView(view, R.id.text_user_city, "field 'text_user_city'");
    view = finder.findRequiredView(source, R.id.text_user_height, "field 'text_user_height'");
    target.text_user_height = finder.castView(view, R.id.text_user_height, "field 'text_user_height'");
    view = finder.findRequiredView(source, R.id.text_user_bwh, "field 'text_user_bwh'");
    target.text_user_bwh = finder.castView(view, R.id.text_user_bwh, "field 'text_user_bwh'");
    view = finder.findRequiredView(source, R.id.text_user_age, "field 'text_user_age'");
    target.text_user_age = finder.castView(view, R.id.text_user_age, "field 'text_user_age'");
    // layout_user_bwh is the only row layout that is kept in a field as well as given a click
    // listener.
    view = finder.findRequiredView(source, R.id.layout_user_bwh, "field 'layout_user_bwh' and method 'onClick'");
    target.layout_user_bwh = finder.castView(view, R.id.layout_user_bwh, "field 'layout_user_bwh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only wired for clicks and never stored. The activity cannot reach
    // them through fields, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_nick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_height, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_face, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_age, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the ten fields that bind assigned, so the activity drops its references
    // to those views. The listeners stay attached and still hold target.
    target.title_name = null;
    target.title_more = null;
    target.image_user_face = null;
    target.text_user_nick = null;
    target.text_user_sex = null;
    target.text_user_city = null;
    target.text_user_height = null;
    target.text_user_bwh = null;
    target.text_user_age = null;
    target.layout_user_bwh = null;
  }
}
