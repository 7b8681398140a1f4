/*
 * Read-only user detail fields from the server; each getter returns its field, which stays null
 * when the response lacks that key.
 */
package com.syvovio.clound.account.model;

/**
 * 用户详细信息
 */
public class UserDetialResponse {
	private String realName;
	private String nickName;
	private String phone;
	private String iconURL;
	private String email;

	public String getRealName() {
		return realName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String getIconURL() {
		return iconURL;
	}

	public String getEmail() {
		return email;
	}
}
