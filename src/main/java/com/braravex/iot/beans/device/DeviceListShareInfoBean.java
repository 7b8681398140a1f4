/*
 * Mirrors the device-share reply in three levels: the reply holds devlist, each device entry holds
 * its share count and shareinfo, and each shareinfo row describes one share. Only getters exist,
 * so fields can only be filled reflectively, as a JSON parser does; a key missing from the reply
 * leaves its object field null and its int field 0.
 */
package com.braravex.iot.beans.device;

import java.util.List;

/**
 * 设备分享信息 (70047): {code, devlist:[{devid, euShare, sharenum, shareinfo:[...]}]}
 */
public class DeviceListShareInfoBean {
    private List<DevlistBean> devlist;

    public List<DevlistBean> getDevlist() {
        return devlist;
    }

    public static class DevlistBean {
        private String devid;
        private String euShare;
        /**
         * A separate count; nothing here ties it to the size of shareinfo.
         */
        private int sharenum;
        private List<ShareinfoBean> shareinfo;

        public String getDevid() { return devid; }
        public String getEuShare() { return euShare; }
        public int getSharenum() { return sharenum; }
        public List<ShareinfoBean> getShareinfo() { return shareinfo; }

        /**
         * flag 1 = accepted, otherwise waiting; semail is the account shared with, suid its user id.
         */
        public static class ShareinfoBean {
            private String devid;
            private String email;
            private int flag;
            private String id;
            private String linkerid;
            private String semail;
            private String suid;
            private String uid;

            public String getDevid() { return devid; }
            public String getEmail() { return email; }
            public int getFlag() { return flag; }
            public String getId() { return id; }
            public String getLinkerid() { return linkerid; }
            public String getSemail() { return semail; }
            public String getSuid() { return suid; }
            public String getUid() { return uid; }
        }
    }
}
