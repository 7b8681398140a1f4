/*
 * Mirrors the nested bind request: the top object holds a system part and a request part, and the
 * request holds the device and the user. Every class has setters only and no getters, so its
 * values are read only when the tree is serialized. Parts are linked by reference, so they can be
 * filled in any order, and any part left unset stays null.
 */
package com.braravex.iot.beans.device;

/**
 * 绑定设备请求 {system:{ipp, key}, request:{device:{devid, sn, swver, hwver, mac, productid}, user:{token}}}
 */
public class DeviceBindBean {
    private SystemBean system;
    private RequestBean request;

    public void setSystem(SystemBean system) { this.system = system; }
    public void setRequest(RequestBean request) { this.request = request; }

    /**
     * Static nested classes, so each part can be created without an instance of the enclosing
     * class.
     */
    public static class SystemBean {
        private String ipp;
        private String key;

        public void setIpp(String ipp) { this.ipp = ipp; }
        public void setKey(String key) { this.key = key; }
    }

    public static class RequestBean {
        private DeviceBean device;
        private UserBean user;

        public void setDevice(DeviceBean device) { this.device = device; }
        public void setUser(UserBean user) { this.user = user; }

        /**
         * Nested one level deeper because it sits under request.device in the JSON.
         */
        public static class DeviceBean {
            private String devid;
            private String sn;
            private String swver;
            private String hwver;
            private String mac;
            private String productid;

            public void setDevid(String devid) { this.devid = devid; }
            public void setSn(String sn) { this.sn = sn; }
            public void setSwver(String swver) { this.swver = swver; }
            public void setHwver(String hwver) { this.hwver = hwver; }
            public void setMac(String mac) { this.mac = mac; }
            public void setProductid(String productid) { this.productid = productid; }
        }

        public static class UserBean {
            private String token;

            public void setToken(String token) { this.token = token; }
        }
    }
}
