/*
 * Lists the device categories as enum constants; each ordinal follows declaration order.
 */
package com.syvovio.common;

public enum DeviceType {
	SyvoVioTV, CHiQTV, UNKOWN, Pad, Phone, WhiteGood,IPP;
}
