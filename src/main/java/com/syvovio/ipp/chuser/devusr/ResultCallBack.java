/*
 * Callback for an asynchronous device cloud request; it receives the action string and the parsed
 * DevUsrNetData.
 */
package com.syvovio.ipp.chuser.devusr;

/**
 * 设备云异步请求的结果回调
 */
public interface ResultCallBack {
	void onResult(String action, DevUsrNetData data);
}
