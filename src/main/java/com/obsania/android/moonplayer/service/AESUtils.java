/*
 * Offers string-level AES in ECB mode with no IV: encrypt returns the ciphertext as Base64 text
 * and decrypt Base64-decodes before decrypting. Each key string's platform-charset bytes form the
 * raw AES key, so the key must be 16, 24 or 32 bytes long.
 */
package com.obsania.android.moonplayer.service;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESUtils {

	/**
	 * 加密
	 */
	public static String encrypt(String content, String key) {
		byte[] encryptedText = null;
		try {
			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, aesKey);
			encryptedText = cipher.doFinal(content.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return new String(Base64.encodeBase64(encryptedText));
	}

	/**
	 * 解密
	 */
	public static String decrypt(String content, String key) {
		byte[] originalBytes = null;
		try {
			Key aesKey = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

			cipher.init(Cipher.DECRYPT_MODE, aesKey);

			// Decoding here mirrors the Base64 encoding applied by encrypt.
			byte[] contentBytes = Base64.decodeBase64(content.getBytes());
			originalBytes = cipher.doFinal(contentBytes);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a wrong key or malformed input, returns an empty result
			// instead of throwing.
			originalBytes = "".getBytes();
		}

		return new String(originalBytes);
	}

}
