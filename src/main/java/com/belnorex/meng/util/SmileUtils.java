/*
 * Swaps each bracketed emoticon code in a text for its replacement. It works as a literal string
 * replacement, one table row at a time, and wraps the result in a SpannableString.
 */
package com.belnorex.meng.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 表情：把文字中的表情代码换成表情符号
 */
public class SmileUtils {
    /**
     * Each row is {code, replacement}, and codes are matched exactly, brackets included.
     */
    private static final String[][] SMILES = {
            {"[):]", "\uD83D\uDE0A"}, {"[:D]", "\uD83D\uDE03"}, {"[;)]", "\uD83D\uDE09"}, {"[:-o]", "\uD83D\uDE2E"},
            {"[:p]", "\uD83D\uDE1B"}, {"[(H)]", "\uD83D\uDE0E"}, {"[:@]", "\uD83D\uDE21"}, {"[:s]", "\uD83D\uDE16"},
            {"[:$]", "\uD83D\uDE33"}, {"[:(]", "\uD83D\uDE1E"}, {"[:'(]", "\uD83D\uDE22"}, {"[(a)]", "\uD83D\uDE07"},
            {"[(k)]", "\uD83D\uDE18"}, {"[(l)]", "\u2764"}, {"[(u)]", "\uD83D\uDC94"}, {"[(y)]", "\uD83D\uDC4D"},
    };

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null text is treated as empty, giving an empty spannable instead of a crash.
        String s = text == null ? "" : text.toString();
        for (String[] smile : SMILES) {
            // String.replace is literal rather than regex, so characters such as $, ( and ) in the
            // codes need no escaping.
            s = s.replace(smile[0], smile[1]);
        }
        return new SpannableString(s);
    }
}
