// Stand-in for Novate's ResponseCallback: turns a response body into T off the main thread, then reports on the main thread.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class ResponseCallback<T, E> {
    /** Runs on the network thread with a successful (2xx) body. */
    public abstract T onHandleResponse(ResponseBody response) throws Exception;

    public void onStart(Object tag) {
    }

    public abstract void onNext(Object tag, Call call, T response);

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);

    /** Called last, after onNext, onError or onCancel. */
    public void onCompleted(Object tag) {
    }
}
