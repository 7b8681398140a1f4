/*
 * Status code and message in public fields; getmsg only returns msg.
 */
package com.syvovio.clound.account.model;

/**
 * HTTP状态码和返回内容；也是BaseMsg中result的结构 {code, msg}
 */
public class HttpBaseStats {
	public int code;
	public String msg;

	public String getmsg() {
		return msg;
	}
}
