/*
 * Mutable serializable record for one user of a device, holding identifiers (userName, userId,
 * devId, linkerId), credential-related strings, two counts, permission and creation-time strings,
 * and several boolean flags. Every accessor only stores or returns its field, so nothing here
 * validates, parses or keeps values consistent with each other. creatTime, for example, stays a
 * String and is never read as a date.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class DeviceUserBean implements Serializable {
    private String userName;
    private String fingerprint;
    private String password;
    private String userId;
    /**
     * passwordCount and fingerprintCount are independent ints with no link to the password and
     * fingerprint strings, and nothing in this class keeps them in step.
     */
    private int passwordCount;
    private int fingerprintCount;
    private String userFlag;
    /**
     * Each boolean starts false, so a new instance is not an appoint user, not otc, not a manager
     * and not overdue until the matching setter is called.
     */
    private boolean isAppointUser;
    private boolean isOtc;
    private String devId;
    private String datas;
    private String linkerId;
    private boolean isManager;
    private String permission;
    private String creatTime;
    private boolean appointIsBeOverdue;
    /**
     * type starts at -1, so an instance whose type was never set reads -1 rather than 0.
     */
    private int type=-1;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPasswordCount() {
        return passwordCount;
    }

    public void setPasswordCount(int passwordCount) {
        this.passwordCount = passwordCount;
    }

    public int getFingerprintCount() {
        return fingerprintCount;
    }

    public void setFingerprintCount(int fingerprintCount) {
        this.fingerprintCount = fingerprintCount;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public boolean isAppointUser() {
        return isAppointUser;
    }

    public void setAppointUser(boolean appointUser) {
        isAppointUser = appointUser;
    }

    public boolean isOtc() {
        return isOtc;
    }

    public void setOtc(boolean otc) {
        isOtc = otc;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public String getLinkerId() {
        return linkerId;
    }

    public void setLinkerId(String linkerId) {
        this.linkerId = linkerId;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * The is prefix sits on a field whose name already begins with appoint, so under JavaBeans
     * rules the property name is appointIsBeOverdue.
     */
    public boolean isAppointIsBeOverdue() {
        return appointIsBeOverdue;
    }

    public void setAppointIsBeOverdue(boolean appointIsBeOverdue) {
        this.appointIsBeOverdue = appointIsBeOverdue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
