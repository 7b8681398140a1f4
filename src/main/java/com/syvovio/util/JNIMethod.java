/*
 * Provides SHA-256, AES, TEA, Blowfish and RSA operations, each returning a Result whose code is 0
 * on success or one of the private error constants. TEA and Blowfish share one framing path:
 * encrypt pads the data and appends the length, body() checks that frame before any decrypt, and
 * decrypt trims the output back to the stored length. Checked security exceptions become error
 * codes instead of being thrown. The RSA signing key pair is a static field created lazily under
 * the class lock and shared by all instances.
 */
package com.syvovio.util;

import com.syvovio.common.IConst;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密、摘要和签名，Java实现（javax.crypto），不加载本地库。
 * key为null时使用全0默认密钥。TEA/Blowfish密文 = 补0到8字节整数倍的ECB密文 + 4字节大端明文长度。
 */
public class JNIMethod {
	/**
	 * Codes returned in Result. ENCRYPT_FAIL also covers the case where no SHA-256 provider is
	 * available.
	 */
	private static final int SUCCESS = 0;
	private static final int ENCRYPT_FAIL = 12802;
	private static final int DECRYPT_FAIL = 12804;
	private static final int DECRYPT_INPUT_ERROR = 12817;
	private static final int RSA_SIGN_FAIL = 13059;
	private static final int RSA_VERIFY_FAIL = 13060;
	/**
	 * Created on the first ch_get_rsa_sign call and kept for the life of the class. It is read and
	 * set under the JNIMethod.class lock.
	 */
	private static KeyPair appKeyPair;

	/** 纯Java实现，无库路径需要设置 */
	public void ch_setSoPath(String path) {
	}

	public Result ch_sha256(byte[] data) {
		try {
			// Returns the 32-byte digest. A missing algorithm yields ENCRYPT_FAIL with null data.
			return new Result(SUCCESS, MessageDigest.getInstance("SHA-256").digest(data));
		} catch (GeneralSecurityException e) {
			return new Result(ENCRYPT_FAIL, null);
		}
	}

	/** AES/CBC/PKCS5Padding */
	public Result ch_aes_encrypt(byte[] data, byte[] key, byte[] iv) {
		return aes(Cipher.ENCRYPT_MODE, data, key, iv);
	}

	public Result ch_aes_decrypt(byte[] data, byte[] key, byte[] iv) {
		return aes(Cipher.DECRYPT_MODE, data, key, iv);
	}

