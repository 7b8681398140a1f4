/*
 * Mutable serializable record of a devid, a command int, a productid and a nested StatusBean
 * holding a single devsensitivity int.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class SensitivityUploadBean implements Serializable {

    private String devid;
    private int command;
    private String productid;
    /**
     * status stays null until setStatus is called, so reading getStatus().getDevsensitivity() on a
     * fresh instance throws a NullPointerException.
     */
    private StatusBean status;

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class StatusBean implements Serializable {

        /**
         * devsensitivity reads 0 until it is set, and no range is checked when it is set.
         */
        private int devsensitivity;

        public int getDevsensitivity() {
            return devsensitivity;
        }

        public void setDevsensitivity(int devsensitivity) {
            this.devsensitivity = devsensitivity;
        }
    }
}
