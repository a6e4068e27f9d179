/*
 * Connects the views of a GameIntroduceActivity layout to the activity's fields and its Click
 * handler through ButterKnife. bind looks up each required view by resource id in source and casts
 * it into the matching target field. On back, iv_model_more, text_none and btn_start it also
 * installs a debouncing listener that passes the clicked view to target.Click. unbind sets the
 * seventeen fields that bind filled back to null, so the activity must not read them afterwards.
 */
package com.belnorex.meng.gamevideo;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.meng.R;

public class GameIntroduceActivity$$ViewBinder<T extends GameIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. It is reassigned right before each
    // setOnClickListener, so each listener attaches to the view just found.
    View view;
    // findRequiredView fails, with this description in its message, when source has no view with
    // the id. Every id listed in this method must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'Click'");
    // castView converts the view to the field's declared type and fails with the field description
    // if the view's class does not match.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing base class ignores clicks that arrive before an earlier click has been
    // released, so one quick double tap runs Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four different views forward to this one handler, and the view passed in is how Click
        // can tell which one was tapped.
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.title_name2, "field 'title_name2'");
    target.title_name2 = finder.castView(view, R.id.title_name2, "field 'title_name2'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbar_layout'");
    target.appbar_layout = finder.castView(view, R.id.appbar_layout, "field 'appbar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    target.collapsing_toolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    view = finder.findRequiredView(source, R.id.layout_start, "field 'layout_start'");
    target.layout_start = finder.castView(view, R.id.layout_start, "field 'layout_start'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.cover_map, "field 'cover_map'");
    target.cover_map = finder.castView(view, R.id.cover_map, "field 'cover_map'");
    view = finder.findRequiredView(source, R.id.iv_model_more, "field 'iv_model_more' and method 'Click'");
    target.iv_model_more = finder.castView(view, R.id.iv_model_more, "field 'iv_model_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_des_content, "field 'tv_des_content'");
    target.tv_des_content = finder.castView(view, R.id.tv_des_content, "field 'tv_des_content'");
    view = finder.findRequiredView(source, R.id.tv_gameCount, "field 'tv_gameCount'");
    target.tv_gameCount = finder.castView(view, R.id.tv_gameCount, "field 'tv_gameCount'");
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    // The recyclerview field is bound to the id recyclerview_list. Renaming either the field or
    // the id means updating both this line and the one below.
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.text_none, "field 'text_none' and method 'Click'");
    target.text_none = finder.castView(view, R.id.text_none, "field 'text_none'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_counts, "field 'tv_comment_counts'");
    target.tv_comment_counts = finder.castView(view, R.id.tv_comment_counts, "field 'tv_comment_counts'");
    // btn_start gets a listener but is not stored in any field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These assignments match bind field for field. A field bound above but not cleared here would
    // keep its view referenced after unbind.
    target.back = null;
    target.title_name = null;
    target.title_name2 = null;
    target.appbar_layout = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.layout_start = null;
    target.listView = null;
    target.cover_map = null;
    target.iv_model_more = null;
    target.time = null;
    target.tv_des_content = null;
    target.tv_gameCount = null;
    target.recyclerview_refresh = null;
    target.recyclerview = null;
    target.text_none = null;
    target.tv_comment_counts = null;
  }
}
