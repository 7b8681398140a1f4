/*
 * Single-callback interface through which each IPPEvent is delivered.
 */
package com.syvovio.ipp2.device.manager;

/**
 * 长连接事件监听，在主线程回调
 */
public interface IPPEventListener {
	void handlerDeviceEvent(IPPEvent event);
}
