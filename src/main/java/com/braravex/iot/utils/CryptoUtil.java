/*
 * Encrypts request text and decrypts response text with one fixed AES key and IV, carrying the
 * ciphertext as Base64 text. A new Cipher is built for every call, so the shared singleton keeps
 * no cipher state between calls. Both directions catch every exception, log it and return the
 * input unchanged.
 */
package com.braravex.iot.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App接口报文的AES加解密：AES/CBC/PKCS5Padding，密钥与IV为下面两个16字节ASCII常量，
 * 明文按UTF-8编码，密文以Base64(NO_WRAP，标准字母表)文本传输。
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "BraravexIotKey01".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "BraravexIotIv001".getBytes(StandardCharsets.UTF_8);

    private static CryptoUtil cryptoUtil;

    public static CryptoUtil getInstance() {
        if (cryptoUtil == null) {
            cryptoUtil = new CryptoUtil();
        }
        return cryptoUtil;
    }

    /**
     * A Cipher is stateful and not thread-safe; creating one per call lets encrypt and decrypt
     * calls run independently.
     */
    private Cipher getCipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /**
     * 请求体加密
     */
    public String encryption(String text) {
        try {
            // The text is UTF-8 encoded first, and PKCS5 padding rounds up to the next 16-byte
            // block; e.g. 20 bytes become 32 bytes, which is 44 Base64 characters.
            byte[] data = getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.getInstance().e("crypto", "加密失败:" + e.getMessage());
            return text;
        }
    }

    /**
     * 响应体解密；不是密文时原样返回
     */
    public String decrypt(String text) {
        try {
            // trim drops surrounding whitespace and newlines; input that is not valid Base64, or
            // that decodes to a length that is not a multiple of 16, fails and falls into the
            // catch.
            byte[] data = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.getInstance().e("crypto", "解密失败:" + e.getMessage());
            return text;
        }
    }
}
