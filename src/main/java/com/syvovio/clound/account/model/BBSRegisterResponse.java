/*
 * Holds the openId and token returned by the forum register and login calls, read through getters.
 */
package com.syvovio.clound.account.model;

/**
 * 论坛注册/登录返回 {openId, token}
 */
public class BBSRegisterResponse {
	private String openId;
	private String token;

	public String getOpenId() {
		return openId;
	}

	public String getToken() {
		return token;
	}
}
