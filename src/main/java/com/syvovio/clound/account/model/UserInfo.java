/*
 * Write-only model that HttpDataProvider.updateUserInfo merges into the info/update body.
 */
package com.syvovio.clound.account.model;

/**
 * 修改用户信息时提交的内容
 */
public class UserInfo {
	private String realName;

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
