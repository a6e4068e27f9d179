/*
 * Binds the album image screen's description layout, 3D start layout, no-login view, custom pager
 * and description text into the activity's fields. The description and 3D layouts both send clicks
 * to the same OnClick method, so that method must tell them apart by the view it receives. unbind
 * nulls all five fields.
 */
package com.belnorex.meng.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;
import com.belnorex.meng.view.CtrViewPager;

public class AlbumImageActivity$$ViewBinder<T extends AlbumImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // both uses.
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des' and method 'OnClick'");
    target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_start_3d, "field 'll_start_3d' and method 'OnClick'");
    target.ll_start_3d = finder.castView(view, R.id.ll_start_3d, "field 'll_start_3d'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_no_login, "field 'layout_no_login'");
    // The no-login view is kept as a plain View with no cast, so any view type with this id fits.
    target.layout_no_login = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_des_content, "field 'tv_des_content'");
    target.tv_des_content = finder.castView(view, R.id.tv_des_content, "field 'tv_des_content'");
  }

  @Override
  public void unbind(T target) {
    target.layout_des = null;
    target.ll_start_3d = null;
    target.layout_no_login = null;
    target.viewPager = null;
    target.tv_des_content = null;
  }
}
