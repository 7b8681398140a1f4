/*
 * Mutable serializable envelope holding a reason string, a success string and a nested TBean in
 * the field T. TBean carries an enforce int, a fileURL, a packageName and a softVersion, and both
 * classes only store and return values.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class HubVersion implements Serializable {
    private String reason;
    private TBean T;
    /**
     * success is a String, not a boolean, so callers have to compare its text rather than test it
     * as a flag.
     */
    private String success;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public TBean getT() {
        return T;
    }

    public void setT(TBean T) {
        this.T = T;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Must be Serializable, because serializing a HubVersion whose T is non-null also serializes
     * this object. enforce reads 0 until it is set.
     */
    public static class TBean implements Serializable {

        private int enforce;
        private String fileURL;
        private String packageName;
        private String softVersion;

        public String getSoftVersion() {
            return softVersion;
        }

        public void setSoftVersion(String softVersion) {
            this.softVersion = softVersion;
        }

        public int getEnforce() {
            return enforce;
        }

        public void setEnforce(int enforce) {
            this.enforce = enforce;
        }

        public String getFileURL() {
            return fileURL;
        }

        public void setFileURL(String fileURL) {
            this.fileURL = fileURL;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
