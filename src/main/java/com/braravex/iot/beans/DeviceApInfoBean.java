package com.braravex.iot.beans;

import java.io.Serializable;

/**
 * 配网信息: the home Wi-Fi (ssid, password) and the hub's id, passed along the connect screens.
 */
public class DeviceApInfoBean implements Serializable {
    private String ssid;
    private String password;
    private String deviceId;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
