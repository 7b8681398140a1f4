/*
 * Holds one device record as plain private fields that are filled one at a time through setters.
 * The class declares no getters and no logic, so nothing here checks, converts or links the
 * values. Each setter overwrites its own field only and leaves every other field unchanged.
 */
package com.syvovio.ipp2.device.manager;

/**
 * 设备云返回的设备信息
 */
public class IPPDevice {
	private String category;
	private String categoryId;
	private String deviceid;
	private String linker;
	private String model;
	private String nickname;
	private String memo;
	private String productid;
	private String productname;
	private String sn;
	private String mac;
	private String swver;
	private String hwver;
	private String devType;
	/**
	 * Online state is kept as an int while binding is a boolean. No range is put on isOnline, so
	 * any int is stored as given.
	 */
	private int isOnline;
	private boolean isBinded;
	private String shareTo;
	private String shareFrom;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setLinker(String linker) {
		this.linker = linker;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setSwver(String swver) {
		this.swver = swver;
	}

	public void setHwver(String hwver) {
		this.hwver = hwver;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setIsBinded(boolean isBinded) {
		this.isBinded = isBinded;
	}

	public void setShareTo(String shareTo) {
		this.shareTo = shareTo;
	}

	public void setShareFrom(String shareFrom) {
		this.shareFrom = shareFrom;
	}
}
