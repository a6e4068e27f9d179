/*
 * Binds a SearchTagView's list, title, trash button and main container by id, and routes
 * trash-button clicks to the view's OnClick method; unbind nulls all four fields.
 */
package com.belnorex.meng.activity.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class SearchTagView$$ViewBinder<T extends SearchTagView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_trash, "field 'btn_trash' and method 'OnClick'");
    target.btn_trash = finder.castView(view, R.id.btn_trash, "field 'btn_trash'");
    // DebouncingOnClickListener drops a click that follows another too closely, so one quick
    // double tap cannot open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    // No cast is needed because layout_main is declared as a plain View.
    target.layout_main = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_title = null;
    target.btn_trash = null;
    target.layout_main = null;
  }
}
