/*
 * Holds one scene action as five strings: delay, mename, linker id, device id and method. The
 * constructor sets all five at once, and the setters can change each one later.
 */
package com.braravex.iot.beans.sight;

public class AddSightBean {
    /**
     * Arguments are stored in the order given with no checks, so nulls and empty strings pass
     * through unchanged.
     */
    public AddSightBean(String delay, String mename, String linkerid, String devid, String method) {
        this.delay = delay;
        this.mename = mename;
        this.linkerid = linkerid;
        this.devid = devid;
        this.method = method;
    }

    /**
     * delay : 0
     * mename : test
     * linkerid : 139
     * devid : 93
     * method : lampOff
     */

    private String delay;
    private String mename;
    /**
     * Kept as a String even when numeric, as in the sample value 139.
     */
    private String linkerid;
    private String devid;
    private String method;

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getMename() {
        return mename;
    }

    public void setMename(String mename) {
        this.mename = mename;
    }

    public String getLinkerid() {
        return linkerid;
    }

    public void setLinkerid(String linkerid) {
        this.linkerid = linkerid;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
