/*
 * Adds one full-width CityPicker to the base dialog's pickers container. It also wraps the
 * positive-button listener so the clicked view carries that picker to the caller.
 */
package com.belnorex.meng.dialog.city;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.meng.dialog.user.PickerDialog;

/**
 * 城市选择：确定时按钮的 tag 为 CityPicker
 */
public class CityDialog extends PickerDialog<CityDialog> {
    private CityPicker cityPicker;

    public CityDialog(Context context) {
        super(context);
    }

    @Override
    protected void addPickers() {
        cityPicker = new CityPicker(context);
        pickers.addView(cityPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public CityDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return super.setPositiveButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set just before the caller's listener runs, so the listener can cast
                // v.getTag() to CityPicker. It is null if addPickers has not run by the time of
                // the click.
                v.setTag(cityPicker);
                listener.onClick(v);
            }
        });
    }
}
