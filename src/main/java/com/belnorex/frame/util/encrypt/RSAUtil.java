/*
 * Encrypts with a Base64-encoded X.509 RSA public key, and all errors propagate to the caller.
 * PKCS#1 padding limits the input to the key size in bytes minus 11; e.g. 245 bytes for a 2048-bit
 * key.
 */
package com.belnorex.frame.util.encrypt;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	/** 用 Base64(X.509) 公钥加密，RSA/ECB/PKCS1Padding */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		byte[] keyBytes = android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes)));
		return cipher.doFinal(data);
	}
}
