/*
 * Holds one device status record as four strings written through setters. The status text stays
 * raw and is not parsed here.
 */
package com.syvovio.ipp2.device.manager;

/**
 * 设备状态：设备ID、产品ID、状态JSON、主设备
 */
public class IPPStatus {
	private String deviceid;
	private String productid;
	private String status;
	private String master;

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMaster(String master) {
		this.master = master;
	}
}
