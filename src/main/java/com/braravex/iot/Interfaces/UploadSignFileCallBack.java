/*
 * Upload listener that reports int progress, the resulting sign URL on success, or a failure
 * reason.
 */
package com.braravex.iot.Interfaces;

public interface UploadSignFileCallBack{
    void uploadProgress(int progress);
    void uploadSuccess(String signUrl);
    void uploadFail(String reason);
}
