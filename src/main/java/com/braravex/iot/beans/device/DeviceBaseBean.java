/*
 * Describes one addable device type; deviceIcon holds an Android resource id, so it is meaningful
 * only within this app's resources.
 */
package com.braravex.iot.beans.device;

/**
 * 可添加的设备类型: icon resource, name and product id.
 */
public class DeviceBaseBean {
    private int deviceIcon;
    private String deviceName;
    private String productId;

    public int getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(int deviceIcon) { this.deviceIcon = deviceIcon; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
