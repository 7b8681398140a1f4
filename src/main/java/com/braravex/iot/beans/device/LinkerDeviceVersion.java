/*
 * Mutable serializable record with the same top-level fields as BWLock (devid, serviceid, cmd,
 * devtype, productid) but its own nested StatusBean holding linker_update and linker_version. The
 * two StatusBean types are distinct classes despite sharing a name, so an instance of one cannot
 * be assigned to the other's status field.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class LinkerDeviceVersion implements Serializable {

    private String devid;
    private int serviceid;
    private int cmd;
    private int devtype;
    private String productid;
    /**
     * status reads null until setStatus is called.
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

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class StatusBean implements Serializable {

        /**
         * The underscored field names carry into the accessor names getLinker_update and
         * setLinker_version, and the bean property names keep the underscore too.
         */
        private int linker_update;
        private String linker_version;

        public int getLinker_update() {
            return linker_update;
        }

        public void setLinker_update(int linker_update) {
            this.linker_update = linker_update;
        }

        public String getLinker_version() {
            return linker_version;
        }

        public void setLinker_version(String linker_version) {
            this.linker_version = linker_version;
        }
    }
}
