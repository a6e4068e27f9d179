/*
 * AES encryption whose result is uppercase hex; any failure returns null instead of throwing. The
 * key's UTF-8 bytes must be 16, 24 or 32 bytes long for AES to accept it.
 */
package com.belnorex.frame.util.encrypt;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

	/** AES/ECB/PKCS5Padding，结果为十六进制串 */
	public static String encrypt(String content, String key) {
		try {
			Charset utf8 = Charset.forName("UTF-8");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(utf8), "AES"));
			return byte2hex(cipher.doFinal(content.getBytes(utf8)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 字节转大写十六进制 */
	public static String byte2hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte n : b) {
			// & 0xFF treats the signed byte as unsigned; e.g. -1 gives "ff" rather than
			// "ffffffff".
			String s = Integer.toHexString(n & 0xFF);
			// Pads to two digits; e.g. 10 gives "a", which is written as "0a".
			if (s.length() == 1) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString().toUpperCase();
	}
}
