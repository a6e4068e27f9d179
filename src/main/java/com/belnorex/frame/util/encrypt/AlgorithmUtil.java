/*
 * Encrypts content in a hybrid scheme. The content is AES-encrypted under a freshly generated key.
 * That key, together with a salted MD5 digest of the content, is RSA-encrypted with a public key.
 * Both results come back in a two-element array: index 0 holds the AES ciphertext and index 1 the
 * RSA part.
 */
package com.belnorex.frame.util.encrypt;

import java.security.SecureRandom;

public class AlgorithmUtil {

	private static final String MD5_KEY = "YOUR_MD5_SALT";
	private static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXC7esDWdWwMQYDIt25RXRNmtKTBTjeErmR4E9x3RB8Qfa43ghmfzNQDHtnmwmE40wwBSypusNSkMqejEEPzHmzZqMw/6TeBmlm9LXBx0/ohl4zdsLSkOcWjgbiBEWwVnK62vkCVqgsF6BU33oQZjdZKqTHB30B1qc6XTKO4QJ3QIDAQAB";
	
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 16 个字符的 AES 密钥：12 个随机字节的 Base64 */
	private static String getAESKey() {
		byte[] key = new byte[12];
		RANDOM.nextBytes(key);
		return Base64.encodeToString(key);
	}
	
	public static String[] encryptByPublicKey(String content) {
		return encryptByPublicKey(content, publicKey);
	}
	
	public static String[] encryptByPublicKey(String content, String publicKey) {
		String[] ret = new String[2];
		// The digest covers the content with MD5_KEY appended, so a receiver holding the same salt
		// can recompute it and compare.
		String md5 = MD5.getMessageDigest((content + MD5_KEY).getBytes());
		// A new key is drawn on every call, so encrypting the same content twice gives different
		// ret[0] values.
		String AES_KEY = getAESKey();
		String aes = AESUtil.encrypt(content, AES_KEY);

		String aesBase64 = Base64.encodeToString(aes);
		ret[0] = aesBase64;

		// The digest and the AES key travel together as one comma-joined string inside the RSA
		// block.
		String s = md5 + "," + AES_KEY;
		try {
			byte[] sign = RSAUtil.encryptByPublicKey(s.getBytes(), publicKey);

			// The RSA bytes are turned into hex text first and then Base64-encoded.
			String hex = AESUtil.byte2hex(sign);
			String rsaBase64 = Base64.encodeToString(hex.getBytes());
			ret[1] = rsaBase64;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
}
