/*
 * Turns a Base64 X.509 public key string into an RSA PublicKey, and encrypts with such a key using
 * PKCS#1 padding.
 */
package com.syvovio.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
	/**
	 * 从Base64编码的X.509公钥字符串加载RSA公钥
	 */
	public static PublicKey loadPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
		byte[] der = Base64.decode(publicKey, Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
	}

	/**
	 * RSA/PKCS1公钥加密，明文不超过密钥长度减11字节
	 */
	public static byte[] encrypt(byte[] data, PublicKey key) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// Checked security exceptions are rethrown unchecked, so a bad key or oversized data
			// surfaces as IllegalArgumentException. For example, a 1024-bit key allows at most 117
			// bytes.
			throw new IllegalArgumentException(e);
		}
	}
}
