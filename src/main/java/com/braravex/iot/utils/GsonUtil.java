/*
 * Lazily created singleton around one Gson instance, used for parsing through getGson and for
 * serialization through ToJsonString.
 */
package com.braravex.iot.utils;

import com.google.gson.Gson;

/**
 * Gson单例
 */
public class GsonUtil {

    private static GsonUtil gsonUtil;
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        if (gsonUtil == null) {
            gsonUtil = new GsonUtil();
        }
        return gsonUtil;
    }

    public Gson getGson() {
        return gson;
    }

    public String ToJsonString(Object object) {
        return gson.toJson(object);
    }
}
