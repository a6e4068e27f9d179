/*
 * A TextView subclass adding no behavior; each constructor passes its arguments unchanged to the
 * matching TextView constructor.
 */
package com.landelio.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UiTextView extends TextView {

    public UiTextView(Context context) {
        super(context);
    }

    /**
     * Android's layout inflation calls this constructor, passing the XML attributes.
     */
    public UiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
