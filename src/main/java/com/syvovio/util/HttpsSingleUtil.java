/*
 * Forwards to HttpHelper.postText with an empty charset, which postText replaces by UTF-8. The
 * Context argument is not used.
 */
package com.syvovio.util;

import android.content.Context;

import java.io.IOException;

public class HttpsSingleUtil {
	/**
	 * 单向认证的HTTPS POST（只校验服务器证书）
	 */
	public static String post(Context context, String url, String parameters) throws IOException {
		return HttpHelper.postText(url, parameters, "");
	}
}
