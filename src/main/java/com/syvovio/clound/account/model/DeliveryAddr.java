/*
 * Address fields sent by addDeliveryAddr and updateDeliveryAddr. Gson uses the field names as JSON
 * keys, so renaming a field such as lProvince changes the request body.
 */
package com.syvovio.clound.account.model;

/**
 * 收货地址和联系人信息
 */
public class DeliveryAddr {
	private String lProvince;
	private String lCity;
	private String lArea;
	private String addrDetail;
	private String linkmanName;
	private String linkmanTel;

	public String getlProvince() {
		return lProvince;
	}

	public String getlCity() {
		return lCity;
	}

	public String getlArea() {
		return lArea;
	}

	public String getAddrDetail() {
		return addrDetail;
	}

	public String getLinkmanName() {
		return linkmanName;
	}

	public String getLinkmanTel() {
		return linkmanTel;
	}
}
