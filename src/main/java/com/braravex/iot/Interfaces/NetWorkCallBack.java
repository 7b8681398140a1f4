/*
 * Network result keyed by requestCode: onSuccess passes an untyped Object the caller has to cast,
 * onFail passes a message, and onCancel passes nothing.
 */
package com.braravex.iot.Interfaces;

public interface NetWorkCallBack {
    void onSuccess(int requestCode, Object dataType);
    void onFail(int requestCode, String errorMsg);
    void onCancel();
}
