/*
 * Fills AlbumImageRecommendView's recyclerView and countdownProgress fields from the view
 * hierarchy passed as source, and clears them on unbind. findRequiredView fails when the id is
 * absent, using the quoted field name in its error; castView converts the found view to the
 * field's type.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belnorex.meng.R;
import com.belnorex.meng.view.CountDownProgress;

public class AlbumImageRecommendView$$ViewBinder<T extends com.belnorex.meng.activity.view.AlbumImageRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.countdownProgress, "field 'countdownProgress'");
    target.countdownProgress = finder.castView(view, R.id.countdownProgress, "field 'countdownProgress'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references keeps the target from holding views after release.
    target.recyclerView = null;
    target.countdownProgress = null;
  }
}
