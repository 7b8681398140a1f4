/*
 * Reads and writes single values in one private SharedPreferences file named by PREFERENCE_NAME.
 * Each put commits synchronously and returns whether the write succeeded. String reads fall back
 * to null, and boolean reads fall back to false or a given default.
 */
package com.braravex.iot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "braravex_iot";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks the calling thread until the disk write finishes, unlike apply.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * 没有该key时返回null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有该key时返回false
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
