/*
 * String helpers for blank checks, random strings, stripping whitespace, keyword highlighting, MD5
 * and trimming decimals.
 */
package com.belnorex.frame.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belnorex.frame.util.encrypt.MD5;

import java.util.UUID;

public class StringUtil {

	public static boolean isBlank(String s) {
		// A whitespace-only string counts as blank, because trim removes every char up to the
		// space character.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/** 随机串（短信签名用） */
	public static String getRandomStr() {
		// The UUID gives 32 hex chars once the dashes are removed; only the first 16 are kept.
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}

	/** 去掉空白（搜索关键字） */
	public static String replaceAll(String s) {
		// \s+ removes spaces, tabs and line breaks, including those inside the text.
		return s == null ? null : s.replaceAll("\\s+", "");
	}

	/** 将 text 中的 keyword（不区分大小写）标为 color */
	public static void richText(TextView textView, String text, String keyword, int color) {
		if (text == null || isBlank(keyword)) {
			return;
		}
		SpannableString span = new SpannableString(text);
		String lower = text.toLowerCase();
		String key = keyword.toLowerCase();
		int i = lower.indexOf(key);
		while (i >= 0) {
			span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The search resumes after the end of each match, so matches never overlap; e.g. "aa"
			// in "aaa" colours only the first two chars.
			i = lower.indexOf(key, i + key.length());
		}
		// The text is set only in this path; a null text or blank keyword leaves the TextView
		// unchanged.
		textView.setText(span);
	}

	public static String stringToMD5(String s) {
		return MD5.md5Password(s);
	}

	/** 去掉小数末尾的 0 和小数点：1.50 -> 1.5，2.0 -> 2 */
	public static String subZeroAndDot(String s) {
		if (s != null && s.indexOf('.') >= 0) {
			// The '.' guard keeps integers such as "100" intact; e.g. "1.50" becomes "1.5", and
			// "2.0" becomes "2." and then "2".
			s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
		}
		return s;
	}
}
