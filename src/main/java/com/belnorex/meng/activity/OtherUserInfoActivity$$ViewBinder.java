/*
 * Connects the layout's views to OtherUserInfoActivity's fields and sends their clicks to its
 * onClick method through ButterKnife. bind looks up each view by id inside source, casts it to the
 * field's type and assigns it. The tv_atten view becomes both a field and a click source, while
 * back is only a click source. unbind clears the same ten fields so the activity no longer holds
 * those views.
 */
package com.belnorex.meng.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class OtherUserInfoActivity$$ViewBinder<T extends com.belnorex.meng.activity.OtherUserInfoActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every one of these views must exist in the layout the activity has set.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'image_user_info_head'");
        target.image_user_info_head = finder.castView(view, R.id.image_user_info_head, "field 'image_user_info_head'");
        view = finder.findRequiredView(source, R.id.v, "field '_v'");
        target._v = finder.castView(view, R.id.v, "field '_v'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.tv_atten, "field 'textView_atten' and method 'onClick'");
        target.textView_atten = finder.castView(view, R.id.tv_atten, "field 'textView_atten'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so
        // a quick double tap reaches onClick once; the clicked view is passed on so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'textView_city'");
        target.textView_city = finder.castView(view, R.id.tv_city, "field 'textView_city'");
        view = finder.findRequiredView(source, R.id.tv_bwh, "field 'textView_bwh'");
        target.textView_bwh = finder.castView(view, R.id.tv_bwh, "field 'textView_bwh'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'textView_height'");
        target.textView_height = finder.castView(view, R.id.tv_height, "field 'textView_height'");
        // back has no matching field, so only its listener is attached and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.tabLayout = null;
        target.viewpager = null;
        target.ivImage = null;
        target.image_user_info_head = null;
        target._v = null;
        target.title_name = null;
        target.textView_atten = null;
        target.textView_city = null;
        target.textView_bwh = null;
        target.textView_height = null;
    }
}
