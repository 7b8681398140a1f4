/*
 * Serializable value object for one credential of a lock user. It joins who the user is (name,
 * device, lock-side id, permission, manager and appointment flags) with an appointment user's
 * schedule and the credential's kind, description and creation times. It has accessors only and no
 * logic.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;
import java.util.List;

/**
 * One passcode or fingerprint of a lock user. userId is the lock's "datas" id (XXYY),
 * infoType 1 = fingerprint, 2 = passcode; appoint users carry excute_times and type
 * (1 dates, 0 time window).
 */
public class DeviceUserDetailBean implements Serializable {
    private String userName;
    private String devid;
    private String userId;
    private String permission;
    private boolean appoint;
    private boolean manager;
    /**
     * Stored by reference as given, with no copy; for the bean to serialize, the list passed in
     * must itself be serializable, as ArrayList is.
     */
    private List<String> excute_times;
    /**
     * Defaults to 0, the time-window case, when an appointment user is built without setType.
     */
    private int type;
    /**
     * Starts at 0, which is neither fingerprint nor passcode, until setInfoType runs.
     */
    private int infoType;
    private String description;
    private String fingerprintCreatTime;
    private String passwordCreatTime;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDevid() { return devid; }
    public void setDevid(String devid) { this.devid = devid; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }
    public boolean isAppoint() { return appoint; }
    public void setAppoint(boolean appoint) { this.appoint = appoint; }
    /**
     * manager can be written but has no getter, so it cannot be read back through this class.
     */
    public void setManager(boolean manager) { this.manager = manager; }
    public List<String> getExcute_times() { return excute_times; }
    public void setExcute_times(List<String> excute_times) { this.excute_times = excute_times; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getInfoType() { return infoType; }
    public void setInfoType(int infoType) { this.infoType = infoType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getFingerprintCreatTime() { return fingerprintCreatTime; }
    public void setFingerprintCreatTime(String fingerprintCreatTime) { this.fingerprintCreatTime = fingerprintCreatTime; }
    public String getPasswordCreatTime() { return passwordCreatTime; }
    public void setPasswordCreatTime(String passwordCreatTime) { this.passwordCreatTime = passwordCreatTime; }
}
