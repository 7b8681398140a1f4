/*
 * Holds the device cloud base URL, which CHInit rewrites whenever the IP or port changes; once
 * set, it always ends with "/".
 */
package com.syvovio.ipp.chuser.common;

public class NetConst {
	/** 设备云地址 http://IP:端口/，由CHInit.setDIP/setDPort设置 */
	public static String DEV_URL = "";
}
