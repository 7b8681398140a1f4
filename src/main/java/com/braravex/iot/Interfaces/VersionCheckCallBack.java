package com.braravex.iot.Interfaces;

/**
 * whether has new verstion
 */
public interface VersionCheckCallBack {
    /**
     * Success passes a String named language, not a version object.
     */
    void getVersionSuccess(String language);
    void getVersionFailed(String errorMsg);
}
