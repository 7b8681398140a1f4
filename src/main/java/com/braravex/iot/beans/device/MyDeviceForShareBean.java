/*
 * Serializable model of one device in the share screens: its name, product, device and linker ids,
 * how many users it is shared with, whether it is mine or which user shared it, and the list of
 * share records. Every nested type is Serializable, so the whole graph can travel in a Bundle or
 * Intent extra; there are accessors only.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;
import java.util.List;

/**
 * A device in the share screens: my own (myDevice) or shared to me by shareUserId.
 */
public class MyDeviceForShareBean implements Serializable {
    private String deviceName;
    private String productId;
    private String deviceId;
    private String linkerId;
    /**
     * Kept apart from shareinfoBeanList and not derived from it, so nothing here keeps the two
     * equal; code that changes one should change the other.
     */
    private int sharedCount;
    /**
     * Defaults to false, so a bean built without setMyDevice reads as shared to me.
     */
    private boolean myDevice;
    private String shareUserId;
    /**
     * Held by reference; the list instance must be serializable, as ArrayList is, or serializing
     * the bean fails.
     */
    private List<ShareinfoBean> shareinfoBeanList;

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getLinkerId() { return linkerId; }
    public void setLinkerId(String linkerId) { this.linkerId = linkerId; }
    public int getSharedCount() { return sharedCount; }
    public void setSharedCount(int sharedCount) { this.sharedCount = sharedCount; }
    public boolean isMyDevice() { return myDevice; }
    public void setMyDevice(boolean myDevice) { this.myDevice = myDevice; }
    public String getShareUserId() { return shareUserId; }
    public void setShareUserId(String shareUserId) { this.shareUserId = shareUserId; }
    public List<ShareinfoBean> getShareinfoBeanList() { return shareinfoBeanList; }
    public void setShareinfoBeanList(List<ShareinfoBean> shareinfoBeanList) { this.shareinfoBeanList = shareinfoBeanList; }

    /**
     * Same eight fields as DeviceSharedInfoBean without userName, but here all of them have
     * getters.
     */
    public static class ShareinfoBean implements Serializable {
        private String devid;
        private String email;
        private int flag;
        private String id;
        private String linkerid;
        private String semail;
        private String suid;
        private String uid;

        public String getDevid() { return devid; }
        public void setDevid(String devid) { this.devid = devid; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getLinkerid() { return linkerid; }
        public void setLinkerid(String linkerid) { this.linkerid = linkerid; }
        public String getSemail() { return semail; }
        public void setSemail(String semail) { this.semail = semail; }
        public String getSuid() { return suid; }
        public void setSuid(String suid) { this.suid = suid; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
    }
}
