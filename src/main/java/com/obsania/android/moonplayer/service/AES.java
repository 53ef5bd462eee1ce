/*
 * Provides AES in CBC mode with PKCS5 padding. decrypt takes Base64 text plus key and IV strings
 * and returns the plaintext decoded with the named charset, while encrypt works on raw byte
 * arrays. decrypt passes its IV through generateIV as AlgorithmParameters; encrypt hands an
 * IvParameterSpec straight to the cipher.
 */
package com.obsania.android.moonplayer.service;

import java.security.AlgorithmParameters;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * AES加解密
 * 
 * */
public class AES {

	/**
	 * The key and IV strings become bytes in the platform default charset, so the key must come to
	 * 16, 24 or 32 bytes and the IV to 16 bytes. Otherwise init throws, the stack trace is printed
	 * and null is returned.
	 */
	public static String decrypt(String contentbyte, String keybyte, String ivbyte, String enc) {
		byte[] cipherByte = Base64.decodeBase64(contentbyte.getBytes());
		byte[] keyb = keybyte.getBytes();

		byte[] ivbtye = ivbyte.getBytes();
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			Key sKeySpec = new SecretKeySpec(keyb, "AES");

			cipher.init(Cipher.DECRYPT_MODE, sKeySpec, generateIV(ivbtye));// 初始化
			byte[] result = cipher.doFinal(cipherByte);
			// An empty plaintext returns null, exactly as any exception does.
			if (null != result && result.length > 0) {
				return new String(result, enc);
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *
	 * 加密
	 */
	public static byte[] encrypt(byte[] content, byte[] keyBytes, byte[] iv){

		// Unlike decrypt, failures propagate as a RuntimeException wrapping the cause, and the
		// result is raw ciphertext bytes rather than Base64.
		byte[] encryptedText = null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			Key key = new SecretKeySpec(keyBytes, "AES");

			cipher.init(Cipher.ENCRYPT_MODE, key,new IvParameterSpec(iv));
			encryptedText = cipher.doFinal(content);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return encryptedText;
	}

	/**
	 * Wraps the IV bytes in AES AlgorithmParameters for Cipher.init; an IV the provider rejects
	 * throws to the caller.
	 */
	public static AlgorithmParameters generateIV(byte[] iv) throws Exception{
		AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
		params.init(new IvParameterSpec(iv));
		return params;
	}
}
