/*
 * Reports an AP receive outcome: success passes SSID, password, IP, port and device id as strings,
 * and failure passes nothing.
 */
package com.braravex.iot.Interfaces;

public interface ApReceiceCallBack {
    void apReceiveSuccess(String ssid, String pwd, String ip, String port, String deviceId);
    void apReceiveFail();
}
