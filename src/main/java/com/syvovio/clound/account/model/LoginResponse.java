/*
 * Plain holder for a login response's openId and token, each null until set.
 */
package com.syvovio.clound.account.model;

public class LoginResponse {
	private String openId;
	private String token;
	public void setopenId(String str){
		openId = str;
	}
	public String getopenId(){
		return openId;
	}
	public void settoken(String str){
		token = str;
	}
	public String gettoken(){
		return token;
	}
}
