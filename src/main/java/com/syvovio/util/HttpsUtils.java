/*
 * Forwards to HttpHelper.postText with the caller's charset. The Context argument is not used.
 */
package com.syvovio.util;

import android.content.Context;

import java.io.IOException;

public class HttpsUtils {
	/**
	 * HTTPS POST，使用系统信任的证书校验服务器
	 */
	public static String post(Context context, String url, String parameters, String charset) throws IOException {
		return HttpHelper.postText(url, parameters, charset);
	}
}
