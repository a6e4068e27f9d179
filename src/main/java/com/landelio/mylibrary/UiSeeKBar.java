/*
 * A SeekBar subclass that adds no behaviour and offers only the constructor used for XML
 * inflation.
 */
package com.landelio.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class UiSeeKBar extends SeekBar {

    public UiSeeKBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
