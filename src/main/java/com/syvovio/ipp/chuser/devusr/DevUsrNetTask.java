/*
 * Performs one blocking request to the device cloud and turns the answer into a DevUsrNetData;
 * being a Callable, it can be submitted to an executor. The response text is hex-decoded,
 * decrypted through CheckSign with AsynDeviceCloudInterface.key and parsed as JSON. The action
 * string then selects which parts of that JSON are copied into the result. A transport error
 * yields code "3333", and a decrypt or parse failure yields code 1026.
 */
package com.syvovio.ipp.chuser.devusr;

import com.syvovio.clound.account.exception.ErrCode;
import com.syvovio.entity.CryptEntity;
import com.syvovio.handler.impl.CheckSign;
import com.syvovio.ipp.chuser.common.DeviceErr;
import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.device.manager.IPPDevice;
import com.syvovio.ipp2.device.manager.IPPStatus;
import com.syvovio.ipp2.util.IPPLog;
import com.syvovio.util.HttpHelper;
import com.syvovio.util.Hex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备云同步请求：POST JSON到url，响应为AES密文的十六进制文本，解密后按action解析为DevUsrNetData
 */
public class DevUsrNetTask implements Callable<DevUsrNetData> {
	private final String url;
	private final String action;
	private final String json;

	public DevUsrNetTask(String url, String action, String json) {
		this.url = url;
		this.action = action;
		this.json = json;
	}

	@Override
	public DevUsrNetData call() {
		String response;
		try {
			response = HttpHelper.postText(url, json, "UTF-8");
		} catch (IOException e) {
			IPPLog.I(action + ": " + e);
			DevUsrNetData data = new DevUsrNetData();
			// "3333" has no DeviceErr entry, so the message is set here instead of through
			// translate.
			data.setCode("3333");
			data.setMess("访问服务器超时 .");
			return data;
		}
		JSONObject obj = null;
		try {
			// The trimmed response is treated as hex. Only when the decrypt result's msg is
			// "SUCCESS" is its payload read as UTF-8 JSON; otherwise obj stays null.
			CryptEntity aes = new CheckSign().AesDecryptWhite(CHInit.getInstance().getContext(),
					Hex.decodeHex(response.trim().toCharArray()), AsynDeviceCloudInterface.key);
			if ("SUCCESS".equals(aes.getMsg())) {
				String text = new String(aes.getParam(), StandardCharsets.UTF_8);
				IPPLog.I(action + ": " + text);
				obj = new JSONObject(text);
			}
		} catch (IllegalArgumentException | JSONException e) {
			IPPLog.E(action + ": " + e);
		}
		if (obj == null) {
			return translate(DeviceErr.ERR_CODE_26.code);
		}
		// optString yields "" when code is absent, and translate maps that to the undefined-error
		// message.
		String code = obj.optString("code");
		DevUsrNetData data = translate(code);
		// 1001 means some items failed; only then do the share and default branches use the
		// errorlist entries.
		boolean partial = code.equals(DeviceErr.ERR_CODE_01.code);
		JSONArray errorlist = obj.optJSONArray("errorlist");
		switch (action) {
			case "user/getalldevice":
				data.setAllDeviceList(devices(obj.optJSONArray("devlist")));
				break;
			case "user/getnewbindlist":
				data.setBindDeviceList(devices(obj.optJSONArray("devlist")));
				break;
			case "user/getnewsharetolist":
				data.setShareOutDeviceList(devices(obj.optJSONArray("devlist")));
				break;
			case "user/getshareinlist":
				data.setShareInDeviceList(devices(obj.optJSONArray("devlist")));
				break;
			case "user/getdevstatusbyuser":
				JSONArray arr = obj.optJSONArray("data");
				List<IPPStatus> list = new ArrayList<IPPStatus>();
				// A missing data array gives an empty list rather than null.
				for (int i = 0; arr != null && i < arr.length(); i++) {
					JSONObject o = arr.optJSONObject(i);
					IPPStatus status = new IPPStatus();
					status.setDeviceid(o.optString("devid"));
					status.setProductid(o.optString("productid"));
					status.setStatus(o.optString("status"));
					status.setMaster(o.optString("master"));
					list.add(status);
				}
				data.setDevstatusList(list);
				break;
			case "user/getdevicestatus":
				data.setState(obj.toString());
				break;
			case "token/gettoken":
				data.setmqtttoken(obj.optString("token"));
				break;
			case "user/getuserid":
				data.setUserInfoList(obj.optJSONArray("useridlist"));
				break;
			case "user/getuserinfo":
				data.setUserInfoList(obj.optJSONArray("userinfolist"));
				data.setUserInfoErrList(errorlist);
				break;
			case "user/sharedevice":
			case "user/sharelinker":
			case "user/notsharedevice":
				// The error list is kept only on a partial failure; on full success or full
				// failure it stays null.
				if (partial) data.setShareDeviceErrList(errorlist);
				break;
			default:
				// 单个设备/用户的请求：部分失败时取第一条错误的返回码
				if (partial && errorlist != null && errorlist.length() > 0) {
					// Replaces the whole result. For example, a top-level 1001 with errorlist
					// [{"code":"1007"}] becomes code 1007 with its DeviceErr message, and the 1001
					// is not kept.
					data = translate(errorlist.optJSONObject(0).optString("code"));
				}
				// Runs after any replacement, so userID lands on whichever result is returned.
				JSONArray users = obj.optJSONArray("useridlist");
				if (users != null && users.length() > 0) {
					data.setUserID(users.optJSONObject(0).optString("userid"));
				}
		}
		return data;
	}

	private List<IPPDevice> devices(JSONArray arr) {
		// Builds one IPPDevice per array entry. Absent keys give "" for strings and 0 for online,
		// isBind counts as true only when it equals 1, and a null array gives an empty list.
		List<IPPDevice> list = new ArrayList<IPPDevice>();
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject o = arr.optJSONObject(i);
			IPPDevice d = new IPPDevice();
			d.setCategory(o.optString("category"));
			d.setCategoryId(o.optString("categoryid"));
			d.setDeviceid(o.optString("devid"));
			d.setLinker(o.optString("linker"));
			d.setModel(o.optString("model"));
			d.setNickname(o.optString("nickname"));
			d.setMemo(o.optString("memo"));
			d.setProductid(o.optString("productid"));
			d.setProductname(o.optString("productname"));
			d.setSn(o.optString("sn"));
			d.setMac(o.optString("mac"));
			d.setSwver(o.optString("swver"));
			d.setHwver(o.optString("hwver"));
			d.setDevType(o.optString("devtype"));
			d.setIsOnline(o.optInt("online"));
			d.setIsBinded(o.optInt("isBind") == 1);
			d.setShareTo(o.optString("shareto"));
			d.setShareFrom(o.optString("sharefrom"));
			list.add(d);
		}
		return list;
	}

	private DevUsrNetData translate(String code) {
		// Starts from the generic undefined-error message and overwrites it when a DeviceErr code
		// matches; a code with no entry, such as "", keeps the generic text.
		DevUsrNetData data = new DevUsrNetData();
		data.setCode(code);
		data.setMess(ErrCode.USER23_UNDEF_EXP.msg_ch);
		for (DeviceErr err : DeviceErr.values()) {
			if (err.code.equals(code)) {
				data.setMess(err.msg_ch);
			}
		}
		return data;
	}
}
