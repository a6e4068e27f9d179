/*
 * Connects AttenView to its inflated layout: bind looks up the four required child views by id in
 * source, casts each to its field's type and stores it on the target, and unbind nulls the same
 * four fields. bind must run after the layout has been inflated into source, or the required
 * lookups fail.
 */
package com.belnorex.meng.activity.view;

import android.view.View;

import butterknife.ButterKnife;

import com.belnorex.meng.R;

public class AttenView$$ViewBinder<T extends AttenView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string only labels the field in the error raised when the view is
        // absent.
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
        target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
    }

    @Override
    public void unbind(T target) {
        target.title_name = null;
        target.back = null;
        target.recyclerview_refresh = null;
        target.recyclerview_list = null;
    }
}
