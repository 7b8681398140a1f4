/*
 * Decodes a hex character array into bytes, two characters per byte, with the high digit first.
 */
package com.syvovio.util;

public class Hex {
	/**
	 * 十六进制字符转字节，字符数须为偶数
	 */
	public static byte[] decodeHex(char[] data) {
		if ((data.length & 1) != 0) {
			throw new IllegalArgumentException("Odd number of characters.");
		}
		byte[] out = new byte[data.length / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(data[2 * i], 16);
			int lo = Character.digit(data[2 * i + 1], 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("Illegal hexadecimal character at index " + 2 * i);
			}
			// For example, the characters 1, a, F, 0 give 0x1A and 0xF0. Character.digit accepts
			// both upper and lower case.
			out[i] = (byte) (hi << 4 | lo);
		}
		return out;
	}
}
