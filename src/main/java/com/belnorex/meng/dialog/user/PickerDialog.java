/*
 * Base for wheel dialogs. builder() creates a horizontal LinearLayout, wraps it in an AlertDialog,
 * then lets the subclass add wheels through addPicker. Each wheel calls onChanged on every value
 * change. The button setters and show() go through the alert, so builder() must run before any of
 * them. The self-referencing type T lets chained calls return the subclass type.
 */
package com.belnorex.meng.dialog.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belnorex.meng.dialog.AlertDialog;

/**
 * 滚轮选择框的公共部分：若干滚轮（子类添加）和取消/确定按钮
 */
public abstract class PickerDialog<T extends PickerDialog<T>> {
    protected Context context;
    private AlertDialog alert;
    /**
     * Row of wheels; each addPicker call appends one wheel.
     */
    protected LinearLayout pickers;

    protected PickerDialog(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T builder() {
        // Must exist before addPickers runs, because addPicker adds its views to it.
        pickers = new LinearLayout(context);
        alert = new AlertDialog(context).builder().setView(pickers);
        // Subclass hook runs last, after both pickers and alert are set.
        addPickers();
        return (T) this;
    }

    /** 添加滚轮 */
    protected abstract void addPickers();

    /** 某个滚轮的值变了 */
    protected void onChanged() {
    }

    /** 添加一个 min..max 的滚轮（names 为各值的显示文字，可为 null） */
    protected NumberPicker addPicker(int min, int max, int value, String[] names) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // A null array leaves the wheel showing plain numbers; a non-null array needs at least max
        // - min + 1 entries.
        picker.setDisplayedValues(names);
        // Clamps the start value into range, e.g. min 18, max 80, value 0 gives max(18, min(80,
        // 0)) = 18.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                onChanged();
            }
        });
        // Width 0 with weight 1 splits the row equally among the wheels, e.g. two wheels get half
        // each.
        pickers.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @SuppressWarnings("unchecked")
    public T setPositiveButton(String text, View.OnClickListener listener) {
        // alert is assigned in builder(), so calling this earlier throws NullPointerException.
        alert.setPositiveButton(text, listener);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setNegativeButton(String text, View.OnClickListener listener) {
        alert.setNegativeButton(text, listener);
        return (T) this;
    }

    public void show() {
        alert.show();
    }
}
