/*
 * Connects a SearchResultTabAdapter.MyHolder to its layout: bind looks up five views by resource
 * id in the given source and stores each one, cast to the field's type, in the matching holder
 * field, and unbind clears those same fields.
 */
package com.belnorex.meng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorex.meng.R;

public class SearchResultTabAdapter$MyHolder$$ViewBinder<T extends SearchResultTabAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here; the quoted field
    // name only labels that failure.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tv_play_count'");
    target.tv_play_count = finder.castView(view, R.id.tv_play_count, "field 'tv_play_count'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder let go of its views after unbinding.
    target.photo = null;
    target.size = null;
    target.name = null;
    target.content = null;
    target.tv_play_count = null;
  }
}
