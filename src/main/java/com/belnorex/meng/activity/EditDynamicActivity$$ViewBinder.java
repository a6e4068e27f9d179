/*
 * Wires an EditDynamicActivity's views to its fields and click handlers through ButterKnife's
 * Finder. bind looks up the text box, list and coin label by id and casts them into the target's
 * fields, then routes clicks on the cancel, send and chooser views to the target's Click method.
 * unbind later clears the three fields.
 */
package com.belnorex.meng.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class EditDynamicActivity$$ViewBinder<T extends com.belnorex.meng.activity.EditDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_set_coin, "field 'tv_set_coin'");
    target.tv_set_coin = finder.castView(view, R.id.tv_set_coin, "field 'tv_set_coin'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'Click'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // All three views share Click, so it has to tell them apart by the view passed in, such as
        // by its id.
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chose, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.recyclerView = null;
    target.tv_set_coin = null;
  }
}
