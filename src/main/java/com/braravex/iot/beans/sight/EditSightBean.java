/*
 * Carries the same five action strings as AddSightBean plus productId, nickName and two public
 * flags; the constructor fills only the five shared strings.
 */
package com.braravex.iot.beans.sight;

public class EditSightBean {
    /**
     * productId and nickName are not parameters here, so they stay null until their setters run,
     * and both booleans start false.
     */
    public EditSightBean(String delay, String mename, String linkerid, String devid, String method) {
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
     * productId : 139
     * nickName : NameSwitch
     */

    private String delay;
    private String mename;
    private String linkerid;
    private String devid;
    private String method;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on them.
     */
    private String productId;
    private String nickName;
    /**
     * Public boolean with no accessor, read and written directly; defaults to false.
     */
    public boolean isLost;

    /**
     * Also public and false by default; unlike the private fields it has no getter or setter.
     */
    public boolean isSelect;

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
