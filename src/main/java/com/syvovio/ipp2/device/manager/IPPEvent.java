/*
 * Immutable pair of an int event id and an untyped payload, both fixed by the constructor.
 */
package com.syvovio.ipp2.device.manager;

/**
 * 长连接事件：事件ID和数据
 */
public class IPPEvent {
	private final int eventId;
	private final Object data;

	public IPPEvent(int eventId, Object data) {
		this.eventId = eventId;
		this.data = data;
	}

	public int getEventId() {
		return eventId;
	}

	public Object getData() {
		return data;
	}
}
