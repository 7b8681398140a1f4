// Stand-in for Novate's RxFileCallBack: saves the body to savePath/fileName, reporting progress on the main thread, and hands on the File.
package com.tamic.novate.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class RxFileCallBack extends ResponseCallback<File, ResponseBody> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String savePath, fileName;

    public RxFileCallBack(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    public File onHandleResponse(ResponseBody response) throws Exception {
        File dir = new File(savePath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        final long total = response.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent == lastPercent) continue;
                lastPercent = percent;
                final long downloaded = done;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(null, total > 0 ? (float) downloaded / total : 0, downloaded, total);
                    }
                });
            }
        }
        return file;
    }

    @Override
    public void onNext(Object tag, Call call, File file) {
        onNext(tag, file);
    }

    public abstract void onNext(Object tag, File file);

    public abstract void onProgress(Object tag, float progress, long downloaded, long total);
}
