/*
 * Serializable record of one device shown on the home screen. It holds the identifiers, type,
 * product ID, name, serial number, linker ID, version, power value, online state and a flag for
 * whether the device is shared. Because it is Serializable, it can be passed whole between
 * components, for example in an Intent extra.
 */
package com.braravex.iot.beans;

import java.io.Serializable;

public class HomeDeviceInfoBean implements Serializable {

    private String DeviceType;
    private String DeviceId;
    private String DeviceProductId;
    private String DeviceName;
    /**
     * Read through isOnlin and written through setOnlin; it defaults to false until set.
     */
    private boolean isOnlin;
    private String LinkerId;
    private String DeviceSn;
    /**
     * Primitive int, so it reads 0 rather than null when it has never been set.
     */
    private int power;
    private String deviceVersion;
    /**
     * False by default; setShareDevice marks the device as shared.
     */
    private boolean isShareDevice;

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getDeviceProductId() {
        return DeviceProductId;
    }

    public void setDeviceProductId(String deviceProductId) {
        DeviceProductId = deviceProductId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public boolean isOnlin() {
        return isOnlin;
    }

    public void setOnlin(boolean onlin) {
        isOnlin = onlin;
    }

    public String getLinkerId() {
        return LinkerId;
    }

    public void setLinkerId(String linkerId) {
        LinkerId = linkerId;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public void setShareDevice(boolean shareDevice) {
        isShareDevice = shareDevice;
    }
}
