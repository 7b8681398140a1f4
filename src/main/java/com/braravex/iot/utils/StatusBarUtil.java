/*
 * Sets an activity's status bar color from a color resource id, and does nothing below API 21,
 * where the window has no status bar color setter.
 */
package com.braravex.iot.utils;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * @param colorId 颜色资源id
     */
    public static void setColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
