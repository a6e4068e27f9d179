/*
 * Fills a DynamicPhotoFragment's view fields from its layout through ButterKnife. bind finds each
 * required view by id in the source, casts it to the field's type and assigns it. It also routes
 * taps on the play icon to the fragment's Click method. unbind nulls the same four fields.
 */
package com.belnorex.meng.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.meng.R;

public class DynamicPhotoFragment$$ViewBinder<T extends com.belnorex.meng.fragment.DynamicPhotoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_view, "field 'image_view'");
        target.image_view = finder.castView(view, R.id.image_view, "field 'image_view'");
        view = finder.findRequiredView(source, R.id.layout_video, "field 'layout_video'");
        target.layout_video = finder.castView(view, R.id.layout_video, "field 'layout_video'");
        view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
        // The description names both the field and the Click method, so an error for a missing
        // iv_play covers both bindings.
        view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'Click'");
        target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
        // ButterKnife's DebouncingOnClickListener ignores taps until the current click has been
        // handled, so a quick double tap calls Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.image_view = null;
        target.layout_video = null;
        target.mVideoView = null;
        target.iv_play = null;
    }
}
