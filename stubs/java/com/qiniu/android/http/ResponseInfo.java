// Stand-in for Qiniu's ResponseInfo: the HTTP status of an upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
