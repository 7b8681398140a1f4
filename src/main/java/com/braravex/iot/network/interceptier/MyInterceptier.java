/*
 * Encrypts outgoing OkHttp request bodies with CryptoUtil and decrypts successful response bodies,
 * choosing per call from two stored preferences. intercept reads isUseBaseUrl: when it is true,
 * every request that has a body is encrypted and its response decrypted. When it is false, the
 * isNeedEncrypt flag decides, and both flags are written back to true before the request proceeds,
 * so a false setting lasts for one intercepted call. encrypt and decrypt each hold the whole body
 * in memory as one string. The two parameter-adding helpers and LogPrint are not called from
 * intercept.
 */
package com.braravex.iot.network.interceptier;

import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.CryptoUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PreferencesUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 *
 * 用于OKHttp请求体加密与响应体解密
 */
public class MyInterceptier implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;

        boolean useBaseUrl = PreferencesUtils.getBoolean(ContextUtils.getInstance().getContext(), UrlConstant.isUseBaseUrl);

        if (useBaseUrl) {
            // 加密请求体，解密响应体
            return decrypt(chain.proceed(encrypt(request)));
        } else {
            String url = request.url().toString();

            Request.Builder requestBuilder = request.newBuilder();

            Request newRequest = requestBuilder.url(url).build();

            // isNeedEncrypt defaults to true when it was never stored, so only an explicit false
            // skips the crypto below.
            boolean needAES = PreferencesUtils.getBoolean(ContextUtils.getInstance().getContext(), UrlConstant.isNeedEncrypt, true);

            // 恢复默认：使用基础地址并加密
            PreferencesUtils.putBoolean(ContextUtils.getInstance().getContext(), UrlConstant.isUseBaseUrl, true);
            // The reset is done before chain.proceed, so it takes effect even if the call below
            // throws.
            PreferencesUtils.putBoolean(ContextUtils.getInstance().getContext(), UrlConstant.isNeedEncrypt, true);

            //经过aes加密请求
            // 有的url不需要加解密
            if (needAES) {
                Response response1 = chain.proceed(encrypt(newRequest));
                // decrypt reads a clone of the fully buffered source and leaves the buffer intact,
                // so calling it here for the log and again on the next line yields the same
                // plaintext.
                LogUtil.getInstance().e("response", "response：" + decrypt(response1).body().string());
                return decrypt(response1);
            }

            // Unencrypted path: the request goes out as built above and the raw response is
            // returned.
            return chain.proceed(newRequest);
        }
    }

    /**
     * 把过长的String分割后打印，突破限制
     *
     * @param title
     * @param zxinfo
     */
    public static void LogPrint(String title, String zxinfo) {
        String big = zxinfo;
        String smalltemp;
        int smalllenth = 2001;
        // Each chunk is shortened by the title length. For example, with the title "resp" n is
        // 1997, and a 5000-character string is printed as 1997, 1997 and then 1006 characters.
        int n = smalllenth - title.length();//single log max charactr limit=2001
        while (big.length() > n) {
            smalltemp = big.substring(0, n);
            LogUtil.getInstance().e(title, smalltemp);
            big = big.substring(n);
        }
        LogUtil.getInstance().e(title, big);

    }

    /**
     * 为请求添加参数
     *
     * @param original
     * @param paramsMap
     * @return
     */
    private Request getRequestAddParams(Request original, Map<String, String> paramsMap) {
        //添加url参数
        HttpUrl oldUrl = original.url();
        // With a null or empty map, the request is rebuilt with its original URL.
        HttpUrl newUrl = oldUrl;
        if (paramsMap != null && paramsMap.size() > 0) {
            HttpUrl.Builder builder = oldUrl.newBuilder();
            Set<String> keys = paramsMap.keySet();
            List<String> keysList = new ArrayList<>(keys);
            for (int i = 0; i < keysList.size(); i++) {
                String key = keysList.get(i);
                // addQueryParameter appends, so a key already in the URL appears twice. New
                // parameters follow the map's key iteration order.
                builder.addQueryParameter(key, paramsMap.get(key));
            }
            newUrl = builder.build();
        }
        Request newRequest = original.newBuilder()
                .url(newUrl)
                .build();

        return newRequest;
    }

    /**
     * 为请求添加请求体参数
     *
     * @param original
     * @param paramsMap
     * @return
     */
    private Request postRequestAddParams(Request original, Map<String, String> paramsMap) {
        //添加请求体参数
        if (original.body() instanceof FormBody) {

            FormBody.Builder bodyBuilder = new FormBody.Builder();

            FormBody formBody = (FormBody) original.body();
            // Existing pairs are copied first as already-encoded names and values. Map entries are
            // then appended with addEncoded, so their keys and values are expected to be
            // form-encoded already.
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            if (paramsMap != null && paramsMap.size() > 0) {
                Set<String> keys = paramsMap.keySet();
                List<String> keysList = new ArrayList<>(keys);
                for (int i = 0; i < keysList.size(); i++) {
                    String key = keysList.get(i);
                    bodyBuilder.addEncoded(key, paramsMap.get(key));
                }
            }
            formBody = bodyBuilder.build();

            // Only parameter names are logged, never their values.
            for (int i = 0; i < formBody.size(); i++) {
                LogUtil.getInstance().e("参数", "请求参数key:" + formBody.encodedName(i));
            }
            Request newRequest = original.newBuilder()
                    .post(formBody)
                    .build();

            return newRequest;
        } else {
            // Non-form bodies, including a null body and JSON bodies, leave with the request
            // unchanged.
            return original;
        }
    }

    /**
     * aes加密请求体
     *
     * @param original
     * @return
     * @throws IOException
     */
    private Request encrypt(Request original) throws IOException {
        RequestBody requestBody = original.body();
        if (requestBody != null) {
            Buffer sink = new Buffer();
            // writeTo serializes the entire body into an in-memory buffer before it is read as
            // text.
            requestBody.writeTo(sink);
            Charset utf8 = Charset.forName("UTF-8");

            MediaType mediaType = requestBody.contentType();

            // The charset named by the content type is used if present; otherwise UTF-8 is used.
            String oldStr = sink.readString(mediaType != null ? mediaType.charset(utf8) : utf8);

            //请求体进行加密
            RequestBody newRequestBody = MultipartBody.create(
                    mediaType,
                    CryptoUtil.getInstance().encryption(oldStr));

            // .post replaces the method, so any request with a body leaves here as a POST. The
            // original media type is kept on the ciphertext.
            Request newRequest = original.newBuilder()
                    .post(newRequestBody)
                    .build();

            return newRequest;
        } else {
            // Requests without a body, such as GETs, pass through unencrypted.
            return original;
        }
    }

    /**
     * aes解密响应体
     *
     * @param original
     * @return
     * @throws IOException
     */
    private Response decrypt(Response original) throws IOException {
        Response response;
        // Only 2xx responses are decrypted; other responses keep their original body.
        if (original.isSuccessful()) {
            ResponseBody responseBody = original.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the entire body into the buffer before it is
            // read.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Unlike encrypt, which falls back to UTF-8, this falls back to the platform default
            // charset.
            Charset defaultCharset = Charset.defaultCharset();
            Charset charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(defaultCharset);
            } else {
                charset = defaultCharset;
            }

            // Reading a clone leaves the source buffer full, so this response can be passed
            // through decrypt again.
            String res = buffer.clone().readString(charset);

            // The plaintext body keeps the original content type.
            ResponseBody newRb = ResponseBody.create(contentType,
                    CryptoUtil.getInstance().decrypt(res));

            response = original.newBuilder()
                    .body(newRb)
                    .build();

            return response;
        } else {
            return original;
        }
    }
}
