/*
 * Base64 encoding with NO_WRAP, so the output has no line breaks; strings are encoded as UTF-8
 * bytes, and a null array gives null.
 */
package com.belnorex.frame.util.encrypt;

import java.nio.charset.Charset;

public class Base64 {

	public static String encodeToString(String s) {
		return encodeToString(s.getBytes(Charset.forName("UTF-8")));
	}

	public static String encodeToString(byte[] data) {
		return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
