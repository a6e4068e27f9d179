/*
 * Age picker built on PickerDialog with a single wheel from 18 to 80. The wheel starts at the age
 * given to the constructor, and each scroll is reported to an optional listener.
 */
package com.belnorex.meng.dialog.user;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 年龄选择（18-80 岁）
 */
public class AgePickerDialog extends PickerDialog<AgePickerDialog> {
    /**
     * Starting value only; addPicker clamps it, so 10 shows as 18 and 95 shows as 80.
     */
    private int age;
    private NumberPicker picker;
    private OnHeightChangedListener listener;

    public interface OnHeightChangedListener {
        void onHeightChanged(int age);
    }

    public AgePickerDialog(Context context, int age) {
        super(context);
        this.age = age;
    }

    @Override
    protected void addPickers() {
        // Runs inside builder(), so picker stays null until builder() has been called.
        picker = addPicker(18, 80, age, null);
    }

    @Override
    protected void onChanged() {
        if (listener != null) {
            // Passes the wheel's live value; the age field keeps its constructor value.
            listener.onHeightChanged(picker.getValue());
        }
    }

    public void setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.listener = listener;
    }
}
