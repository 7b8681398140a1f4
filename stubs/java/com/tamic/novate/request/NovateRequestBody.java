// Stand-in for Novate's NovateRequestBody: wraps a request body and reports upload progress on the main thread as it is written.
package com.tamic.novate.request;

import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.download.UpLoadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class NovateRequestBody extends RequestBody {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RequestBody body;
    private final UpLoadCallback callback;

    public NovateRequestBody(RequestBody body, UpLoadCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength(), start = System.currentTimeMillis();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            int lastPercent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                if (percent == lastPercent) return;
                lastPercent = percent;
                final long speed = written * 1000 / Math.max(1, System.currentTimeMillis() - start);
                final boolean done = written == total;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(null, percent, speed, done);
                    }
                });
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
