// Stand-in for Novate: builds its requests with Retrofit, runs them on OkHttp and reports to a ResponseCallback (onStart, then onNext, onError or onCancel, then onCompleted) on the main thread.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.callback.RxStringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public final class Novate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final Api api;

    interface Api {
        @POST
        retrofit2.Call<ResponseBody> post(@Url String url, @Body RequestBody body);

        @GET
        retrofit2.Call<ResponseBody> get(@Url String url);

        @GET
        retrofit2.Call<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

        @Multipart
        @POST
        retrofit2.Call<ResponseBody> upload(@Url String url, @Part MultipartBody.Part part);
    }

    private Novate(OkHttpClient client, Retrofit retrofit) {
        this.client = client;
        api = retrofit.create(Api.class);
    }

    /** POST of a JSON text body. */
    public void rxJson(String url, String json, ResponseCallback callback) {
        run(url, api.post(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)), callback);
    }

    public void rxGet(String url, RxStringCallback callback) {
        run(url, api.get(url), callback);
    }

    /** GET with the map's entries as query parameters; a null map sends the bare url. */
    public void rxGet(String url, Map<String, Object> params, RxStringCallback callback) {
        run(url, params == null ? api.get(url) : api.get(url, params), callback);
    }

    /** POST of a ready-made body, such as a multipart form. */
    public void rxUploadWithBody(String url, RequestBody body, RxStringCallback callback) {
        run(url, api.post(url, body), callback);
    }

    public void rxUploadWithPart(String url, MultipartBody.Part part, RxStringCallback callback) {
        run(url, api.upload(url, part), callback);
    }

    public void rxDownload(String url, RxFileCallBack callback) {
        run(url, api.get(url), callback);
    }

    /** Retrofit builds the request; OkHttp runs it. The url is the tag every callback receives. */
    @SuppressWarnings("unchecked")
    private void run(final Object tag, retrofit2.Call<ResponseBody> request, final ResponseCallback callback) {
        callback.onStart(tag);
        client.newCall(request.request()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(tag, call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException(retrofit2.Response.error(response.body(), response));
                    }
                    result = callback.onHandleResponse(response.body());
                } catch (Exception e) {
                    error = e;
                    response.close();
                }
                finish(tag, call, callback, result, error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void finish(final Object tag, final Call call, final ResponseCallback callback, final Object result, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    try {
                        callback.onNext(tag, call, result);
                    } catch (Exception e) {
                        callback.onError(tag, new Throwable(e));
                    }
                } else if (call.isCanceled()) {
                    callback.onCancel(tag, new Throwable(error));
                } else {
                    callback.onError(tag, new Throwable(error));
                }
                callback.onCompleted(tag);
            }
        });
    }

    public static final class Builder {
        private final OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
        private final Retrofit.Builder retrofit = new Retrofit.Builder();
        private final Map<String, String> headers = new HashMap<>();
        private boolean log;

        /** The context is not needed: nothing is cached. */
        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            retrofit.baseUrl(baseUrl);
            return this;
        }

        /** In seconds. */
        public Builder connectTimeout(int timeout) {
            okhttp.connectTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            retrofit.addConverterFactory(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            okhttp.addInterceptor(interceptor);
            return this;
        }

        public Builder addHeader(Map<String, String> headers) {
            if (headers != null) this.headers.putAll(headers);
            return this;
        }

        public Novate build() {
            if (!headers.isEmpty()) {
                okhttp.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headers.entrySet()) request.header(header.getKey(), header.getValue());
                        return chain.proceed(request.build());
                    }
                });
            }
            if (log) okhttp.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            OkHttpClient client = okhttp.build();
            return new Novate(client, retrofit.client(client).build());
        }
    }
}
