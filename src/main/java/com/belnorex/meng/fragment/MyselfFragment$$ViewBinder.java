/*
 * Wires a MyselfFragment to its inflated views. bind looks up each required view in source by
 * resource id through the Finder, casts it to the type of the matching field on target and stores
 * it there. Some of these views, and seven that get no field, receive a debouncing click listener
 * that forwards to target.onClick. unbind later clears every field that bind assigned. bind must
 * run only after the layout holding all these ids exists, or the first missing lookup aborts it
 * part way.
 */
package com.belnorex.meng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

/**
 * The bound T extends MyselfFragment lets one binder serve the fragment and any subclass, since
 * every assignment goes through fields that MyselfFragment declares and this same-package class
 * can reach.
 */
public class MyselfFragment$$ViewBinder<T extends MyselfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup reassigns it before its listener is
    // attached, so each listener lands on the view found just above it.
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from
    // source, so the binding stops at the first missing view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    // castView casts to the field's declared type and reports the id and description if the view
    // is of another class.
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The id and the field are named differently here, so a search by one name will not find the
    // other.
    view = finder.findRequiredView(source, R.id.back, "field 'text_back'");
    target.text_back = finder.castView(view, R.id.back, "field 'text_back'");
    view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
    target.text_user_nick = finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
    view = finder.findRequiredView(source, R.id.image_user_head, "field 'image_user_head'");
    target.image_user_head = finder.castView(view, R.id.image_user_head, "field 'image_user_head'");
    view = finder.findRequiredView(source, R.id.text_user_id, "field 'text_user_id'");
    target.text_user_id = finder.castView(view, R.id.text_user_id, "field 'text_user_id'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layout_sex'");
    target.layout_sex = finder.castView(view, R.id.layout_sex, "field 'layout_sex'");
    // This description names both the field and the click method because one lookup serves both
    // uses.
    view = finder.findRequiredView(source, R.id.layout_unlogin, "field 'layout_unlogin' and method 'onClick'");
    target.layout_unlogin = finder.castView(view, R.id.layout_unlogin, "field 'layout_unlogin'");
    // The debouncing listener shares its enabled state across all such listeners and turns it back
    // on through the main thread, so a second tap on any bound view before that happens is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click ends in this same onClick, so the fragment has to tell the views apart
        // by the id of the view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_info_setting, "field 'layout_info_setting' and method 'onClick'");
    target.layout_info_setting = finder.castView(view, R.id.layout_info_setting, "field 'layout_info_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and the field are spelled differently, so renaming either one means updating this
    // line by hand.
    view = finder.findRequiredView(source, R.id.text_vip_surplus, "field 'text_vip_suplus'");
    target.text_vip_suplus = finder.castView(view, R.id.text_vip_surplus, "field 'text_vip_suplus'");
    view = finder.findRequiredView(source, R.id.text_balance, "field 'text_balance'");
    target.text_balance = finder.castView(view, R.id.text_balance, "field 'text_balance'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.v, "field '_v'");
    target._v = finder.castView(view, R.id.v, "field '_v'");
    view = finder.findRequiredView(source, R.id.layout_ad, "field 'layout_ad' and method 'onClick'");
    // No castView is used here, so the layout_ad field takes the plain View as returned.
    target.layout_ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ad1, "field 'rl_ad1'");
    target.rl_ad1 = view;
    view = finder.findRequiredView(source, R.id.rl_ad2, "field 'rl_ad2'");
    target.rl_ad2 = view;
    view = finder.findRequiredView(source, R.id.iv_icon1, "field 'iv_icon1'");
    target.iv_icon1 = finder.castView(view, R.id.iv_icon1, "field 'iv_icon1'");
    view = finder.findRequiredView(source, R.id.iv_icon2, "field 'iv_icon2'");
    target.iv_icon2 = finder.castView(view, R.id.iv_icon2, "field 'iv_icon2'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'");
    target.tv_name1 = finder.castView(view, R.id.tv_name1, "field 'tv_name1'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'");
    target.tv_name2 = finder.castView(view, R.id.tv_name2, "field 'tv_name2'");
    view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tv_desc1'");
    target.tv_desc1 = finder.castView(view, R.id.tv_desc1, "field 'tv_desc1'");
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'tv_desc2'");
    target.tv_desc2 = finder.castView(view, R.id.tv_desc2, "field 'tv_desc2'");
    // From here on, views are looked up only to attach listeners and never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bought, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_doll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click target, and it again forwards to the shared onClick like all the
    // earlier ones.
    view = finder.findRequiredView(source, R.id.layout_vip_area, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind sets to null exactly the fields that bind assigned, but it does not detach the click
   * listeners, which still reach target through their captured reference.
   */
  @Override
  public void unbind(T target) {
    target.title_name = null;
    target.text_back = null;
    target.text_user_nick = null;
    target.image_user_head = null;
    target.text_user_id = null;
    target.refreshLayout = null;
    target.layout_sex = null;
    target.layout_unlogin = null;
    target.layout_info_setting = null;
    target.text_vip_suplus = null;
    target.text_balance = null;
    target.banner = null;
    target._v = null;
    target.layout_ad = null;
    target.rl_ad1 = null;
    target.rl_ad2 = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_desc1 = null;
    target.tv_desc2 = null;
  }
}
