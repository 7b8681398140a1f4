package com.braravex.iot.beans.device;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的设备列表 {code, devlist:[...]}
 */
public class DeviceFromServerBaseBean implements Serializable {
    private String code;
    private List<DevlistBean> devlist;

    public String getCode() {
        return code;
    }

    public List<DevlistBean> getDevlist() {
        return devlist;
    }

    /**
     * linker is the gateway id (a gateway's own devid); euShare is non-empty for a device shared
     * to me; state holds the last device status object, e.g. {"devsensitivity":"01"}.
     */
    public static class DevlistBean implements Serializable {
        private String devid;
        private String nickname;
        private String productid;
        private String category;
        private int online;
        private String linker;
        private String sn;
        private String swver;
        private String euShare;
        private Object state;

        public String getDevid() { return devid; }
        public String getNickname() { return nickname; }
        public String getProductid() { return productid; }
        public String getCategory() { return category; }
        public int getOnline() { return online; }
        public void setOnline(int online) { this.online = online; }
        public String getLinker() { return linker; }
        public String getSn() { return sn; }
        public String getSwver() { return swver; }
        public String getEuShare() { return euShare; }
        public Object getState() { return state; }
    }
}
