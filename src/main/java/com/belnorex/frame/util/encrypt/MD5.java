/*
 * MD5 hashing to lowercase hex, by reusing AESUtil.byte2hex and lowercasing its output. getSign
 * builds the plain text of a signature by concatenating its parts.
 */
package com.belnorex.frame.util.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/** 密码以 MD5（32位小写十六进制）提交 */
	public static String md5Password(String password) {
		return getMessageDigest(password.getBytes(Charset.forName("UTF-8")));
	}

	/** 短信验证码签名原文 */
	public static String getSign(String phone, String randStr, long time, int ccode) {
		// The order is ccode, phone, randStr, then time; e.g. 86, "p", "r" and 5 give "86pr5".
		return ccode + phone + randStr + time;
	}

	/** MD5，32位小写十六进制 */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
			return AESUtil.byte2hex(md).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must support MD5, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
