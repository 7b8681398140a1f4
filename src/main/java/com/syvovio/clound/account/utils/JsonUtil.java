/*
 * Parses JSON with one shared Gson. A parse failure is logged with the raw text and returns null,
 * as does null or empty input.
 */
package com.syvovio.clound.account.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
	private static final Gson gson = new Gson();

	/**
	 * 解析JSON，内容为空或格式错误时返回null
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return gson.fromJson(json, cls);
		} catch (JsonParseException e) {
			LogUtil.e("JsonUtil", "解析JSON数据出错: " + json);
			return null;
		}
	}
}
