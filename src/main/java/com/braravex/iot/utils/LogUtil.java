/*
 * Writes to Android's Log at the e, d, i, v and w levels, under a default tag or a tag the caller
 * gives, with one on/off switch for all of them.
 */
package com.braravex.iot.utils;

import android.util.Log;

/**
 * log打印工具
 */

public class LogUtil {

    /**
     * This tag is used by the one-argument methods; the two-argument ones shadow it with the
     * caller's tag.
     */
    private String Tag = "LogInfo";
    /**
     * Logging stays on until isShowLog(false) is called, and the setting belongs to this instance
     * only.
     */
    private boolean isLog = true;

    private static LogUtil logUtil;

    /**
     * The constructor isn't private, so an instance made with new has its own switch.
     */
    public static LogUtil getInstance() {
        if (logUtil == null) {
            logUtil = new LogUtil();
        }
        return logUtil;
    }

    //是否显示log日志
    public void isShowLog(boolean isShowLog) {
        isLog = isShowLog;
    }

    public void e(String info) {
        if (isLog) {
            Log.e(Tag, info);
        }
    }

    public void e(String Tag, String info) {
        if (isLog) {
            Log.e(Tag, info);
        }
    }

    public void d(String info) {
        if (isLog) {
            Log.d(Tag, info);
        }
    }

    public void d(String Tag, String info) {
        if (isLog) {
            Log.d(Tag, info);
        }
    }

    public void i(String info) {
        if (isLog) {
            Log.i(Tag, info);
        }
    }

    public void i(String Tag, String info) {
        if (isLog) {
            Log.i(Tag, info);
        }
    }

    public void v(String info) {
        if (isLog) {
            Log.v(Tag, info);
        }
    }

    public void v(String Tag, String info) {
        if (isLog) {
            Log.v(Tag, info);
        }
    }

    public void w(String info) {
        if (isLog) {
            Log.w(Tag, info);
        }
    }

    public void w(String Tag, String info) {
        if (isLog) {
            Log.w(Tag, info);
        }
    }

}
