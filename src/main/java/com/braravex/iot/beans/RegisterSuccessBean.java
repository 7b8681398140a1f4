/*
 * Serializable, so the account can be put whole into an Intent extra or Bundle; all four fields
 * are plain strings with getters and setters and no validation.
 */
package com.braravex.iot.beans;

import java.io.Serializable;

/**
 * 注册成功后交给登录页的账号信息
 */
public class RegisterSuccessBean implements Serializable {
    private String userAccount;
    private String userPassword;
    private String openId;
    private String token;

    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
    public String getUserPassword() { return userPassword; }
    public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
