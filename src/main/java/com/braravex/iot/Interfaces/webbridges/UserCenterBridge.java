/*
 * Turns account actions from page JavaScript (profile, email registration and codes, password
 * reset and change, post-register and logout) into JsToJavaInterface.fromJs events. Each method
 * packs its string arguments into a new map with the callback name and forwards it, and replies go
 * back through that callback rather than a return value. In several methods the key names differ
 * from the argument names, so the receiver must read the keys used here.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * User center 接口
 */
public class UserCenterBridge {
    /**
     * Shared receiver; when it is null, every call is dropped without notice.
     */
    private JsToJavaInterface jsToJavaInterface;

    public UserCenterBridge(JsToJavaInterface jsToJavaInterface) {
        this.jsToJavaInterface = jsToJavaInterface;
    }

    //获取用户的基本信息
    @JavascriptInterface
    public void getUserInfo(String callbackName) {
        Map<String, Object> result = new HashMap<>();
        result.put("callBackName", callbackName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.GetUserInfo, result);
        }
    }

    //用户注册
    @JavascriptInterface
    public void registerWithEmail(String email, String password, String authCode, String callbackName) {
        // authCode is stored as "verifyCode", the same key that verifyAuthCode uses, and the
        // password is passed on as given.
        Map<String, Object> result = new HashMap<>();
        result.put("callBackName", callbackName);
        result.put("email", email);
        result.put("password", password);
        result.put("verifyCode", authCode);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.RegisterWithEmail, result);
        }
    }

    //获取邮箱验证码
    @JavascriptInterface
    public void getEmailAuthcode(String email, String callbackName) {
        Map<String, Object> result = new HashMap<>();
        result.put("callBackName", callbackName);
        result.put("email", email);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.GetEmailAuthcode, result);
        }
    }

    //判断邮箱是否已经注册过
    @JavascriptInterface
    public void isExistedEmail(String email, String callbackName) {
        Map<String, Object> result = new HashMap<>();
        result.put("callBackName", callbackName);
        result.put("email", email);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.IsExistedEmail, result);
        }
    }

    /**
     * Sends the new real name as given, with no empty or length check here.
     */
    @JavascriptInterface
    public void setUserRealName(String userRealName, String callbackName) {
        Map<String, Object> result = new HashMap<>();
        result.put("callBackName", callbackName);
        result.put("userRealName", userRealName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.SetUserRealName, result);
        }
    }

    //验证邮箱验证码是否正确
    @JavascriptInterface
    public void verifyAuthCode(String email, String verifyCode, String callBack) {
        // Uses the same keys as registration minus the password: email, callBackName and
        // verifyCode.
        Map<String, Object> result = new HashMap<>();
        result.put("email", email);
        result.put("callBackName", callBack);
        result.put("verifyCode", verifyCode);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.VerifyAuthCode, result);
        }
    }

    //重置密码
    @JavascriptInterface
    public void resetPassword(String email, String authcode, String newpassword, String callbackName) {
        // The code goes under "authorCode", not "verifyCode" as in verifyAuthCode, so reset
        // handlers read a different key.
        Map<String, Object> result = new HashMap<>();
        result.put("email", email);
        result.put("authorCode", authcode);
        result.put("newPassword", newpassword);
        result.put("callBackName", callbackName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ResetPassword, result);
        }
    }


    //修改密码
    @JavascriptInterface
    public void updatePassword(String oldPassword, String newPassword, String callbackName) {
        // The old password is sent under "password" and the new one under "newPassword", and no
        // comparison between them happens here.
        Map<String, Object> result = new HashMap<>();
        result.put("password", oldPassword);
        result.put("newPassword", newPassword);
        result.put("callBackName", callbackName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.UpdatePassword, result);
        }
    }

    /**
     * Takes no arguments and passes a null map, so the RegisterOkAndGoMain handler must not read
     * jsParams, and JavaScript gets no callback.
     */
    @JavascriptInterface
    public void registerOkAndGoMaiVc() {
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.RegisterOkAndGoMain, null);
        }
    }

    /**
     * Follows the same null-map pattern as registerOkAndGoMaiVc and forwards the LoginOut event
     * id.
     */
    @JavascriptInterface
    public void logout() {
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.LoginOut, null);
        }
    }
}