	private Result aes(int mode, byte[] data, byte[] key, byte[] iv) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// A null key becomes a 16-byte zero-filled array. Any other key must have a valid AES
			// length, or init throws and the mode chooses the error code.
			cipher.init(mode, new SecretKeySpec(key == null ? new byte[16] : key, "AES"), new IvParameterSpec(iv));
			return new Result(SUCCESS, cipher.doFinal(data));
		} catch (GeneralSecurityException e) {
			// Bad padding on decrypt is a GeneralSecurityException, so it ends up here as
			// DECRYPT_FAIL.
			return new Result(mode == Cipher.ENCRYPT_MODE ? ENCRYPT_FAIL : DECRYPT_FAIL, null);
		}
	}

	public Result ch_tea_encrypt(byte[] data, byte[] key) {
		// Pads with zero bytes up to a multiple of 8. For example, 13 bytes become 16, and the 4
		// length bytes then make a 20-byte result. Empty input gives only the 4-byte length 0.
		byte[] out = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		tea(out, key == null ? new byte[16] : key, true);
		return new Result(SUCCESS, ByteBuffer.allocate(out.length + 4).put(out).putInt(data.length).array());
	}

	public Result ch_tea_decrypt(byte[] data, byte[] key) {
		byte[] body = body(data);
		if (body == null) {
			return new Result(DECRYPT_INPUT_ERROR, null);
		}
		tea(body, key == null ? new byte[16] : key, false);
		// The length is read again from the last 4 bytes. body() has already checked that it fits,
		// so copyOf only drops the zero padding.
		return new Result(SUCCESS, Arrays.copyOf(body, ByteBuffer.wrap(data, data.length - 4, 4).getInt()));
	}

	/** TEA（32轮）ECB，原地加解密 */
	private void tea(byte[] buf, byte[] key, boolean encrypt) {
		// The key needs at least 16 bytes, read as four big-endian ints. A shorter key throws
		// BufferUnderflowException, which is not caught.
		ByteBuffer kb = ByteBuffer.wrap(key);
		int k0 = kb.getInt(), k1 = kb.getInt(), k2 = kb.getInt(), k3 = kb.getInt();
		ByteBuffer bb = ByteBuffer.wrap(buf);
		// Each 8-byte block is processed on its own, so equal plaintext blocks give equal cipher
		// blocks.
		for (int i = 0; i < buf.length; i += 8) {
			int y = bb.getInt(i), z = bb.getInt(i + 4);
			// Decryption starts sum at delta*32, which with int wraparound equals the sum reached
			// after the 32 encrypt rounds; the rounds then run backwards.
			int delta = 0x9E3779B9, sum = encrypt ? 0 : delta * 32;
			for (int r = 0; r < 32; r++) {
				if (encrypt) {
					sum += delta;
					y += ((z << 4) + k0) ^ (z + sum) ^ ((z >>> 5) + k1);
					z += ((y << 4) + k2) ^ (y + sum) ^ ((y >>> 5) + k3);
				} else {
					// Undoes z before y, the reverse of the encrypt order, because each step uses
					// the other half's current value.
					z -= ((y << 4) + k2) ^ (y + sum) ^ ((y >>> 5) + k3);
					y -= ((z << 4) + k0) ^ (z + sum) ^ ((z >>> 5) + k1);
					sum -= delta;
				}
			}
			// Writes the block back in place, so buf is both input and output.
			bb.putInt(i, y).putInt(i + 4, z);
		}
	}

	public Result ch_blowfish_encrypt(byte[] data, byte[] key) {
		try {
			// Blowfish ECB with NoPadding accepts only whole 8-byte blocks, so the zero padding is
			// what lets doFinal take any input length.
			byte[] out = blowfish(Cipher.ENCRYPT_MODE, Arrays.copyOf(data, (data.length + 7) / 8 * 8), key);
			return new Result(SUCCESS, ByteBuffer.allocate(out.length + 4).put(out).putInt(data.length).array());
		} catch (GeneralSecurityException e) {
			return new Result(ENCRYPT_FAIL, null);
		}
	}

	public Result ch_blowfish_decrypt(byte[] data, byte[] key) {
		byte[] body = body(data);
		if (body == null) {
			return new Result(DECRYPT_INPUT_ERROR, null);
		}
		try {
			byte[] out = blowfish(Cipher.DECRYPT_MODE, body, key);
			return new Result(SUCCESS, Arrays.copyOf(out, ByteBuffer.wrap(data, data.length - 4, 4).getInt()));
		} catch (GeneralSecurityException e) {
			return new Result(DECRYPT_FAIL, null);
		}
	}

	private byte[] blowfish(int mode, byte[] data, byte[] key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
		// A null key becomes 8 zero bytes. Other keys pass through unchanged, and init rejects any
		// length the provider does not allow.
		cipher.init(mode, new SecretKeySpec(key == null ? new byte[8] : key, "Blowfish"));
		return cipher.doFinal(data);
	}

	/** 去掉长度尾部的密文；格式不对时返回null */
	private byte[] body(byte[] data) {
		// Rejects anything that is not whole 8-byte blocks plus a 4-byte tail: 20 bytes pass,
		// while 19 or 3 do not.
		if (data.length < 4 || (data.length - 4) % 8 != 0) {
			return null;
		}
		int len = ByteBuffer.wrap(data, data.length - 4, 4).getInt();
		// The stored length must round up to exactly the body size. For a 16-byte body, 9 to 16
		// pass, while 8, 17 and negative values fail. Testing the upper bound first keeps len+7
		// from overflowing.
		if (len < 0 || len > data.length - 4 || (len + 7) / 8 * 8 != data.length - 4) {
			return null;
		}
		return Arrays.copyOf(data, data.length - 4);
	}

	/** 用本机应用密钥（首次使用时生成）对摘要做RSA PKCS#1签名 */
	public Result ch_get_rsa_sign(byte[] shaMsg) {
		try {
			// The class lock makes sure that two threads calling at once create only one key pair.
			synchronized (JNIMethod.class) {
				if (appKeyPair == null) {
					KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
					gen.initialize(1024);
					appKeyPair = gen.generateKeyPair();
				}
			}
			// The digest goes through RSA with the private key and PKCS#1 padding. A 1024-bit key
			// gives 128 output bytes and accepts at most 117 input bytes, so a 32-byte digest
			// fits.
			return new Result(SUCCESS, rsa(Cipher.ENCRYPT_MODE, appKeyPair.getPrivate(), shaMsg));
		} catch (GeneralSecurityException e) {
			return new Result(RSA_SIGN_FAIL, null);
		}
	}

	/** 用平台公钥验证云端对摘要的签名 */
	public Result ch_rsa_app_verify_cloud(byte[] shaSignedMsg, byte[] signedMsg) {
		try {
			// Opens the signature with the public key from IConst.PUBLICKEY. Only the last
			// shaSignedMsg.length bytes are compared, so bytes in front of the digest do not
			// affect the match.
			byte[] d = rsa(Cipher.DECRYPT_MODE, RsaUtil.loadPublicKey(IConst.PUBLICKEY), signedMsg);
			boolean ok = d.length >= shaSignedMsg.length
					&& Arrays.equals(Arrays.copyOfRange(d, d.length - shaSignedMsg.length, d.length), shaSignedMsg);
			// A mismatch and a crypto exception both give RSA_VERIFY_FAIL, and the data is null on
			// success and on failure.
			return new Result(ok ? SUCCESS : RSA_VERIFY_FAIL, null);
		} catch (GeneralSecurityException e) {
			return new Result(RSA_VERIFY_FAIL, null);
		}
	}

	private byte[] rsa(int mode, Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}
}
