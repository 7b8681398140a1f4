/*
 * Holds a device's name, group and selection flag; name and group have no setters, so only the
 * flag changes here.
 */
package com.braravex.iot.beans;

/**
 * A row of the device selection dialog.
 */
public class DeviceSelectBean {
    private String deviceName;
    private String deviceGroup;
    private boolean selected;

    public String getDeviceName() { return deviceName; }
    public String getDeviceGroup() { return deviceGroup; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
