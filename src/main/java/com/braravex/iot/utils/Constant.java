/*
 * Holds app-wide values: a mutable push-token string and the three fixed sensitivity levels that
 * CommonUtil.showSensitivity compares against.
 */
package com.braravex.iot.utils;

/**
 * 全局常量
 */
public class Constant {
    /**
     * FCM推送token，登录上报时带上
     */
    public static String FcmToken = "";
    /**
     * 位移传感器灵敏度：低/中/高，数值越小越灵敏
     */
    public static final int sensitivityLow = 40;
    public static final int sensitivityMiddle = 20;
    public static final int sensitivityHigh = 10;
}
