// Stand-in for Qiniu's ResponseInfo: the HTTP status of an upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    /** A call refused before any upload; Qiniu's invalid-argument status is -4. */
    public static ResponseInfo invalidArgument(String message) {
        return new ResponseInfo(-4);
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
