/*
 * Mutable serializable holder for a device record, with identity and routing values (devid,
 * serviceid, cmd, devtype, productid) at the top level and a nested StatusBean for the status
 * values. Callers fill it through setters and read it through getters, and nothing is checked or
 * converted, so each field holds exactly what was last set. An unset int reads 0, and an unset
 * String or status reads null.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class BWLock implements Serializable{

    private String devid;
    private int serviceid;
    private int cmd;
    private int devtype;
    private String productid;
    /**
     * status stays null until setStatus is called, so code that reads getStatus().getDevstate() on
     * a fresh instance gets a NullPointerException unless it checks first.
     */
    private StatusBean status;

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDevtype() {
        return devtype;
    }

    public void setDevtype(int devtype) {
        this.devtype = devtype;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Returns the same StatusBean instance that was stored, not a copy, so changes made through it
     * show up in this BWLock.
     */
    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without a BWLock. It must itself be Serializable,
     * because serializing a BWLock whose status is non-null also serializes this object.
     */
    public static class StatusBean implements Serializable {

        private int devstate;
        private int devpower;
        private int devmethod;
        private String devuser;
        private int devalarm;
        private String devpermission;

        public int getDevstate() {
            return devstate;
        }

        public void setDevstate(int devstate) {
            this.devstate = devstate;
        }

        public int getDevpower() {
            return devpower;
        }

        public void setDevpower(int devpower) {
            this.devpower = devpower;
        }

        public int getDevmethod() {
            return devmethod;
        }

        public void setDevmethod(int devmethod) {
            this.devmethod = devmethod;
        }

        public String getDevuser() {
            return devuser;
        }

        public void setDevuser(String devuser) {
            this.devuser = devuser;
        }

        public int getDevalarm() {
            return devalarm;
        }

        public void setDevalarm(int devalarm) {
            this.devalarm = devalarm;
        }

        public String getDevpermission() {
            return devpermission;
        }

        public void setDevpermission(String devpermission) {
            this.devpermission = devpermission;
        }
    }
}
