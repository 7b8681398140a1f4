// Stand-in for Novate's UpLoadCallback: upload progress in percent.
package com.tamic.novate.download;

public interface UpLoadCallback {
    void onProgress(Object tag, int progress, long speed, boolean done);
}
