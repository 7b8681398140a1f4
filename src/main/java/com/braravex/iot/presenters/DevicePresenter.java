/*
 * Turns app actions on devices, locks and shares into calls of two kinds. Server requests build a
 * parameter map from userParams, which holds the stored account's userid and token, or from
 * devParams, which adds devid on top. The map is then posted with HttpUtils.jsonRequest under a
 * UrlConstant path and an EventIdConstant id. Device commands start from command(), which sets
 * method and deviceId, and send() serializes them. They reach the gateway named by linkerId
 * through the raw-JSON setMessageToLock, which adapts IPPControlManager's result to
 * SendAddUserToLockCallBack. Every call builds fresh maps, so the class keeps no state between
 * calls.
 */
package com.braravex.iot.presenters;

import android.text.TextUtils;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.beans.device.DeviceBindBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.syvovio.ipp2.device.manager.IPPControlManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备相关接口与设备指令。接口的结果以请求id回调 NetWorkCallBack；
 * 指令经 IPPControlManager 发到网关/设备，发送结果回调 SendAddUserToLockCallBack，设备的应答由 MQTT 上报。
 */
public class DevicePresenter {

	/**
	 * Base map for the requests. It reads the current account's userid and token on every call, so
	 * each request gets a new map that callers may add to freely.
	 */
	private Map<String, Object> userParams() {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		return params;
	}

	/**
	 * Adds devid to the user base map. A caller that puts userid afterwards replaces the account's
	 * id, as the two lock-user list requests do.
	 */
	private Map<String, Object> devParams(String devId) {
		Map<String, Object> params = userParams();
		params.put("devid", devId);
		return params;
	}

