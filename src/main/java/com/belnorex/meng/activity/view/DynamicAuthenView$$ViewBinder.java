/*
 * Wires DynamicAuthenView to its layout: bind looks up tv_authen and layout_load, stores them on
 * the target and gives each a click listener that forwards to target.Click, while unbind only
 * nulls the two fields and leaves the listeners on the views.
 */
package com.belnorex.meng.activity.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class DynamicAuthenView$$ViewBinder<T extends DynamicAuthenView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_authen, "field 'tv_authen' and method 'Click'");
        target.tv_authen = finder.castView(view, R.id.tv_authen, "field 'tv_authen'");
        // DebouncingOnClickListener ignores a second click that arrives before it re-enables
        // itself on the main thread, so a rapid double tap calls Click once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.Click(clicked);
            }
          });
        view = finder.findRequiredView(source, R.id.layout_load, "field 'layout_load' and method 'Click'");
        target.layout_load = finder.castView(view, R.id.layout_load, "field 'layout_load'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.Click(clicked);
            }
          });
    }

    @Override
    public void unbind(T target) {
        target.tv_authen = null;
        target.layout_load = null;
    }
}
