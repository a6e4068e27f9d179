/*
 * Builds four number pickers for cup, bust, waist and hip. In onChanged it reports all four values
 * together to the optional OnBWHChangedListener.
 */
package com.belnorex.meng.dialog.user;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 三围选择：罩杯、胸围、腰围、臀围（初始 B、90、70、90）
 */
public class BWHPickerDialog extends PickerDialog<BWHPickerDialog> {
    private static final String[] CUPS = {"A", "B", "C", "D", "E", "F"};
    private NumberPicker cup, bust, waist, hip;
    private OnBWHChangedListener listener;

    public interface OnBWHChangedListener {
        void onBWHChanged(String cup, int bust, int waist, int hip);
    }

    public BWHPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void addPickers() {
        // The cup picker holds indices 0–5, labelled A–F and starting at 1 (B). onChanged maps the
        // index back through CUPS.
        cup = addPicker(0, CUPS.length - 1, 1, CUPS);
        // Bust and hip range from 60 to 130 starting at 90; waist ranges from 40 to 110 starting
        // at 70.
        bust = addPicker(60, 130, 90, null);
        waist = addPicker(40, 110, 70, null);
        hip = addPicker(60, 130, 90, null);
    }

    @Override
    protected void onChanged() {
        if (listener != null) {
            listener.onBWHChanged(CUPS[cup.getValue()], bust.getValue(), waist.getValue(), hip.getValue());
        }
    }

    public void setOnBWHChangedListener(OnBWHChangedListener listener) {
        this.listener = listener;
    }
}
