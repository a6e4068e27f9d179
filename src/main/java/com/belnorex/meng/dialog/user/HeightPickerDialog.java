/*
 * Height picker built on PickerDialog with a single wheel; each value change is passed to an
 * optional listener.
 */
package com.belnorex.meng.dialog.user;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 身高选择（50-250 cm，未填写时从 50 开始）
 */
public class HeightPickerDialog extends PickerDialog<HeightPickerDialog> {
    /**
     * Initial value for addPicker; 0 or anything below 50 is clamped up to 50, and anything above
     * 250 is clamped down to 250.
     */
    private int height;
    private NumberPicker picker;
    private OnHeightChangedListener listener;

    public interface OnHeightChangedListener {
        void onHeightChanged(int height);
    }

    public HeightPickerDialog(Context context, int height) {
        super(context);
        this.height = height;
    }

    @Override
    protected void addPickers() {
        // Called from builder(); picker is null before that.
        picker = addPicker(50, 250, height, null);
    }

    @Override
    protected void onChanged() {
        if (listener != null) {
            // Fires on every scroll step, so the listener also sees the values passed over on the
            // way, not just the one the user stops on.
            listener.onHeightChanged(picker.getValue());
        }
    }

    public void setOnHeightChangedListener(OnHeightChangedListener listener) {
        this.listener = listener;
    }
}
