/*
 * Carries the result of a crypto call: a hex status code with its symbolic message, plus byte
 * arrays named param, hash256 and signedmsg.
 */
package com.syvovio.entity;

import com.syvovio.common.ErrorMessages;

import java.util.Arrays;

public class CryptEntity {
	private String code;
	private String msg;
	private byte [] param;
	private byte [] hash256;
	private byte [] signedmsg;

	public String getCode() {
		return code;
	}

	/**
	 * Sets code and msg together, and msg has no setter of its own: 8193 gives msg
	 * CH_ERROR_NETWORK and code 0x2001, while -1 gives two's-complement hex 0xffffffff.
	 */
	public void setCode(int code) {
		this.msg = ErrorMessages.describeErrorCode(code);
		this.code = "0x" + Integer.toHexString(code);
	}

	public String getMsg() {
		return msg;
	}

	public byte[] getParam() {
		return param;
	}

	public void setParam(byte[] param) {
		this.param = param;
	}

	public byte[] getHash256() {
		return hash256;
	}

	public void setHash256(byte[] hash256) {
		this.hash256 = hash256;
	}

	public byte[] getSignedmsg() {
		return signedmsg;
	}

	public void setSignedmsg(byte[] signedmsg) {
		this.signedmsg = signedmsg;
	}

	@Override
	public String toString() {
		return "CryptEntity [code=" + code + ", msg=" + msg + ", param=" + Arrays.toString(param) + ", hash256="
				+ Arrays.toString(hash256) + ", signedmsg=" + Arrays.toString(signedmsg) + "]";
	}


}
