/*
 * Immutable pair of a status code and output bytes. JNIMethod passes null data with every non-zero
 * code.
 */
package com.syvovio.util;

/**
 * 加解密结果：返回码（0为成功）和数据
 */
public class Result {
	private final int code;
	private final byte[] data;

	public Result(int code, byte[] data) {
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public byte[] getData() {
		return data;
	}
}
