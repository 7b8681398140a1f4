// Stand-in for Novate's Utils: builds the progress-reporting upload body.
package com.tamic.novate.util;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import okhttp3.RequestBody;

public class Utils {
    public static NovateRequestBody createNovateRequestBody(RequestBody body, UpLoadCallback callback) {
        return new NovateRequestBody(body, callback);
    }
}
