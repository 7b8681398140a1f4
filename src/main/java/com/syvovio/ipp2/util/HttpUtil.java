/*
 * Sends JSON POST requests through one shared static AsyncHttpClient, so every call reuses the
 * same client. The reply reaches the caller's handler asynchronously.
 */
package com.syvovio.ipp2.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.entity.StringEntity;

/**
 * 设备云异步HTTP请求
 */
public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/** POST JSON，结果交给handler */
	public static void post(String url, String json, AsyncHttpResponseHandler handler) {
		client.post(null, url, new StringEntity(json, "UTF-8"), "application/json", handler);
	}
}
