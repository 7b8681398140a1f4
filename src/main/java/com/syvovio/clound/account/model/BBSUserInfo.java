/*
 * Forum user data sent as the bbs/sync body; Gson writes phone under its field name.
 */
package com.syvovio.clound.account.model;

/**
 * 迁移的论坛用户基本信息
 */
public class BBSUserInfo {
	private String phone;

	public String getPhone() {
		return phone;
	}
}
