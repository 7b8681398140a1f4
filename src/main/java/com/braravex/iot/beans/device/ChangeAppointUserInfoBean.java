/*
 * Write-only holder: every field has a setter and none has a getter, so the values are read only
 * when the object is serialized to JSON. Fields never set stay null or 0.
 */
package com.braravex.iot.beans.device;

/**
 * 修改预约用户时间的锁指令 (method htlLockEditTime), sent as JSON through the linker.
 */
public class ChangeAppointUserInfoBean {
    private String method;
    private String deviceId;
    private String productId;
    private String userId;
    private String codeNumber;
    private int permission;
    private int time;
    private int count;

    public void setMethod(String method) { this.method = method; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setCodeNumber(String codeNumber) { this.codeNumber = codeNumber; }
    public void setPermission(int permission) { this.permission = permission; }
    public void setTime(int time) { this.time = time; }
    public void setCount(int count) { this.count = count; }
}
