/*
 * Result of sending an added user to a lock: success, or failure with a reason string.
 */
package com.braravex.iot.Interfaces;

public interface SendAddUserToLockCallBack {
    void SendSuccess();
    void SendFail(String reason);
}
