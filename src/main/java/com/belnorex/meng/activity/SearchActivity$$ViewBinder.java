/*
 * Wires a SearchActivity to its layout. bind looks up seven views by id in the source and stores
 * each one in a field of the target. Clicks on back, search, btn_delete and layout_list all go to
 * the target's single Click method, which must tell them apart by the view it is passed. unbind
 * nulls the same seven fields so the target stops holding the views, but the click listeners stay
 * on the views.
 */
package com.belnorex.meng.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class SearchActivity$$ViewBinder<T extends com.belnorex.meng.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, so every field is
    // set once bind returns. The description string is used in that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'Click'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing wrapper drops rapid repeat clicks and passes the clicked view on to Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'Click'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // edit is stored without a listener, like recyclerViewList and addView below.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'Click'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerViewList, "field 'recyclerViewList'");
    target.recyclerViewList = finder.castView(view, R.id.recyclerViewList, "field 'recyclerViewList'");
    view = finder.findRequiredView(source, R.id.layout_list, "field 'layout_list' and method 'Click'");
    target.layout_list = finder.castView(view, R.id.layout_list, "field 'layout_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
    target.addView = finder.castView(view, R.id.addView, "field 'addView'");
  }

  /**
   * Only fields are cleared; the views keep the listeners that call back into the target.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.search = null;
    target.edit = null;
    target.btn_delete = null;
    target.recyclerViewList = null;
    target.layout_list = null;
    target.addView = null;
  }
}
