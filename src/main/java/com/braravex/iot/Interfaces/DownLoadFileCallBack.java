/*
 * Download listener that reports progress as an int, the saved file path on success, or a failure
 * reason.
 */
package com.braravex.iot.Interfaces;

public interface DownLoadFileCallBack {
    void downloadProgress(int progress);
    void downloadSuccess(String filePath);
    void downloadFail(String reason);
}
