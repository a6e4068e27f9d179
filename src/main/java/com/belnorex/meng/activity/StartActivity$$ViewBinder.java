/*
 * Binds the start screen's views for ButterKnife. bind looks up four required ids and casts each
 * into a field on the target. It gives the two advert views a debouncing listener that forwards to
 * the same onClick, so the target must tell them apart by view id. unbind nulls all four fields
 * but leaves the listeners in place.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_imagelogo, "field 'rl_imagelogo'");
    target.rl_imagelogo = finder.castView(view, R.id.rl_imagelogo, "field 'rl_imagelogo'");
    // This view is both stored and clickable, so a single lookup serves the cast and the listener,
    // and its description names both uses.
    view = finder.findRequiredView(source, R.id.rl_bg_advert, "field 'rl_bg_advert' and method 'onClick'");
    target.rl_bg_advert = finder.castView(view, R.id.rl_bg_advert, "field 'rl_bg_advert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_advert_bg, "field 'image_advert_bg' and method 'onClick'");
    target.image_advert_bg = finder.castView(view, R.id.image_advert_bg, "field 'image_advert_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_number, "field 'text_number'");
    target.text_number = finder.castView(view, R.id.text_number, "field 'text_number'");
  }

  /**
   * Once the fields are nulled, the target must not touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rl_imagelogo = null;
    target.rl_bg_advert = null;
    target.image_advert_bg = null;
    target.text_number = null;
  }
}
