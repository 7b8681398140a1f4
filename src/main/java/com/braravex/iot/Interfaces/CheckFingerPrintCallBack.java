/*
 * One method for each outcome of a fingerprint capability check; the implementer learns the case
 * from which method is called.
 */
package com.braravex.iot.Interfaces;

public interface CheckFingerPrintCallBack {
    void notSupportFingerPrint();
    void hasNoFingerPrintAuthority();
    void notEntryFingerPrint();
    void supportFingerPrint();
}
