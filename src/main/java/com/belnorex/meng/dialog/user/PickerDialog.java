package com.belnorex.meng.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belnorex.meng.R;

/**
 * 滚轮选择框的公共部分：若干滚轮（子类添加）和取消/确定按钮
 */
public abstract class PickerDialog<T extends PickerDialog<T>> {
    protected Context context;
    private Dialog dialog;
    private View view;
    protected LinearLayout pickers;

    protected PickerDialog(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        view.findViewById(R.id.txt_msg).setVisibility(View.GONE);
        pickers = new LinearLayout(context);
        ((ViewGroup) view).addView(pickers, 1);
        addPickers();
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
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
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                onChanged();
            }
        });
        pickers.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public T setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_pos, text, listener);
    }

    public T setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_neg, text, listener);
    }

    @SuppressWarnings("unchecked")
    private T setButton(int id, String text, final View.OnClickListener listener) {
        TextView btn = (TextView) view.findViewById(id);
        btn.setText(text);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return (T) this;
    }

    public void show() {
        dialog.show();
    }
}
