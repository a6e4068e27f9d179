/*
 * Binds the views of an EditDynamicChoseActivity layout to that activity's fields, and sends
 * clicks from five views to its Click method. bind looks up each id in source through the finder,
 * casts the view and stores it on the target, then attaches click listeners. unbind sets only the
 * stored view fields back to null. bind needs the layout to be present in source already.
 */
package com.belnorex.meng.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

// Generated code from Butter Knife. Do not modify!
public class EditDynamicChoseActivity$$ViewBinder<T extends EditDynamicChoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its error quotes the
    // description string, so a missing view is reported by field name.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView casts to the declared type of the target field, which the generic return type
    // infers, so a layout view of the wrong class fails here.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_check_1, "field 'img_check_1'");
    target.img_check_1 = finder.castView(view, R.id.img_check_1, "field 'img_check_1'");
    view = finder.findRequiredView(source, R.id.img_check_2, "field 'img_check_2'");
    target.img_check_2 = finder.castView(view, R.id.img_check_2, "field 'img_check_2'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tv_coin'");
    target.tv_coin = finder.castView(view, R.id.tv_coin, "field 'tv_coin'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
    view = finder.findRequiredView(source, R.id.tv_jiami_1, "field 'tv_jiami_1'");
    target.tv_jiami_1 = finder.castView(view, R.id.tv_jiami_1, "field 'tv_jiami_1'");
    view = finder.findRequiredView(source, R.id.tv_jiami_2, "field 'tv_jiami_2'");
    target.tv_jiami_2 = finder.castView(view, R.id.tv_jiami_2, "field 'tv_jiami_2'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'Click'");
    // DebouncingOnClickListener ignores further clicks until a re-enable runnable it posts to the
    // main thread has run, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same Click method, so Click must tell them apart by the id
        // of p0.
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chose, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chose_1, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chose_2, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners stay on their views and still hold a
    // reference to target.
    target.recyclerView = null;
    target.img_check_1 = null;
    target.img_check_2 = null;
    target.tv_coin = null;
    target.layout_main = null;
    target.tv_jiami_1 = null;
    target.tv_jiami_2 = null;
  }
}
