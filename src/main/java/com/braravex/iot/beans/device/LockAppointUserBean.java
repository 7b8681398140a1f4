/*
 * Read-only shape of the appointment-user reply: a list of per-slot entries, each naming the lock
 * user (datas, name, devid, linkerid), its permission and code number, and the slot's timing and
 * flags. There are no setters or constructors, so values get in only by deserialization or
 * reflection.
 */
package com.braravex.iot.beans.device;

import java.util.List;

/**
 * 预约用户 (40013): {code, doorAppoint:[...]}. Each entry is one time slot of a user: exec_time
 * (start, ms), time (duration), isEffective; type 1 = dates, otherwise a time window.
 */
public class LockAppointUserBean {
    /**
     * Stays null if the reply carries no doorAppoint, so check before iterating.
     */
    private List<DoorAppointBean> doorAppoint;

    public List<DoorAppointBean> getDoorAppoint() {
        return doorAppoint;
    }

    public static class DoorAppointBean {
        private String datas;
        private String name;
        private String devid;
        private String linkerid;
        private int devpermission;
        private String codeNumber;
        private int type;
        /**
         * The start is a String, so it must be parsed to a long before date arithmetic, while the
         * duration in time is already an int.
         */
        private String exec_time;
        private int time;
        private int isEffective;
        private int onoff;
        private String create_time;

        public String getDatas() { return datas; }
        public String getName() { return name; }
        public String getDevid() { return devid; }
        public String getLinkerid() { return linkerid; }
        public int getDevpermission() { return devpermission; }
        public String getCodeNumber() { return codeNumber; }
        public int getType() { return type; }
        public String getExec_time() { return exec_time; }
        public int getTime() { return time; }
        public int getIsEffective() { return isEffective; }
        public int getOnoff() { return onoff; }
        public String getCreate_time() { return create_time; }
    }
}
