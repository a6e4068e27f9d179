/*
 * Wires views from the source into a GameVideoScreenActivity's fields and sends clicks on three
 * views to its Click method. Fields are usable only after bind; unbind clears them but leaves the
 * listeners attached.
 */
package com.belnorex.meng.gamevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class GameVideoScreenActivity$$ViewBinder<T extends GameVideoScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, quoting this text in its message, so a
    // layout without the view fails at bind time.
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'layout_menu'");
    target.layout_menu = view;
    view = finder.findRequiredView(source, R.id.menu_listView, "field 'menu_listView'");
    // castView converts the found view to the field's declared type.
    target.menu_listView = finder.castView(view, R.id.menu_listView, "field 'menu_listView'");
    view = finder.findRequiredView(source, R.id.menu_image, "field 'menu_image'");
    target.menu_image = finder.castView(view, R.id.menu_image, "field 'menu_image'");
    view = finder.findRequiredView(source, R.id.layout_chose, "method 'Click'");
    // The debouncing listener ignores further taps until this click has been handled, and Click
    // receives the tapped view so it can tell the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_break, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_break, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners set in bind still reference the target after this.
    target.layout_menu = null;
    target.menu_listView = null;
    target.menu_image = null;
  }
}
