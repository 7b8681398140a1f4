/*
 * Wraps native crypto routines on JNIMethod (RSA sign and verify, TEA, Blowfish, AES, SHA-256)
 * behind the CheckSignApi interface, checking input sizes in Java before anything reaches native
 * code. Each operation builds a new CryptEntity and copies the native Result's code and data into
 * it; a failed check sets code 8198 (bad argument or size) or 12817 (bad key length, length
 * trailer or padding byte) and skips the native call. When no key is passed, and in the combined
 * and cmdType variants, initSoPath first hands the native layer a library path, only once per
 * process, through the static flag IConst.isFrag. Several decrypt methods also require a 4-byte
 * big-endian length trailer that matches the padded ciphertext size. Three network helpers run a
 * blocking POST on a worker thread and wait for it to finish.
 */
package com.syvovio.handler.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvovio.common.IConst;
import com.syvovio.entity.CryptEntity;
import com.syvovio.handler.api.CheckSignApi;
import com.syvovio.util.Base64Util;
import com.syvovio.util.HttpHelper;
import com.syvovio.util.HttpsSingleUtil;
import com.syvovio.util.HttpsUtils;
import com.syvovio.util.JNIMethod;
import com.syvovio.util.Result;
import com.syvovio.util.RsaUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

public class CheckSign implements CheckSignApi 
{
	public static final String TAG = "CheckSign";
	/**
	 * Fixed string returned unchanged by getSDKVersion.
	 */
	private final String sdkVersion = "ipp_1.5-phone-armeabi-eu";
	// Placeholder for the 32-byte encrypted key that the native layer decrypts.
	private final byte[] encryptedKey  = new byte[32];
	private boolean initialized = false;
	/**
	 * Passes a library path to the native layer on the first call only; afterwards IConst.isFrag
	 * stays true and later calls just log the flag. Because the flag is static, this state is
	 * shared by every CheckSign instance in the process.
	 */
	private void initSoPath(JNIMethod jniMethod)
	{
		Log.i(TAG, "isFrag=" + IConst.isFrag);
		if (!IConst.isFrag)
		{
			String path = "/system/lib/libc.so";
			Log.i(TAG, "path=" + path);
			jniMethod.ch_setSoPath(path);
			IConst.isFrag = true;
		}
	}
	/**
	 * Verifies a signature natively and copies only the result code into the returned entity,
	 * never any data. A digest of any length other than 32 bytes, or a signed message outside 1 to
	 * 1,699,999 bytes, yields 8198 without a native call.
	 */
	@Override
	public CryptEntity isSignRight(Context context, byte[] shaSignedMsg, byte[] signedMsg)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (shaSignedMsg.length != 32 || signedMsg.length <= 0 || signedMsg.length >= 1700000)
		{
			res.setCode(8198);
		}
		else
		{
			res.setCode(jniMethod.ch_rsa_app_verify_cloud(shaSignedMsg, signedMsg).getCode());
		}
		return res;
	}

	/**
	 * Joins the arrays in list order. The first pass sums their lengths so the output is allocated
	 * once, and the second copies each array at a running offset. For example, arrays of 3 and 2
	 * bytes give 5 bytes, with the second starting at offset 3. An empty list gives a zero-length
	 * array.
	 */
	private byte[] concatBytes(List<byte[]> byteList)
	{
		int totalLength = 0;
		for (byte[] byteTemp:byteList)
		{
			totalLength+=byteTemp.length;
		}
		byte[] ret = new byte[totalLength];
		int currentPtr = 0;
		for (byte[] byteTemp:byteList)
		{
			System.arraycopy(byteTemp, 0, ret, currentPtr, byteTemp.length);
			currentPtr+=byteTemp.length;
		}
		return ret;
	}
	/**
	 * Signs a message of 1 to 1,700,000 bytes natively, storing the code and the signature bytes.
	 * Null or out-of-range input gets 8198. Unlike the key-taking methods, it always calls
	 * initSoPath before the native call.
	 */
	@Override
	public CryptEntity sign(Context context, byte[] shaMsg)
	{		
		JNIMethod jniMethod = new JNIMethod();
		CryptEntity res = new CryptEntity();

		if (shaMsg != null && shaMsg.length > 0 && shaMsg.length <= 1700000)
		{
			initSoPath(jniMethod);			
			Result result = jniMethod.ch_get_rsa_sign(shaMsg);
			res.setCode(result.getCode());
			res.setSignedmsg(result.getData());
		}
		else
		{
			res.setCode(8198);
		}
		return res;
	}

	/**
	 * Looks only at the first character, so "{x" counts as JSON-like while " {" does not. A null
	 * or empty string returns false, because TextUtils.isEmpty treats both as empty.
	 */
	private boolean isJsonLike(String str)
	{
		if (TextUtils.isEmpty(str))
		{
			return false;
		}

		boolean ret = false;
		char firstBit = str.substring(0, 1).toCharArray()[0];
		if (firstBit == '{' || firstBit == '[')
		{
			ret = true;
		}
		return ret;
	}

	/**
	 * Checks that context is non-null and the message is 1 to 1,700,000 bytes (else 8198), and
	 * that the key is either null or exactly 16 bytes (else 12817).
	 */
	@Override
	public CryptEntity AesEncrypt(Context context, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length > 1700000 || msgBytes.length == 0)
		{
			res.setCode(8198);
			return res;
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		// A null key selects the native built-in key, so the native library path must be set
		// first.
		if (key == null)
		{
			initSoPath(jniMethod);			
		}
		return res;
	}

	/**
	 * Checks the ciphertext shape and the trailer before the key length, so a malformed message
	 * reports 8198 or 12817 even when the key is also wrong.
	 */
	@Override
	public CryptEntity AesDecrypt(Context context, byte[] msgBytes, byte[] key)
	{
		JNIMethod jniMethod = new JNIMethod();
		CryptEntity res = new CryptEntity();

		// The length must be whole 16-byte blocks plus a 4-byte trailer, with at least one block.
		// For example, 36 = 2*16+4 passes, while 32 fails because 32%16 is 0.
		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length > 1700000 || msgBytes.length < 20 || msgBytes.length%16 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "aesDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}
		return res;
	}

	/**
	 * Runs HttpsUtils.post on a new thread, then join() blocks the caller until that thread ends.
	 * Android refuses network calls on the main thread, so the post itself runs on the worker
	 * thread.
	 */
	@Override
	public String httpsWork(final Context context, final String url, final String parameters)
	{		
		// A one-element array lets the anonymous Runnable store its result, since captured locals
		// must be final.
		final String[] responseHolder = new String[1];
		try
		{
			Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						responseHolder[0] = HttpsUtils.post(context, url, parameters, "");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};

			Thread thread = new Thread(runnable);
			thread.start();
			thread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns null if the post threw, or if the wait was interrupted before the worker set the
		// result.
		return responseHolder[0];
	}
	/**
	 * TEA needs a 16-byte key, or null for the native built-in key. The native output goes into
	 * param and its code becomes the entity's code.
	 */
	@Override
	public CryptEntity TeaEncrypt(Context context, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length > 1700000)
		{
			res.setCode(8198);
			return res;
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		Result encryptResult = jniMethod.ch_tea_encrypt(msgBytes, key);
		res.setCode(encryptResult.getCode());
		res.setParam(encryptResult.getData());
		return res;
	}

	@Override
	public CryptEntity TeaDecrypt(Context context, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		// At least one 8-byte block plus the 4-byte trailer: 12, 20 and 28 pass, while 16 fails
		// because 16%8 is 0.
		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length < 12 || msgBytes.length > 1700000 || msgBytes.length%8 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "teaDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		Result decryptResult = jniMethod.ch_tea_decrypt(msgBytes, key);
		res.setCode(decryptResult.getCode());
		res.setParam(decryptResult.getData());
		return res;
	}

	/**
	 * Checks only that context and message are non-null and that the key is 1 to 1,700,000 bytes;
	 * the message length itself is not checked here.
	 */
	@Override
	public CryptEntity TeaIPPEncrypt(Context context, byte flag, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || key == null || key.length == 0 || key.length > 1700000 || msgBytes == null)
		{
			res.setCode(8198);
			return res;
		}

		initSoPath(jniMethod);		
		return res;
	}

	/**
	 * Needs context, and a message of 12 to 1,700,000 bytes, before checking the last byte.
	 */
	@Override
	public CryptEntity TeaIPPDecrypt(Context context, byte[] msgBytes)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length < 12 || msgBytes.length > 1700000)
		{
			res.setCode(8198);
			return res;
		}

		// The last byte must be 0 or 8 and fit the block layout of the message.
		int length = msgBytes.length;
		byte lastByte = msgBytes[length - 1];

		// Example: a length of 26 with last byte 8 gives 26-4-8-2 = 12, and 12%8 = 4, which
		// passes. A length of 22 with last byte 0 gives 16%8 = 0, so the result is 12817.
		if (4 == (length - 4 - lastByte - 2)%8 && (lastByte == 8 || lastByte == 0))
		{
			initSoPath(jniMethod);			
		}
		else
		{
			res.setCode(12817);
		}

		return res;
	}

	/**
	 * Blowfish takes an 8-byte key, or null for the built-in key. Otherwise it follows the same
	 * flow as TeaEncrypt.
	 */
	@Override
	public CryptEntity BlowfishEncrypt(Context context, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length > 1700000)
		{
			res.setCode(8198);
			return res;
		}

		if (key != null && key.length != 0x8)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		Result result = jniMethod.ch_blowfish_encrypt(msgBytes, key);
		res.setCode(result.getCode());
		res.setParam(result.getData());
		return res;
	}

	@Override
	public CryptEntity BlowfishDecrypt(Context context, byte[] msgBytes, byte[] key)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		// Same block rule as TeaDecrypt: 8-byte blocks plus a 4-byte trailer, with a minimum of 12
		// bytes.
		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length < 12 || msgBytes.length > 1700000 || msgBytes.length%8 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "blowfishDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}

		if (key != null && key.length != 0x8)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		Result result = jniMethod.ch_blowfish_decrypt(msgBytes, key);
		res.setCode(result.getCode());
		res.setParam(result.getData());
		return res;
	}

	/**
	 * Hashes natively and stores the digest in hash256. No initSoPath call is made on this path.
	 */
	@Override
	public CryptEntity Sha256Encrypt(Context context, byte[] msgBytes)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length > 1700000)
		{
			res.setCode(8198);
			return res;
		}

		Result result = jniMethod.ch_sha256(msgBytes);
		res.setCode(result.getCode());
		res.setHash256(result.getData());
		return res;
	}

	/**
	 * RSA-encrypts the text in chunks of 117 characters and returns the joined result Base64-encoded.
	 */
	private String rsaEncryptText(String strText)
	{
		String baseStr = null;
		int rsaTextLength = 117;
		List<byte[]> textList = new ArrayList<byte[]>();
		try
		{
			int keyLenth = strText.length();
			int num;
			// num works out to the ceiling of length/117. Example: 250 characters gives 250/117 =
			// 2 with remainder 16, so num is 3 and the chunks are [0,117), [117,234) and
			// [234,250). An empty string gives num 0, so nothing is encrypted and the result is
			// the Base64 of an empty array.
			if (keyLenth%rsaTextLength == 0)
			{
				num = keyLenth/rsaTextLength;
			}
			else if (keyLenth/rsaTextLength != 0)
			{
				if (keyLenth%rsaTextLength != 0)
				{
					num = keyLenth/rsaTextLength + 1;
				}
				else
				{
					num = 0;
				}
			}
			else
			{
				num = 1;
			}
			// The public key is parsed again from the embedded Base64 constant on every call.
			PublicKey key = RsaUtil.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDqAiWqHwXYxWGU3vMhK+tOfTDP8RkdH6EneWy2V2pM+a1fMLRkMhdOwBavhhw6fMlTbVmjKoh5QVJkL9A2p5s6ASPykKyZ9sKWo3P3jm4Mpvl0C6mQen9TnPSYI3TGuR6dkIrFpohjjr6Ye9SN44hp74aESr2Xe7I7vLaxBGyBpQIDAQAB");
			String[] strTextArray = new String[num];

			for (int i = 0; i < num; i++)
			{
				if (i < num - 1)
				{
					// Chunks are cut by character count, then each chunk is UTF-8 encoded before
					// RSA encryption.
					strTextArray[i] = strText.substring(i*117, i*117 + 117);
				}
				else if (i == num - 1)
				{
					strTextArray[i] = strText.substring(i*117);
				}
				byte[] toEncryptData = strTextArray[i].getBytes("UTF-8");
				byte[] cache = RsaUtil.encrypt(toEncryptData, key);
				textList.add(cache);
			}
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// If one of the caught exceptions stops the loop, the chunks encrypted so far are still
		// joined and encoded.
		byte[] bytesEncrypt = concatBytes(textList);
		baseStr = Base64Util.encode(bytesEncrypt);
		return baseStr;
	}

	/**
	 * RSA-encrypts the UTF-8 bytes of the text in chunks of 117 bytes and returns the joined result Base64-encoded.
	 */
	private String rsaEncryptUtf8Bytes(String strText)
	{
		String baseStr = null;
		int rsaTextLength = 117;
		List<byte[]> textList = new ArrayList<byte[]>();
		try
		{
			// Unlike rsaEncryptText, this version splits the UTF-8 bytes, so every chunk holds at
			// most 117 bytes whatever characters the text contains.
			byte[] strBytes = strText.getBytes("UTF-8");
			int keyLenth = strBytes.length;

			int num;
			if (keyLenth%rsaTextLength == 0)
			{
				num = keyLenth/rsaTextLength;
			}
			else if (keyLenth/rsaTextLength != 0)
			{
				if (keyLenth%rsaTextLength != 0)
				{
					num = keyLenth/rsaTextLength + 1;
				}
				else
				{
					num = 0;
				}
			}
			else
			{
				num = 1;
			}

			PublicKey key = RsaUtil.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDqAiWqHwXYxWGU3vMhK+tOfTDP8RkdH6EneWy2V2pM+a1fMLRkMhdOwBavhhw6fMlTbVmjKoh5QVJkL9A2p5s6ASPykKyZ9sKWo3P3jm4Mpvl0C6mQen9TnPSYI3TGuR6dkIrFpohjjr6Ye9SN44hp74aESr2Xe7I7vLaxBGyBpQIDAQAB");
			for (int i = 0; i < num; i++)
			{
				if (i < num - 1)
				{
					byte[] toEncryptData = new byte[rsaTextLength];
					for (int m = 0; m < rsaTextLength; m++)
					{
						toEncryptData[m] = strBytes[i*rsaTextLength + m];
					}
					byte[] cache = RsaUtil.encrypt(toEncryptData, key);
					textList.add(cache);
				}
				else if (i == num - 1)
				{
					// The final chunk takes the leftover bytes. Example: 250 bytes with i = 2
					// copies 250-234 = 16 bytes.
					byte[] toEncryptData = new byte[keyLenth - rsaTextLength*i];
					for (int m = 0; m < keyLenth - rsaTextLength*i; m++)
					{
						toEncryptData[m] = strBytes[i*rsaTextLength + m];
					}
					byte[] cache = RsaUtil.encrypt(toEncryptData, key);
					textList.add(cache);
				}
			}
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		byte[] bytesEncrypt = concatBytes(textList);
		baseStr = Base64Util.encode(bytesEncrypt);
		return baseStr;
	}

	/**
	 * Checks the big-endian length stored in the last four bytes against the padded data length.
	 */
	private boolean verifyLengthTrailer(byte[] data, String decMode)
	{
		boolean result = false;
		int dataLength = data.length;
		// Casting a byte to char and taking %256 yields its unsigned value: byte -1 becomes
		// 0xFFFF, and 0xFFFF%256 is 255. The four last bytes are then weighted big-endian, so 00
		// 00 00 1C reads as 28.
		long trailerData = (char) data[dataLength - 1]%256 + (char) data[dataLength - 2]%256*256 + (char) data[dataLength - 3]%256*65536
				+ (char) data[dataLength - 4]%256*16777216;

		// A trailer larger than the whole array fails at once. Any decMode other than the three
		// known names also leaves result false.
		if (trailerData > dataLength)
		{
			result = false;
		}
		else if (!decMode.equals("blowfishDecrypt") && !decMode.equals("teaDecrypt"))
		{
			if (decMode.equals("aesDecrypt"))
			{
				// For AES, the trailer gives the plain length. A multiple of 16 must equal the
				// data length minus 4, so 32 needs 36 bytes. Otherwise it is rounded up to the
				// next 16-byte block: 20 gives (1+1)*16+4 = 36.
				if (trailerData%16 == 0)
				{
					if (dataLength == trailerData + 4)
					{
						result = true;
					}
				}
				else if (((int)(trailerData/16+1))*16 + 4 == dataLength)
				{
					result = true;
				}
			}
		}
		else if (trailerData%8 == 0)
		{
			// For TEA and Blowfish the rule is the same with 8-byte blocks: 28 rounds up to
			// (3+1)*8+4 = 36 bytes, while 32 needs exactly 36.
			if (dataLength == trailerData + 4)
			{
				result = true;
			}
		}
		else if (((int)(trailerData/8+1))*8 + 4 == dataLength)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Applies the same context and 1 to 1,700,000-byte checks as AesEncrypt, then always sets the
	 * native library path.
	 */
	@Override
	public CryptEntity AesEncryptAndSha256(Context context, byte[] msgBytes)
	{	
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length > 1700000 || msgBytes.length == 0)
		{
			res.setCode(8198);
			return res;
		}

		initSoPath(jniMethod);		
		return res;
	}

	/**
	 * Applies the AesDecrypt block rule and trailer check, ignores hash256, and always sets the
	 * native library path.
	 */
	@Override
	public CryptEntity AesDecryptAndSha256(Context context, byte[] msgBytes, byte[] hash256)
	{
		JNIMethod jniMethod = new JNIMethod();
		CryptEntity res = new CryptEntity();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length > 1700000 || msgBytes.length < 20 || msgBytes.length%16 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "aesDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}

		initSoPath(jniMethod);		
		return res;
	}

	@Override
	public CryptEntity TeaEncryptAndSha256(Context context, byte[] msgBytes)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length > 1700000 || msgBytes.length == 0)
		{
			res.setCode(8198);
			return res;
		}

		initSoPath(jniMethod);		

		// Encrypts with the built-in key and hashes the plaintext, not the ciphertext. Only the
		// TEA code is reported, so a failed hash does not change the code.
		Result resultTea = jniMethod.ch_tea_encrypt(msgBytes, null);
		Result resultSha256 = jniMethod.ch_sha256(msgBytes);
		res.setCode(resultTea.getCode());
		res.setHash256(resultSha256.getData());
		res.setParam(resultTea.getData());
		return res;
	}

	/**
	 * Decrypts with the built-in key, hashes the plaintext, and accepts the result only if that
	 * digest equals hash256. The codes are 12804 when decryption fails, 4104 when hashing fails,
	 * and 4103 on a digest mismatch.
	 */
	@Override
	public CryptEntity TeaDecryptAndSha256(Context context, byte[] msgBytes, byte[] hash256)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length < 12 || msgBytes.length > 1700000 || msgBytes.length%8 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "teaDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}
		initSoPath(jniMethod);

		try
		{	
			Result resultTea = jniMethod.ch_tea_decrypt(msgBytes, null);
			if (resultTea.getCode() == 0)
			{
				Result sha256 = jniMethod.ch_sha256(resultTea.getData());
				if (sha256.getCode() == 0)
				{
					String newData = new String(sha256.getData());
					// Both digests are turned into Strings with the platform default charset
					// before comparing, so the comparison works on decoded characters, not raw
					// bytes.
					if (newData.equals(new String(hash256)))
					{
						res.setCode(resultTea.getCode());
						res.setParam(resultTea.getData());
						res.setHash256(sha256.getData());
					}
					else
					{
						res.setCode(4103);
					}
				}
				else
				{
					res.setCode(4104);
				}
			}
			else
			{
				res.setCode(12804);
			}
		}
		catch (Exception e)
		{
			// An exception here, such as a null hash256, leaves the code as it was when the
			// exception occurred.
			e.printStackTrace();
		}	

		return res;
	}

	/**
	 * Same flow as TeaEncryptAndSha256, but with Blowfish and the built-in key; the digest is
	 * taken over the plaintext.
	 */
	@Override
	public CryptEntity BlowfishEncryptAndSha256(Context context, byte[] msgBytes)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length > 1700000 || msgBytes.length == 0)
		{
			res.setCode(8198);
			return res;
		}
		initSoPath(jniMethod);		
		Result resultBlowfish = jniMethod.ch_blowfish_encrypt(msgBytes, null);
		Result resultSha256 = jniMethod.ch_sha256(msgBytes);
		res.setCode(resultBlowfish.getCode());
		res.setHash256(resultSha256.getData());
		res.setParam(resultBlowfish.getData());
		return res;
	}

	/**
	 * Same checks and code cascade as TeaDecryptAndSha256 (12804, 4104, 4103), using Blowfish
	 * decryption.
	 */
	@Override
	public CryptEntity BlowfishDecryptAndSha256(Context context, byte[] msgBytes, byte[] hash256)
	{
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || msgBytes == null || msgBytes.length == 0 || msgBytes.length < 12 || msgBytes.length > 1700000 || msgBytes.length%8 != 4)
		{
			res.setCode(8198);
			return res;
		}

		if (!verifyLengthTrailer(msgBytes, "blowfishDecrypt"))
		{
			res.setCode(12817);
			return res;    
		}
		initSoPath(jniMethod);
		try
		{	
			Result resultBlowfish = jniMethod.ch_blowfish_decrypt(msgBytes, null);
			if (resultBlowfish.getCode() == 0)
			{
				Result sha256 = jniMethod.ch_sha256(resultBlowfish.getData());
				if (sha256.getCode() == 0)
				{
					String newData = new String(sha256.getData());
					if (newData.equals(new String(hash256)))
					{
						res.setCode(resultBlowfish.getCode());
						res.setParam(resultBlowfish.getData());
						res.setHash256(sha256.getData());
					}
					else
					{
						res.setCode(4103);
					}
				}
				else
				{
					res.setCode(4104);
				}
			}
			else
			{
				res.setCode(12804);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	

		return res;
	}

	/**
	 * Encrypts with a 16-byte key, or null for the built-in key, using IConst.IV encoded in the
	 * platform default charset as the IV.
	 */
	@Override
	public CryptEntity AesEncryptWhite(Context context, byte[] encryptBytes,byte[] key) {
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();

		if (context == null || encryptBytes == null || encryptBytes.length > 1700000 || encryptBytes.length == 0)
		{
			res.setCode(8198);
			return res;
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		Result result = jniMethod.ch_aes_encrypt(encryptBytes,key, IConst.IV.getBytes());
		res.setCode(result.getCode());
		res.setParam(result.getData());
		return res;
	}

	@Override
	public CryptEntity AesDecryptWhite(Context context, byte[] decryptBytes,byte[] key) {
		JNIMethod jniMethod = new JNIMethod();
		CryptEntity res = new CryptEntity();

		// Requires whole 16-byte blocks with no trailer, so 16 and 32 pass while 20 fails.
		if (context == null || decryptBytes == null || decryptBytes.length == 0 || decryptBytes.length > 1700000 || decryptBytes.length < 16 || decryptBytes.length%16 != 0)
		{
			res.setCode(8198);
			return res;
		}

		if (key != null && key.length != 0x10)
		{
			res.setCode(12817);
			return res;
		}

		if (key == null)
		{
			initSoPath(jniMethod);			
		}

		try{
			Result result = jniMethod.ch_aes_decrypt(decryptBytes, key, IConst.IV.getBytes());
			res.setCode(result.getCode());
			res.setParam(result.getData());
			// A missing native code, or any exception, is reported as 12803.
			if(res.getCode() == null)
			{
				res.setCode(12803);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			res.setCode(12803);
		}
		return res;
	}
	/**
	 * Accepts only cmdType "W". It first decrypts the encryptedKey field natively with the
	 * built-in key, then uses that output as the AES key for the input. initSoPath must run before
	 * that first native call.
	 */
	@Override
	public CryptEntity AesEncryptWhite(Context context, byte[] in, String cmdType) {
		CryptEntity res = new CryptEntity();
		JNIMethod jniMethod = new JNIMethod();
		if (context == null || in == null || in.length > 1700000 || in.length == 0 || !cmdType.equals("W"))
		{
			res.setCode(8198);
			return res;
		}
		initSoPath(jniMethod);			
		Result encryptedKey = jniMethod.ch_aes_decrypt(this.encryptedKey, null, IConst.IV.getBytes());
		Result result = jniMethod.ch_aes_encrypt(in,encryptedKey.getData(), IConst.IV.getBytes());
		res.setCode(result.getCode());
		res.setParam(result.getData());
		return res;
	}
	@Override
	public CryptEntity AesDecryptWhite(Context context, byte[] in,String cmdType) {
		JNIMethod jniMethod = new JNIMethod();
		CryptEntity res = new CryptEntity();

		if (context == null || in == null || in.length == 0 || in.length > 1700000 || in.length < 16 || in.length%16 != 0 || !cmdType.equals("W"))
		{
			res.setCode(8198);
			return res;
		}
		try{
			initSoPath(jniMethod);			
			// Same key-unwrapping order as the encrypt variant. Here the whole sequence sits
			// inside the try, so an exception yields 12803.
			Result encryptedKey = jniMethod.ch_aes_decrypt(this.encryptedKey, null, IConst.IV.getBytes());
			Result result = jniMethod.ch_aes_decrypt(in, encryptedKey.getData(), IConst.IV.getBytes());
			res.setCode(result.getCode());
			res.setParam(result.getData());
			if(res.getCode() == null)
			{
				res.setCode(12803);
			}
		} catch(Exception e)
		{
			res.setCode(12803);
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * Same worker-thread and join pattern as httpsWork, but it posts through HttpHelper.postText
	 * and needs no Context. It returns null if the post threw or the wait was interrupted.
	 */
	public String netWork(final String url, final String parameters)
	{
		final String[] responseHolder = new String[1];
		try
		{
			Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						responseHolder[0] = HttpHelper.postText(url, parameters,"");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};

			Thread thread = new Thread(runnable);
			thread.start();
			thread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return responseHolder[0];
	}

	@Override
	public String getSDKVersion() 
	{
		return this.sdkVersion;
	}

	/**
	 * Same blocking pattern, using HttpsSingleUtil.post.
	 */
	@Override
	public String httpsSinglePost(final Context context, final String url, final String parameters)
	{	        
		final String[] responseHolder = new String[1];
		try
		{
			Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						responseHolder[0] = HttpsSingleUtil.post(context, url, parameters);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};

			Thread thread = new Thread(runnable);
			thread.start();
			thread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return responseHolder[0];
	}
}
