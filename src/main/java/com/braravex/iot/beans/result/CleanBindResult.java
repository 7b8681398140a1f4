/*
 * Adds a device serial number string to the fields inherited from BaseResult.
 */
package com.braravex.iot.beans.result;

public class CleanBindResult extends BaseResult {

    String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
}
