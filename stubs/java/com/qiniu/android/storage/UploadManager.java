// Stand-in for Qiniu's UploadManager: form upload (token, key, file) to the upload host on this machine (iot.host, port 18080).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final String UP_HOST = "http://" + System.getProperty("iot.host", "127.0.0.1") + ":18080/upload";
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** The handler is called on the main thread, as the SDK does. */
    public void put(String filePath, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        client.newCall(new Request.Builder().url(UP_HOST).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(-1, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json;
                try {
                    json = new JSONObject(response.body().string());
                } catch (JSONException e) {
                    json = null;
                }
                done(response.code(), json);
            }

            private void done(final int status, final JSONObject json) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, new ResponseInfo(status), json);
                    }
                });
            }
        });
    }
}
