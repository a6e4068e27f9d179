/*
 * Connects a RechargeVipActivity to its inflated layout by finding each view by id in the source,
 * casting it and storing it in the matching target field. The pay-style, reload, back and
 * commit-recharge views also get a debounced click listener that forwards to target.onClick, which
 * suppresses rapid repeat clicks. A missing id makes findRequiredView fail, and the description
 * string names the affected field or method in that error. unbind undoes only the field
 * assignments.
 */
package com.belnorex.meng.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class RechargeVipActivity$$ViewBinder<T extends RechargeVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused, so each castView must come right after its own
    // findRequiredView to cast the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_user_coin_balance, "field 'text_balance'");
    target.text_balance = finder.castView(view, R.id.text_user_coin_balance, "field 'text_balance'");
    view = finder.findRequiredView(source, R.id.text_pay_style, "field 'text_payway' and method 'onClick'");
    target.text_payway = finder.castView(view, R.id.text_pay_style, "field 'text_payway'");
    // All four listeners call the same target.onClick, so the activity must tell clicks apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_reload_more_or_less, "field 'text_reload_more_or_less' and method 'onClick'");
    target.text_reload_more_or_less = finder.castView(view, R.id.text_reload_more_or_less, "field 'text_reload_more_or_less'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The commit-recharge view gets only a listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.text_commit_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.recyclerView = null;
    target.text_balance = null;
    target.text_payway = null;
    target.text_reload_more_or_less = null;
    target.back = null;
    target.title_name = null;
  }
}
