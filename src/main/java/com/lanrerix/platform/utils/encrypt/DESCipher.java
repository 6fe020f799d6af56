/*
 * Encrypts a UTF-8 string with a DES key built from the UTF-8 bytes of the key string.
 */
package com.lanrerix.platform.utils.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（ECB、PKCS5 填充），结果为 URL 安全的 Base64
 */
public class DESCipher {

	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 key bytes and throws if there are fewer.
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// PKCS5 pads to whole 8-byte blocks, so 5 bytes of data give 8 bytes, or 12 Base64
		// characters.
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
