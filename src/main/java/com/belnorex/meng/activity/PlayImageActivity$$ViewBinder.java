/*
 * Looks up the views of a PlayImageActivity by resource id through ButterKnife's Finder, stores
 * each one in the matching activity field, and attaches click handling. bind casts each found view
 * to its field's type; four views (stop, start, glass guide and back) send their clicks to the
 * activity's single Click method through debouncing listeners. unbind later clears the same
 * fields. The activity's fields are only usable after bind has run.
 */
package com.belnorex.meng.activity;

import android.view.View;

import com.belnorex.meng.R;

/**
 * The type parameter lets the same binder fill the fields of any subclass of PlayImageActivity.
 */
public class PlayImageActivity$$ViewBinder<T extends com.belnorex.meng.activity.PlayImageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found under source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.viewPager_play, "field 'viewPager'");
    // castView converts the found view to the field's declared type, reporting the field name if
    // the types do not match.
    target.viewPager = finder.castView(view, R.id.viewPager_play, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_pic_num, "field 'tv_pic_num'");
    target.tv_pic_num = finder.castView(view, R.id.tv_pic_num, "field 'tv_pic_num'");
    view = finder.findRequiredView(source, R.id.tv_pic_position, "field 'tv_pic_position'");
    target.tv_pic_position = finder.castView(view, R.id.tv_pic_position, "field 'tv_pic_position'");
    view = finder.findRequiredView(source, R.id.rl_menu, "field 'rl_menu'");
    target.rl_menu = finder.castView(view, R.id.rl_menu, "field 'rl_menu'");
    // This description names both the field and the Click method because one view serves both, so
    // the listener below goes on the view just cast.
    view = finder.findRequiredView(source, R.id.img_stop_play, "field 'img_stop_play' and method 'Click'");
    target.img_stop_play = finder.castView(view, R.id.img_stop_play, "field 'img_stop_play'");
    // DebouncingOnClickListener ignores clicks that follow too soon after one already handled, so
    // a quick double tap calls Click once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Click gets the tapped view itself, which is how one shared handler can tell the
          // buttons apart.
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_start_play, "field 'img_start_play' and method 'Click'");
    target.img_start_play = finder.castView(view, R.id.img_start_play, "field 'img_start_play'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vr_title, "field 'tv_vr_title'");
    target.tv_vr_title = finder.castView(view, R.id.tv_vr_title, "field 'tv_vr_title'");
    view = finder.findRequiredView(source, R.id.countdownProgress, "field 'countDownProgress'");
    target.countDownProgress = finder.castView(view, R.id.countdownProgress, "field 'countDownProgress'");
    view = finder.findRequiredView(source, R.id.tv_has_other_desc, "field 'tv_has_other_desc'");
    target.tv_has_other_desc = finder.castView(view, R.id.tv_has_other_desc, "field 'tv_has_other_desc'");
    view = finder.findRequiredView(source, R.id.ll_time_down, "field 'll_time_down'");
    target.ll_time_down = finder.castView(view, R.id.ll_time_down, "field 'll_time_down'");
    view = finder.findRequiredView(source, R.id.ll_yaobai, "field 'll_yaobai'");
    target.ll_yaobai = finder.castView(view, R.id.ll_yaobai, "field 'll_yaobai'");
    view = finder.findRequiredView(source, R.id.rl_glass_guide, "field 'rl_glass_guide' and method 'Click'");
    target.rl_glass_guide = finder.castView(view, R.id.rl_glass_guide, "field 'rl_glass_guide'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_downtime_guide, "field 'tv_downtime_guide'");
    target.tv_downtime_guide = finder.castView(view, R.id.tv_downtime_guide, "field 'tv_downtime_guide'");
    // img_back has no field, so only its listener is set and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'Click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
  }

  /**
   * Nulls the thirteen fields set in bind so the activity drops its view references; the click
   * listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tv_pic_num = null;
    target.tv_pic_position = null;
    target.rl_menu = null;
    target.img_stop_play = null;
    target.img_start_play = null;
    target.tv_vr_title = null;
    target.countDownProgress = null;
    target.tv_has_other_desc = null;
    target.ll_time_down = null;
    target.ll_yaobai = null;
    target.rl_glass_guide = null;
    target.tv_downtime_guide = null;
  }
}
