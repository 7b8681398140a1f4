package com.braravex.iot.beans.device;

/**
 * 锁/设备开关状态 (40002): {code, onoff, status}; status is a JSON object string (smoke, infrared).
 */
public class LockSwitchStateBean {
    private String code;
    private int onoff;
    private String status;

    public String getCode() { return code; }
    public int getOnoff() { return onoff; }
    public String getStatus() { return status; }
}
