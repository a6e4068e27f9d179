/*
 * Binds an AlbumImageView to the child views found in a source by resource id, storing them in the
 * target's fields and routing every clickable child to the target's single Click(View) method.
 * bind must run before the target reads any of these fields, and unbind clears them. Click
 * handlers must tell views apart by the View they receive, because all of them call the same
 * method.
 */
package com.belnorex.meng.activity.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class AlbumImageView$$ViewBinder<T extends com.belnorex.meng.activity.view.AlbumImageView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding at that point with an error
   * that quotes the description string. Fields bound before the missing view stay set. castView
   * then converts the found View to the declared type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_detail_pic, "field 'photo_detail_pic'");
    target.photo_detail_pic = finder.castView(view, R.id.photo_detail_pic, "field 'photo_detail_pic'");
    view = finder.findRequiredView(source, R.id.ui_seekbar, "field 'ui_seekbar'");
    target.ui_seekbar = finder.castView(view, R.id.ui_seekbar, "field 'ui_seekbar'");
    view = finder.findRequiredView(source, R.id.round_left, "field 'round_left'");
    target.round_left = finder.castView(view, R.id.round_left, "field 'round_left'");
    view = finder.findRequiredView(source, R.id.round_right, "field 'round_right'");
    target.round_right = finder.castView(view, R.id.round_right, "field 'round_right'");
    // bg_top, bg_bottom and layout_center are stored as plain View, so no cast is needed and none
    // is done.
    view = finder.findRequiredView(source, R.id.bg_top, "field 'bg_top'");
    target.bg_top = view;
    view = finder.findRequiredView(source, R.id.bg_bottom, "field 'bg_bottom'");
    target.bg_bottom = view;
    view = finder.findRequiredView(source, R.id.layout_center, "field 'layout_center'");
    target.layout_center = view;
    // The description names both the field and the method, so a lookup failure reports both things
    // that depend on this view.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'Click'");
    target.tv_collection = finder.castView(view, R.id.tv_collection, "field 'tv_collection'");
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been allowed to finish. This check is shared across these listeners, so a fast tap on a
    // second button can also be ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.face, "field 'face' and method 'Click'");
    target.face = finder.castView(view, R.id.face, "field 'face'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    // tv_dianzan is only stored as a field; taps on it reach Click only if another view passes
    // them on, such as icon_dianzan.
    view = finder.findRequiredView(source, R.id.tv_dianzan, "field 'tv_dianzan'");
    target.tv_dianzan = finder.castView(view, R.id.tv_dianzan, "field 'tv_dianzan'");
    view = finder.findRequiredView(source, R.id.icon_dianzan, "field 'icon_dianzan' and method 'Click'");
    target.icon_dianzan = finder.castView(view, R.id.icon_dianzan, "field 'icon_dianzan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_att, "field 'icon_att' and method 'Click'");
    target.icon_att = finder.castView(view, R.id.icon_att, "field 'icon_att'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_look_hd, "field 'layout_look_hd' and method 'Click'");
    target.layout_look_hd = finder.castView(view, R.id.layout_look_hd, "field 'layout_look_hd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'Click'");
    target.layout_comment = finder.castView(view, R.id.layout_comment, "field 'layout_comment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    // back_img and tv_download are looked up only to attach listeners and are kept in no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_img, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_download, "method 'Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
  }

  /**
   * unbind sets the 14 view fields back to null but leaves the click listeners on the views. Those
   * listeners still hold the target, so a click after unbind still calls Click, and the method
   * then sees the fields as null.
   */
  @Override public void unbind(T target) {
    target.photo_detail_pic = null;
    target.ui_seekbar = null;
    target.round_left = null;
    target.round_right = null;
    target.bg_top = null;
    target.bg_bottom = null;
    target.layout_center = null;
    target.tv_collection = null;
    target.face = null;
    target.tv_dianzan = null;
    target.icon_dianzan = null;
    target.icon_att = null;
    target.layout_look_hd = null;
    target.layout_comment = null;
  }
}
