/*
 * Shared constants for the HTTP layer: request outcome codes, timeouts, charset and JSON content
 * type, the server base address and user path, and a numeric code per request method.
 */
package com.syvovio.clound.account.intf;

public interface HttpConfig {
	public static final boolean HTTP_POST = true;
	public static final int HTTP_REQUEST_SUCCESS = 1000;
	public static final int HTTP_REQUEST_FAIL = 1001;
	public static final int HTTP_REQUEST_ERROR = 1005;
	public static final int TIMEOUT_CONNECTION = 10000;
	public static final int TIMEOUT_SOCKET = 10000;
	public static final String API_KEY = "XXX";
	public static final String CHARSET = "UTF-8";
	public static final String CONTENT_TYPE = "application/json";
	public static final String hTTP_HOSt = "http://203.0.113.10:80/api";

	/**
	 * Values from here on match standard HTTP status codes, such as 201 Created and 204 No
	 * Content, so response statuses can be compared with them directly.
	 */
	public static final int CH_HTTPCREATE_SUCCESS = 201;
	public static final int CH_HTTPSEARCH_SUCCESS = 200;
	public static final int CH_HTTPRESOUCE_NOTEXTIST = 404;
	/** http请求语法错误 */
	public static final int CH_HTTPSYNTAX_ERROR = 400;
	/** http请求鉴权错误 */
	public static final int CH_HTTPTOKEN_ERROR = 401;
	/** http请求拒绝访问 */
	public static final int CH_HTTPREFUSE_ERROR = 403;

	public static final int CH_HTTPSEARCH_DELETE_SUCCESS = 204;

	public static final String HTTP_SUCCESS_WEB = "200";

	public static final String base_uri = "/v2/user/";

	/**
	 * Request method selectors as plain ints, separate from the boolean HTTP_POST flag above.
	 */
	public static final int GET = 0;
	public static final int POST = 1;
	public static final int DELETE = 2;

}
