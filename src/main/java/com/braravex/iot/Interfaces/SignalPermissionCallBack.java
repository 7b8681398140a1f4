/*
 * Result of a single permission request, granted or failed, with no further details.
 */
package com.braravex.iot.Interfaces;

public interface SignalPermissionCallBack {
    void grantedSuccess();
    void grantedFail();
}
