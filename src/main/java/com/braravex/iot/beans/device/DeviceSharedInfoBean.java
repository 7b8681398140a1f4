/*
 * Plain holder for one share record of a device: the same eight fields as
 * MyDeviceForShareBean.ShareinfoBean plus userName, held behind accessors with no logic of their
 * own.
 */
package com.braravex.iot.beans.device;

/**
 * One user a device is shared with (row of SharedDeviceDetailAdapter).
 */
public class DeviceSharedInfoBean {
    private String userName;
    private String devid;
    private String email;
    private int flag;
    private String id;
    private String linkerid;
    private String semail;
    private String suid;
    private String uid;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDevid() { return devid; }
    public void setDevid(String devid) { this.devid = devid; }
    /**
     * email, flag, id and uid have setters but no getters, so code can fill them here yet cannot
     * read them back through this class; ShareinfoBean exposes all four.
     */
    public void setEmail(String email) { this.email = email; }
    public void setFlag(int flag) { this.flag = flag; }
    public void setId(String id) { this.id = id; }
    public String getLinkerid() { return linkerid; }
    public void setLinkerid(String linkerid) { this.linkerid = linkerid; }
    public String getSemail() { return semail; }
    public void setSemail(String semail) { this.semail = semail; }
    public String getSuid() { return suid; }
    public void setSuid(String suid) { this.suid = suid; }
    public void setUid(String uid) { this.uid = uid; }
}
