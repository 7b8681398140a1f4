/*
 * Performs one blocking POST over HttpURLConnection and returns the whole reply body as a string.
 * The same charset is used to encode the request, to label it in Content-Type and to decode the
 * reply.
 */
package com.syvovio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
	/**
	 * POST文本（JSON），返回响应文本；charset为空时用UTF-8，非2xx响应抛IOException
	 */
	public static String postText(String url, String text, String charset) throws IOException {
		String cs = charset == null || charset.isEmpty() ? "UTF-8" : charset;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=" + cs);
			OutputStream os = conn.getOutputStream();
			os.write(text.getBytes(cs));
			os.close();
			int code = conn.getResponseCode();
			// Integer division keeps the hundreds digit: 200 and 204 pass, while 302 or 404 throw.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code + " " + url);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			is.close();
			return bos.toString(cs);
		} finally {
			conn.disconnect();
		}
	}
}
