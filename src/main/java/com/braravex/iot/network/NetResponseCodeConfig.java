/*
 * Holds the HTTP status codes that HttpUtils.dealErrorInfo switches on to choose a failure
 * message, plus a success value of 200.
 */
package com.braravex.iot.network;

public class NetResponseCodeConfig {

    /**
     * Unlike the other constants it is not final, so it cannot be used as a switch case label and
     * can be reassigned at runtime.
     */
    public static int Result_OK = 200;

    /**
     * 401 未授权：请求要求用户的身份认证
     */
    public static final int UNAUTHORIZED = 401;

    /**
     * 403  禁止：服务器理解请求客户端的请求，但是拒绝执行此请求
     */
    public static final int FORBIDDEN = 403;

    /**
     * 404 未找到：服务器无法根据客户端的请求找到资源（网页）。通过此代码，网站设计人员可设置"您所请求的资源无法找到"的个性页面
     */
    public static final int NOT_FOUND = 404;

    /**
     * 408 请求超时：服务器等候请求时发生超时
     */
    public static final int REQUEST_TIMEOUT = 408;

    /**
     * 500 服务器内部错误：服务器内部错误，无法完成请求
     */
    public static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * 502 错误网关：作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应
     */
    public static final int BAD_GATEWAY = 502;

    /**
     * 503 服务不可用：由于超载或系统维护，服务器暂时的无法处理客户端的请求。延时的长度可包含在服务器的 Retry-After 头信息中
     */
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 504 网关超时：充当网关或代理的服务器，未及时从远端服务器获取请求
     */
    public static final int GATEWAY_TIMEOUT = 504;
}
