/*
 * Plugs JSON conversion into Retrofit through the shared GsonUtil instance. A response body is
 * read in full as text. It is returned as that text when the declared type is String, and parsed
 * into the declared type otherwise. A request object is serialized to JSON and sent with a UTF-8
 * JSON media type.
 */
package com.braravex.iot.network.convert;

import com.braravex.iot.utils.GsonUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求对象转JSON请求体，响应JSON文本转对象（String类型直接返回文本）
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory creat() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String json = value.string();
                    // An endpoint declared as String gets the raw body and does no parsing. For
                    // any other type, malformed JSON makes Gson throw out of convert.
                    return type == String.class ? json : GsonUtil.getInstance().getGson().fromJson(json, type);
                } finally {
                    // Runs even when reading or parsing throws, so the body is closed on every
                    // path.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MEDIA_TYPE, GsonUtil.getInstance().ToJsonString(value));
            }
        };
    }
}
