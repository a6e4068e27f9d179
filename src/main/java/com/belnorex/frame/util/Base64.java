/*
 * Delegates to encrypt.Base64, giving unwrapped Base64 text, or null for a null array.
 */
package com.belnorex.frame.util;

public class Base64 {

	public static String encodeToString(byte[] data) {
		return com.belnorex.frame.util.encrypt.Base64.encodeToString(data);
	}
}