	// 获取所有设备
	public void getAllDeviceNew(String userId, String token, NetWorkCallBack listener, boolean isShow) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", userId);
		params.put("token", token);
		// Does not use userParams. Userid and token come from the caller, so the request can carry
		// credentials other than the stored account's.
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_LIST_ALL, params, EventIdConstant.DeviceEvent.GetAllIPPDevice, false, listener, isShow);
	}

	/**
	 * 网关最新版本：旧网关 40024（整个返回体即 HubVersion），MIFI 网关 40032（HubVersion 在 data 下）；productId 为空时两者都取
	 */
	public void getHubDeviceVersion(NetWorkCallBack listener, String productId) {
		// TextUtils.equals accepts null, so a null productId is simply not the MIFI id. Traced
		// through both conditions: a null or empty id sends both requests, the MIFI product id
		// sends only the mifiversion request, and any other id sends only the hubversion request.
		boolean isMifi = TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re");
		if (TextUtils.isEmpty(productId) || !isMifi) {
			// Uses the seven-argument jsonRequest overload, as changeAppontUserInfo and
			// cleanBindRelationShip do. The extra boolean is false in all of them.
			HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_HUB_VERSION, userParams(), EventIdConstant.GetHubVersion, false, false, listener, false);
		}
		if (TextUtils.isEmpty(productId) || isMifi) {
			HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_HUB_MIFI_VERSION, userParams(), EventIdConstant.GetHubMIFIVersion, false, false, listener, false);
		}
	}

	// 锁用户
	public void getLockUserInfo(String userId, String devId, NetWorkCallBack listener) {
		// The short form passes isShow as true.
		getLockUserInfo(userId, devId, listener, true);
	}

	public void getLockUserInfo(String userId, String devId, NetWorkCallBack listener, boolean isShow) {
		Map<String, Object> params = devParams(devId);
		// Overwrites the userid that devParams took from the account, so the request carries the
		// given user's id instead.
		params.put("userid", userId);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_USER_LIST, params, EventIdConstant.GET_LOCK_USER_INFO, false, listener, isShow);
	}

	// 预约用户
	public void getLockAppointUserInfo(String userId, String devId, NetWorkCallBack listener, boolean isShow) {
		Map<String, Object> params = devParams(devId);
		params.put("userid", userId);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_APPOINT_USER_LIST, params, EventIdConstant.GET_LOCK_OPPOINT_USER_INFO, false, listener, isShow);
	}

	// 检查锁用户名是否被占用
	public void checkLockUserName(String devId, String name, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("name", name);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_USER_NAME_CHECK, params, EventIdConstant.CHEKC_LOCK_USER_NAME, false, listener, false);
	}

	/**
	 * 创建预约用户，type 1 按日期（dates 为 "开始毫秒-分钟数-是否生效"），0 为限时
	 */
	public void createDeviceUser(String datas, String devId, String linkerId, String name, String password, int role, boolean fingerprint,
								 List<String> dates, NetWorkCallBack listener, boolean isShow, int type) {
		Map<String, Object> params = devParams(devId);
		// Fingerprint goes out as 1 or 0 rather than a boolean. The dates list is placed whole
		// under exec_time, so it serializes as a JSON array.
		params.put("datas", datas);
		params.put("linkerid", linkerId);
		params.put("name", name);
		params.put("codeNumber", password);
		params.put("devpermission", role);
		params.put("fingerprint", fingerprint ? 1 : 0);
		params.put("exec_time", dates);
		params.put("type", type);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_APPOINT_USER_CREATE, params, EventIdConstant.CREAT_LOCK_USER, false, listener, isShow);
	}

	// 创建限时用户
	public void createDeviceUserTwo(String datas, String devId, String linkerId, String name, String password, int role, boolean fingerprint,
									List<String> dates, NetWorkCallBack listener, boolean isShow) {
		// Differs from createDeviceUser only by fixing type at 0.
		createDeviceUser(datas, devId, linkerId, name, password, role, fingerprint, dates, listener, isShow, 0);
	}

	// 设置锁用户名
	public void setLockUserName(String datas, String name, String devId, NetWorkCallBack listener) {
		setLockUserName(datas, name, devId, listener, true);
	}

	public void setLockUserName(String datas, String name, String devId, NetWorkCallBack listener, boolean isShow) {
		Map<String, Object> params = devParams(devId);
		params.put("datas", datas);
		params.put("name", name);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_USER_SET_NAME, params, EventIdConstant.SET_LOCK_USER_NAME, false, listener, isShow);
	}

	// 删除锁用户（datas 以 "ff" 结尾时删该用户的全部条目），type 1 预约用户
	public void deleteAppointUser(String devId, String datas, boolean isShow, int type, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("datas", datas);
		params.put("type", type);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_USER_DELETE, params, EventIdConstant.DELET_LOCK_USER, false, listener, isShow);
	}

	// 预约用户添加密码
	public void addAppointUserPassword(String datas, String devId, String linkerId, String name, String password, int permission,
									   List<String> dates, int type, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("datas", datas);
		params.put("linkerid", linkerId);
		params.put("name", name);
		params.put("codeNumber", password);
		params.put("devpermission", permission);
		params.put("exec_time", dates);
		params.put("type", type);
		// Always passes isShow as true. It sends no fingerprint field, unlike createDeviceUser.
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_APPOINT_ADD_PASSWORD, params, EventIdConstant.LOCK_APPOINT_USER_ADD_PASSSWORD, false, listener, true);
	}

	// 修改预约用户信息，返回体由调用方判断 code
	public void changeAppontUserInfo(String devId, String linkerId, String name, String password, List<String> dates, String creatTime,
									 String datas, int type, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("linkerid", linkerId);
		params.put("name", name);
		params.put("codeNumber", password);
		params.put("exec_time", dates);
		params.put("create_time", creatTime);
		params.put("datas", datas);
		params.put("type", type);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_APPOINT_USER_CHANGE, params, EventIdConstant.CHANGE_LOCK_OPPOINT_USER, false, false, listener, false);
	}

	// 修改锁用户名，datas 以 "ff" 结尾时改该用户的全部条目
	public void changeLockUserName(String name, String devId, String datas, String permission, boolean isAppoint, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("name", name);
		params.put("datas", datas);
		// The permission stays a String here, while createDeviceUser sends devpermission as an
		// int. isAppoint goes out as 1 or 0 under appoint.
		params.put("devpermission", permission);
		params.put("appoint", isAppoint ? 1 : 0);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_USER_CHANGE_NAME, params, EventIdConstant.CHANGE_LOCKUSER_NAME, false, listener, false);
	}

	// 设备消息
	public void getDeviceMessage(String devId, NetWorkCallBack listener, boolean isShow) {
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_MESSAGE, devParams(devId), EventIdConstant.GET_DEVICE_MESSAGE, false, listener, isShow);
	}

	// 告警开关状态
	public void requestWarningSwich(String devId, NetWorkCallBack listener, boolean isShow) {
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_WARNING_SWITCH, devParams(devId), EventIdConstant.GET_DEVICE_WARNING_SWICH_STATE, false, listener, isShow);
	}

	public void setLockOpenOrClose(String devId, int onoff, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("onoff", onoff);
		HttpUtils.getInstance().jsonRequest(UrlConstant.LOCK_OPEN_OR_CLOSE, params, EventIdConstant.SET_LOCK_OPEN_OR_CLOSE, false, listener, true);
	}

	// 修改设备信息 [{devid, nickname, productid}]
	public void setDeviceInfo(List<Map<String, Object>> devList, NetWorkCallBack listener) {
		Map<String, Object> params = userParams();
		// Each map in devList is sent as given. This method only wraps the list with userid and
		// token.
		params.put("devlist", devList);
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_SET_INFO, params, EventIdConstant.CHANGE_DEVICE_INFO, false, listener, true);
	}

	public void deleteDevice(String devId, NetWorkCallBack listener) {
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_DELETE, devParams(devId), EventIdConstant.DeleteDeviceInterface, false, listener, true);
	}

	// 清空用户的全部设备（注销前，在子线程调用）
	public void cleanUserAllDevice(List<String> devIds, NetWorkCallBack listener) {
		Map<String, Object> params = userParams();
		// Here devlist is a list of id strings, whereas setDeviceInfo sends a list of objects
		// under the same key.
		params.put("devlist", devIds);
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_CLEAN_ALL, params, EventIdConstant.CleanAllDevice, false, listener, false);
	}

	// 绑定设备，请求体即 DeviceBindBean
	public void bindDevice(DeviceBindBean deviceBindBean, NetWorkCallBack listener) {
		// The bean is the request object itself, so this method adds no userid or token.
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_BIND, deviceBindBean, EventIdConstant.BindDeviceNewInterface, false, listener, false);
	}

	// 清空网关下的所有设备
	public void deleteAllDeviceOfLinker(String sn, NetWorkCallBack listener) {
		Map<String, Object> params = userParams();
		params.put("sn", sn);
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_CLEAN_LINKER, params, EventIdConstant.CLEAN_ALL_DEVICE_OF_LINKER, false, listener, false);
	}

	// 清除网关的绑定关系，code 1000 与 3008 都由调用方当作成功
	public void cleanBindRelationShip(String sn, NetWorkCallBack listener) {
		Map<String, Object> params = userParams();
		params.put("sn", sn);
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_CLEAN_BIND, params, EventIdConstant.DeviceEvent.CleanBindRelationship, false, false, listener, false);
	}

	// 上报绑定失败
	public void reportBindErrors(String sn, int type, String msg, NetWorkCallBack listener) {
		Map<String, Object> params = userParams();
		params.put("sn", sn);
		params.put("type", type);
		params.put("msg", msg);
		HttpUtils.getInstance().jsonRequest(UrlConstant.DEVICE_BIND_ERROR, params, EventIdConstant.DeviceEvent.ReportBindError, false, listener, false);
	}

	// 设备分享信息
	public void getDeviceShareInfo(NetWorkCallBack listener) {
		HttpUtils.getInstance().jsonRequest(UrlConstant.SHARE_DEVICE_INFO, userParams(), EventIdConstant.DeviceEvent.GetShareDeviceInfo, false, listener, true);
	}

	// 取消分享给某用户（flag 1）
	public void deleteShareDeviceUser(String semail, String suid, String linkerId, int devtype, int flag, String devId, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		// In this method the current account is the sharer (uid), and suid and semail name the
		// other user. deleteShareDevice reverses these roles. Both use the same path and the same
		// event id, so only flag and the uid/suid assignment differ.
		params.put("uid", UserAccountUtil.getInstance().getUserId());
		params.put("semail", semail);
		params.put("suid", suid);
		params.put("linkerid", linkerId);
		params.put("devtype", devtype);
		params.put("flag", flag);
		HttpUtils.getInstance().jsonRequest(UrlConstant.SHARE_DEVICE_DELETE, params, EventIdConstant.DeviceEvent.DeleteSharedDevice, false, listener, true);
	}

	// 删除别人分享给我的设备（flag 2），uid 为分享者
	public void deleteShareDevice(String uid, String linkerId, int devtype, int flag, String devId, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		// Roles are reversed from deleteShareDeviceUser. uid is the sharer given by the caller,
		// while suid and semail are the current account's id and account name.
		params.put("uid", uid);
		params.put("suid", UserAccountUtil.getInstance().getUserId());
		params.put("semail", UserAccountUtil.getInstance().getUserAccount());
		params.put("linkerid", linkerId);
		params.put("devtype", devtype);
		params.put("flag", flag);
		HttpUtils.getInstance().jsonRequest(UrlConstant.SHARE_DEVICE_DELETE, params, EventIdConstant.DeviceEvent.DeleteSharedDevice, false, listener, true);
	}

	// 分享设备给 emails
	public void ShareDevice(int devtype, String linkerId, String devId, List<String> emails, boolean isShow, NetWorkCallBack listener) {
		Map<String, Object> params = devParams(devId);
		params.put("uid", UserAccountUtil.getInstance().getUserId());
		params.put("email", UserAccountUtil.getInstance().getUserAccount());
		params.put("devtype", devtype);
		params.put("linkerid", linkerId);
		// Here semail carries the whole recipient list as a JSON array, whereas the two delete
		// requests send a single semail string. The email key holds the sender's own account.
		params.put("semail", emails);
		HttpUtils.getInstance().jsonRequest(UrlConstant.SHARE_DEVICE, params, EventIdConstant.DeviceEvent.ShareDevice, false, listener, isShow);
	}

	/****************************************** 设备指令 ******************************************/

	private void send(Map<String, Object> command, String linkerId, SendAddUserToLockCallBack callBack) {
		// Serializes the command map to JSON text and passes it to the raw-string
		// setMessageToLock. Every command in this section ends up there.
		setMessageToLock(GsonUtil.getInstance().ToJsonString(command), linkerId, callBack);
	}

	/**
	 * Every device command starts from these two keys. deviceId names the target, while the
	 * separate linkerId given to send chooses the gateway that relays the command.
	 */
	private Map<String, Object> command(String method, String deviceId) {
		Map<String, Object> command = new HashMap<>();
		command.put("method", method);
		command.put("deviceId", deviceId);
		return command;
	}

	// 发给设备的指令（htlLockSearch、htlLockEditTime、displacementSet ...），经网关 linkerId 转发
	public void setMessageToLock(String json, String linkerId, final SendAddUserToLockCallBack callBack) {
		// Logs only the linkerId, not the command text.
		LogUtil.getInstance().e("command", linkerId);
		// Results reach callBack on whatever thread IPPControlManager calls these methods on. A
		// null callBack makes either outcome throw NullPointerException.
		IPPControlManager.getInstance().sendCommand(linkerId, json, new IPPControlManager.CommandCallBack() {
			@Override
			public void onSuccess() {
				callBack.SendSuccess();
			}

			@Override
			public void onFail(String reason) {
				callBack.SendFail(reason);
			}
		});
	}

	/**
	 * 添加锁用户：userId 为锁用户id（如 "1401"），权限 1 管理员 2 普通 5 一次性
	 */
	public void setMessageToLock(String userId, String devId, String password, String linkerId, boolean isOTC, boolean fingerprint,
								 boolean isManager, SendAddUserToLockCallBack callBack) {
		// Delegates with appoint set to 0.
		setMessageToLock(userId, devId, password, linkerId, isOTC, fingerprint, isManager, 0, callBack);
	}

	// appoint 1：预约用户（服务器已有记录）
	public void setMessageToLock(String userId, String devId, String password, String linkerId, boolean isOTC, boolean fingerprint,
								 boolean isManager, int appoint, SendAddUserToLockCallBack callBack) {
		Map<String, Object> command = command("htlLockAdd", devId);
		command.put("userId", userId);
		// A null password is replaced, so codeNumber is always present as a string in the command.
		command.put("codeNumber", password == null ? "" : password);
		// isOTC takes precedence: isOTC true gives 5 even when isManager is also true. Otherwise,
		// isManager true gives 1 and false gives 2.
		command.put("permission", isOTC ? 5 : (isManager ? 1 : 2));
		command.put("fingerprint", fingerprint ? 1 : 0);
		command.put("appoint", appoint);
		send(command, linkerId, callBack);
	}

	// 给已有锁用户添加密码
	public void setMessageAddLockPassword(String userId, String devId, String password, String linkerId, String permission,
										  SendAddUserToLockCallBack callBack) {
		Map<String, Object> command = command("htlLockAdd", devId);
		command.put("userId", userId);
		command.put("codeNumber", password);
		// A null or non-numeric permission, such as "admin", throws NumberFormatException here,
		// before anything is sent.
		command.put("permission", Integer.parseInt(permission));
		// Reuses the htlLockAdd method with fingerprint and appoint fixed at 0. It differs from
		// adding a user mainly in taking the permission value directly.
		command.put("fingerprint", 0);
		command.put("appoint", 0);
		send(command, linkerId, callBack);
	}

	// 烟感：selfcheckOn 自检，dissvolumeOn 消音
	public void smokeOperate(String method, String devId, String linkerId, SendAddUserToLockCallBack callBack) {
		// The method name is sent as given, so any command name passes through; only deviceId is
		// added.
		send(command(method, devId), linkerId, callBack);
	}

	// 关闭门锁常开模式
	public void closeNormalOpen(String devId, String productId, String linkerId, SendAddUserToLockCallBack callBack) {
		Map<String, Object> command = command("htlLockCloseNormalOpen", devId);
		command.put("productId", productId);
		send(command, linkerId, callBack);
	}

	// 删除设备后通知网关：删除的是网关则复位网关，否则从网关移除该子设备
	public void resetLinker(boolean isLinker, String productId, String linkerId, String devId, SendAddUserToLockCallBack callBack) {
		// isLinker chooses only the method name; the productId and deviceId are the same for both.
		Map<String, Object> command = command(isLinker ? "linkerReset" : "linkerDeleteDevice", devId);
		command.put("productId", productId);
		send(command, linkerId, callBack);
	}

	// 网关切换服务器
	public void linkerSwitchServer(String linkerId, SendAddUserToLockCallBack callBack) {
		// The gateway is both the target deviceId and the relay, so linkerId fills both roles.
		send(command("linkerSwitchServer", linkerId), linkerId, callBack);
	}

	// 发给网关本身的指令（linkerupdate）
	public void sendMessageToLinker(String json, String linkerId, SendAddUserToLockCallBack callBack) {
		// Same as the raw-JSON setMessageToLock; the text is sent unchanged.
		setMessageToLock(json, linkerId, callBack);
	}

	// 以设备的身份上报状态到服务器（SensitivityUploadBean）
	public void sendMessageToServer(String json, String linkerId, SendAddUserToLockCallBack callBack) {
		// json is spliced in as text without escaping, so it must itself be a JSON value. For
		// example, passing {"a":1} yields {"method":"serverReport","report":{"a":1}}.
		setMessageToLock("{\"method\":\"serverReport\",\"report\":" + json + "}", linkerId, callBack);
	}
}
