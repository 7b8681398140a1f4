/*
 * Read-only shape of the lock-user reply: a code and one ResultBean per user, every field
 * reachable through getters only.
 */
package com.braravex.iot.beans.device;

import java.util.List;

/**
 * 锁的用户 (40004): {code, result:[{datas, devpermission, devpower, noropen, name, time, devid}]};
 * devpermission 5 = appointment (one-time) user.
 */
public class LockUserBeanFromServer {
    private String code;
    /**
     * Null when the reply has no result array; iterate only after a null check.
     */
    private List<ResultBean> result;

    public String getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String datas;
        private int devpermission;
        private int devpower;
        private int noropen;
        private String name;
        /**
         * time is kept as a String, while devpermission, devpower and noropen are ints.
         */
        private String time;
        private String devid;

        public String getDatas() { return datas; }
        public int getDevpermission() { return devpermission; }
        public int getDevpower() { return devpower; }
        public int getNoropen() { return noropen; }
        public String getName() { return name; }
        public String getTime() { return time; }
        public String getDevid() { return devid; }
    }
}
