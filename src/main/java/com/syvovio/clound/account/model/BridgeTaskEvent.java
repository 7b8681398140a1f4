/*
 * Mutable holder that pairs an event id with its payload and HTTP status; data is untyped, so
 * readers must cast it to the type that the event implies.
 */
package com.syvovio.clound.account.model;

/**
 * 请求结果：事件标识、返回数据和HTTP状态码
 */
public class BridgeTaskEvent {
	private int event;
	private Object data;
	private int status;

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
