/*
 * Result of one device cloud request. DevUsrNetTask always sets code and mess, then fills only the
 * fields that its action produces, so the rest stay null. For example, a user/getalldevice result
 * carries allDeviceList and no bind or share lists.
 */
package com.syvovio.ipp.chuser.devusr;

import com.syvovio.ipp2.device.manager.IPPDevice;
import com.syvovio.ipp2.device.manager.IPPStatus;

import java.util.List;

import org.json.JSONArray;

/**
 * 设备云请求结果：返回码、说明及按接口解析出的数据
 */
public class DevUsrNetData {
	/**
	 * A DeviceErr code string, or "3333" when the request itself failed; it is empty when the
	 * decrypted response has no code.
	 */
	private String code;
	/**
	 * The DeviceErr message for the code, or the generic undefined-error text when no entry
	 * matches.
	 */
	private String mess;
	/**
	 * Taken from the first useridlist entry, and only for actions handled by the default branch.
	 */
	private String userID;
	private String mqtttoken;
	/**
	 * For user/getdevicestatus, the whole decrypted response as JSON text rather than a single
	 * state value.
	 */
	private String state;
	private JSONArray userInfoList;
	private JSONArray userInfoErrList;
	private JSONArray shareDeviceErrList;
	private List<IPPDevice> allDeviceList;
	private List<IPPDevice> bindDeviceList;
	private List<IPPDevice> shareOutDeviceList;
	private List<IPPDevice> shareInDeviceList;
	private List<IPPStatus> devstatusList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setmqtttoken(String mqtttoken) {
		this.mqtttoken = mqtttoken;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUserInfoList(JSONArray userInfoList) {
		this.userInfoList = userInfoList;
	}

	public void setUserInfoErrList(JSONArray userInfoErrList) {
		this.userInfoErrList = userInfoErrList;
	}

	public void setShareDeviceErrList(JSONArray shareDeviceErrList) {
		this.shareDeviceErrList = shareDeviceErrList;
	}

	public List<IPPDevice> getAllDeviceList() {
		return allDeviceList;
	}

	public void setAllDeviceList(List<IPPDevice> allDeviceList) {
		this.allDeviceList = allDeviceList;
	}

	public List<IPPDevice> getBindDeviceList() {
		return bindDeviceList;
	}

	public void setBindDeviceList(List<IPPDevice> bindDeviceList) {
		this.bindDeviceList = bindDeviceList;
	}

	public List<IPPDevice> getShareOutDeviceList() {
		return shareOutDeviceList;
	}

	public void setShareOutDeviceList(List<IPPDevice> shareOutDeviceList) {
		this.shareOutDeviceList = shareOutDeviceList;
	}

	public List<IPPDevice> getShareInDeviceList() {
		return shareInDeviceList;
	}

	public void setShareInDeviceList(List<IPPDevice> shareInDeviceList) {
		this.shareInDeviceList = shareInDeviceList;
	}

	public List<IPPStatus> getDevstatusList() {
		return devstatusList;
	}

	public void setDevstatusList(List<IPPStatus> devstatusList) {
		this.devstatusList = devstatusList;
	}
}
