/*
 * Collects string constants for error codes, status codes, Chinese error messages, and a result
 * key with its ok and error values.
 */
package com.syvovio.common;

public class ResultConstants {
	
	
	/**
	 * Codes are kept as strings with seven digits after 0x, while CryptEntity.setCode yields
	 * unpadded lowercase hex such as 0x2000 for 8192, so the two forms are not equal as strings.
	 */
	public static final String errorCode0002000 = "0x0002000";
	// 从可信平台获取公钥失败，请检查网络连接，或者可信平台没有待查询的公钥
	public static final String chineseMessageOne = "从可信平台获取公钥失败，请检查网络连接，或者可信平台没有待查询的公钥";
	// 系统使用JSON出错
	public static final String chineseMessageTwo = "系统使用JSON出错";
	
	public static final String errorCode0002001 = "0x0002001";
	public static final String errorCode0002002 = "0x0002002";
	public static final String errorCode0002003 = "0x0002003";
	public static final String errorCode0002004 = "0x0002004";
	public static final String errorCode0002005 = "0x0002005";
	public static final String errorCode0002006 = "0x0002006";
	public static final String errorCode0002007 = "0x0002007";
	public static final String errorCode0002008 = "0x0002008";
	public static final String errorCode0002009 = "0x0002009";
	public static final String errorCode0002010 = "0x0002010";

	public static final String statusCode10000 = "10000";
	public static final String statusCode20000 = "20000";
	public static final String statusCode20001 = "20001";


	/**
	 * Key and values for a result entry, for example result mapped to ok or to error.
	 */
	public static final String resultKey = "result";
	public static final String okValue = "ok";
	public static final String errorValue = "error";
}
