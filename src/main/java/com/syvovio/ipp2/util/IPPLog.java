/*
 * Wraps android.util.Log behind a static switch that starts off, so nothing is logged until
 * setlog(true) is called. Every message uses the tag IPP.
 */
package com.syvovio.ipp2.util;

import android.util.Log;

/**
 * SDK日志，setlog(false)时关闭
 */
public class IPPLog {
	private static final String TAG = "IPP";
	private static boolean log = false;

	public static void setlog(boolean open) {
		log = open;
	}

	public static void V(String msg) {
		if (log) Log.v(TAG, msg);
	}

	public static void I(String msg) {
		if (log) Log.i(TAG, msg);
	}

	public static void E(String msg) {
		if (log) Log.e(TAG, msg);
	}
}
