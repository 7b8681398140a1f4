/*
 * Basic user info response; only the icon URL is exposed.
 */
package com.syvovio.clound.account.model;

/**
 * 用户基本信息
 */
public class UserInfoResponse {
	private String iconURL;

	public String getIconURL() {
		return iconURL;
	}
}
