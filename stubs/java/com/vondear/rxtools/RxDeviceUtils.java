// Stand-in for RxTools' RxDeviceUtils: the screen size in pixels.
package com.vondear.rxtools;

import android.content.Context;

public class RxDeviceUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
