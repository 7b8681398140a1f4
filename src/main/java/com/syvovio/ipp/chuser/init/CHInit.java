/*
 * Process-wide settings reached through getInstance: the Context, the device cloud address, and
 * the MQTT URI and reconnect limit that IPPControlManager reads.
 */
package com.syvovio.ipp.chuser.init;

import android.content.Context;

import com.syvovio.clound.account.exception.CHCloudSystemInit;
import com.syvovio.ipp.chuser.common.NetConst;

/**
 * SDK初始化：Context、设备云地址、MQTT服务器地址
 */
public class CHInit {
	private static CHInit chInit;
	private Context context;
	private String dIP = "";
	private String dPort = "";
	private String mqttUri;
	private int xmppReconnectTime;

	private CHInit() {
	}

	public static CHInit getInstance() {
		if (chInit == null) {
			chInit = new CHInit();
		}
		return chInit;
	}

	public Context getContext() {
		return context;
	}

	/** 设备云和用户中心共用同一个Context */
	public void setContext(Context context) {
		this.context = context;
		CHCloudSystemInit.getInstance().setContext(context);
	}

	/** 设备云IP，可带http://前缀 */
	public void setDIP(String ip) {
		dIP = ip;
		updateDevUrl();
	}

	public void setDPort(String port) {
		dPort = port;
		updateDevUrl();
	}

	private void updateDevUrl() {
		String host = dIP.contains("://") ? dIP : "http://" + dIP;
		while (host.endsWith("/")) host = host.substring(0, host.length() - 1);
		NetConst.DEV_URL = host + (dPort.isEmpty() ? "" : ":" + dPort) + "/";
	}

	public String getmqttUri() {
		return mqttUri;
	}

	/** MQTT服务器地址，如 tcp://host:port */
	public void setmqttUri(String uri) {
		mqttUri = uri;
	}

	public int getXmppReconnectTime() {
		return xmppReconnectTime;
	}

	/** 长连接断开后的最长重连间隔（秒） */
	public void setXmppReconnectTime(int seconds) {
		// IPPControlManager uses this value only when it is positive, converting it to
		// milliseconds as the maximum automatic reconnect delay.
		xmppReconnectTime = seconds;
	}
}
