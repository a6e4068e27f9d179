/*
 * Generated ButterKnife binder that finds the refresh layout, the list and the empty-state label
 * of an AlbumPictureView by resource id and stores them in its fields. bind must run before those
 * fields are used, and unbind sets them back to null.
 */
package com.belnorex.meng.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.meng.R;

public class AlbumPictureView$$ViewBinder<T extends AlbumPictureView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout inflated into the target must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.text_none, "field 'text_none'");
    target.text_none = finder.castView(view, R.id.text_none, "field 'text_none'");
  }

  @Override public void unbind(T target) {
    target.recyclerview_refresh = null;
    target.recyclerview = null;
    target.text_none = null;
  }
}
