package com.braravex.iot.beans.me;

import java.util.List;

/**
 * One parent device with the devices under it in dataChild. The parent and the nested child class
 * declare the same fields, so a field added to one should be added to the other.
 */
public class DeviceGroupBean {

    /**
     * devid : 277
     * type : 3
     * productid : 82
     * productname : 路由器
     * category : 控制中心
     * categoryid : 0
     * linker :
     * nickname : 网联器20520
     * model : MD3320
     * onOff : 1
     * sn : 16a54a10d2024b0e45c0b3ed1f4eb200
     * online : 1
     */

    public String devid;
    /**
     * type, onOff and online are ints, so if they are never set they read 0, the same as an
     * explicit 0.
     */
    public int type;
    public String productid;
    public String productname;
    public String category;
    public String categoryid;
    public String linker;
    public String nickname;
    public String model;
    public int onOff;
    public String sn;
    public int online;

    /**
     * Null until assigned. It is not in the sample payload above.
     */
    public List<DeviceGroupBeanChild> dataChild;

    /**
     * isUpDown and isSlect are not in the sample payload and start false.
     */
    public boolean isUpDown;
    public boolean isSlect;

    public static class DeviceGroupBeanChild {
        /**
         * devid : 200
         * type : 1
         * productid : 16
         * productname : 智能开关
         * category : 智能面板
         * categoryid : 0
         * linker : 271
         * nickname : 2901
         * model : DJ4006S3W1
         * onOff : 0
         * sn : 8cf105040002b4040000004800003600
         * online : 1
         */

        public String devid;
        public int type;
        public String productid;
        public String productname;
        public String category;
        public String categoryid;
        public String linker;
        public String nickname;
        public String model;
        public int onOff;
        public String sn;
        public int online;
        /**
         * These two flags start false, as on the parent.
         */
        public boolean isUpDown;
        public boolean isSlect;
    }
}
