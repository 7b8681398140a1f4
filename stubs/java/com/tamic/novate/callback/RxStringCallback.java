// Stand-in for Novate's RxStringCallback: a ResponseCallback that hands on the body as text.
package com.tamic.novate.callback;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class RxStringCallback extends ResponseCallback<String, ResponseBody> {
    @Override
    public String onHandleResponse(ResponseBody response) throws Exception {
        return response.string();
    }

    @Override
    public void onNext(Object tag, Call call, String response) {
        onNext(tag, response);
    }

    public abstract void onNext(Object tag, String response);
}
