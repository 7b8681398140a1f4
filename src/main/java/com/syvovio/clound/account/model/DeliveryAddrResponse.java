/*
 * One address list entry: the inherited address fields plus its numeric id.
 */
package com.syvovio.clound.account.model;

/**
 * 收货地址列表中的一项：地址ID和地址内容
 */
public class DeliveryAddrResponse extends DeliveryAddr {
	private int id;
}
