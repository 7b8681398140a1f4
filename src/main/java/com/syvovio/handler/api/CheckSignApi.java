/*
 * Declares the crypto service contract: hashing, symmetric encryption and decryption, signing and
 * verification, and HTTPS posts. Each operation takes an Android Context first. The crypto
 * operations report through a CryptEntity, whose code and msg can only be set together through
 * setCode.
 */
package com.syvovio.handler.api;

import android.content.Context;

import com.syvovio.entity.CryptEntity;

public interface CheckSignApi {
	/**
	 * Interface fields are implicitly public static final, so these three stay null and no
	 * implementation can assign them.
	 */
	public static String privateKey = null;
	public static String publicKey = null;
	public static String businessPublicKey = null;
	
	public CryptEntity Sha256Encrypt(Context context, byte[] bytes);
	
	
	/**
	 * The EncryptAndSha256 variants take no key, while their decrypt partners require one.
	 */
	public CryptEntity AesEncryptAndSha256(Context context, byte[] bytes);
	public CryptEntity AesDecryptAndSha256(Context context, byte[] bytes, byte[] key);
	public CryptEntity AesEncrypt(Context context, byte[] bytes, byte[] key);
	public CryptEntity AesDecrypt(Context context, byte[] bytes, byte[] key);
	
	/**
	 * Passing a bare null key to AesEncryptWhite or AesDecryptWhite is ambiguous between the
	 * String and byte[] overloads and will not compile without a cast.
	 */
	public CryptEntity AesEncryptWhite(Context context, byte[] bytes, String key);
	public CryptEntity AesDecryptWhite(Context context, byte[] bytes, String key);
	public CryptEntity AesEncryptWhite(Context context, byte[] bytes, byte[] key);
	public CryptEntity AesDecryptWhite(Context context, byte[] bytes, byte[] key);
	
	public CryptEntity TeaEncryptAndSha256(Context context, byte[] bytes);
	public CryptEntity TeaDecryptAndSha256(Context context, byte[] bytes, byte[] key);
	public CryptEntity TeaEncrypt(Context context, byte[] bytes, byte[] key);
	public CryptEntity TeaDecrypt(Context context, byte[] bytes, byte[] key);
	
	public CryptEntity BlowfishEncryptAndSha256(Context context, byte[] bytes);
	public CryptEntity BlowfishDecryptAndSha256(Context context, byte[] bytes, byte[] key);
	public CryptEntity BlowfishEncrypt(Context context, byte[] bytes, byte[] key);
	public CryptEntity BlowfishDecrypt(Context context, byte[] bytes, byte[] key);
	
	
	public CryptEntity sign(Context context, byte[] bytes);
	public CryptEntity isSignRight(Context context, byte[] bytes, byte[] signMsg);
	public String getSDKVersion();
	
	public String httpsWork(Context context, String serverUrl, String content);
	public String httpsSinglePost(Context context, String serverUrl, String content);
	
	public CryptEntity TeaIPPEncrypt(Context context, byte code,byte[] bytes, byte[] key);
	public CryptEntity TeaIPPDecrypt(Context context, byte[] bytes);
	
}
