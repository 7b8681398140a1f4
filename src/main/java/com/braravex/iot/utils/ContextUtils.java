/*
 * Lazily created singleton holding two contexts. getContext returns the one last passed to
 * setContext, and falls back to the application context while that is unset or set back to null.
 */
package com.braravex.iot.utils;

import android.content.Context;

/**
 * 保存全局Context：最近创建的页面，没有页面时用Application
 */
public class ContextUtils {

    private static ContextUtils contextUtils;
    private Context context;
    private Context applicationContext;

    public static ContextUtils getInstance() {
        if (contextUtils == null) {
            contextUtils = new ContextUtils();
        }
        return contextUtils;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getContext() {
        return context != null ? context : applicationContext;
    }
}
