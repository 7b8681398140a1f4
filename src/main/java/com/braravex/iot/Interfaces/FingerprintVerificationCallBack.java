/*
 * Fingerprint verification result with three outcomes (success, fail and error), none of which
 * carries data.
 */
package com.braravex.iot.Interfaces;

public interface FingerprintVerificationCallBack {
    void VerificationSuccess();
    void VerificationFail();
    void VerificationError();
}
