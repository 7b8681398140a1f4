/*
 * Read-only server error message; code is numeric, while info and des are text.
 */
package com.syvovio.clound.account.model;

/**
 * 服务器错误消息 {code, info, des}
 */
public class ErrorResponse {
	private int code;
	private String info;
	private String des;

	public int getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}

	public String getDes() {
		return des;
	}
}
