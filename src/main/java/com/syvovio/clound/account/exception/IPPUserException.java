/*
 * Checked exception that keeps an error code and message apart while its standard message joins
 * them, e.g. "9018" and "输入参数错误" give "9018:输入参数错误".
 */
package com.syvovio.clound.account.exception;

public class IPPUserException extends Exception{


	private static final long serialVersionUID = 1L;
	private String exceptionId;
	private String exceptionMg;
	public IPPUserException(String code, String msg) {
		super(code + ":" + msg);
		this.exceptionId = code;
		this.exceptionMg = msg;
	}
	public String getExceptionId() {
		return exceptionId;
	}
	
	public String getExceptionMsg() {
		return exceptionMg;
	}
	
	
	
}
