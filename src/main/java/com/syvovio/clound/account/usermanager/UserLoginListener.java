package com.syvovio.clound.account.usermanager;

/**
 * 用户登录状态监听
 */
public interface UserLoginListener {
    /**用户登录成功回调函数
     * @param s 接口返回参数（待定）
     *
     */
    void userLoginListener(String s);
    /**
     * 用户注销回调函数
     */
    void userLogoutListener();
    /**
     * 用户注销函数
     */
   void usercancellationListener();
}
