/*
 * Builds requests for the system and scene message lists, for marking them read, for deleting
 * system messages and for answering device-share invitations. Each request is sent through
 * HttpUtils with a request code that tells the NetWorkCallBack which reply it is receiving. Every
 * map carries the current user id and token from UserAccountUtil, and numeric fields are stored as
 * boxed integers in Object-valued maps.
 */
package com.braravex.iot.presenters;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.beans.msg.DeleteSysMessageRequestBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.UserAccountUtil;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter {

	/**
	 * 获取系统消息
	 *
	 * @param refreshdirect
	 * @param pagesize
	 * @param from_time
	 * @param listener
	 */
	public void getSystemMessage(int refreshdirect, int pagesize, String from_time, NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		params.put("refreshdirect", refreshdirect);
		params.put("pagesize", pagesize);
		params.put("from", from_time);
		// The last jsonRequest argument is fixed to true here, while the overload below lets the
		// caller pass it as isShow.
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.MSG_GET_SYSTEM, params, EventIdConstant.GetSystemMessage, false, listener,true);
	}

	public void getSystemMessage(int refreshdirect, int pagesize, String from_time,int id,boolean isShow, NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		params.put("refreshdirect", refreshdirect);
		params.put("pagesize", pagesize);
		params.put("from", from_time);
		// msgid is added only when refreshdirect is 1; for any other value, id is ignored.
		if (refreshdirect==1){
			params.put("msgid", id);
		}
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.MSG_GET_SYSTEM, params, EventIdConstant.GetSystemMessage, false, listener,isShow);
	}

	/**
	 * 同意拒绝网关和普通设备的共享
	 *
	 * @param devtype
	 * @param devicedIdRegisterId
	 * @param msgid
	 */
	public void agreeOrRefuse(int devtype, String devicedIdRegisterId, int msgid, int falge,String email, int urlId,NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		params.put("devtype", devtype);
		params.put("shareid", devicedIdRegisterId);
		params.put("msgid", msgid);
		// The falge argument is sent under the key flag.
		params.put("flag", falge);
		params.put("email",email);
		// The request code is the caller's urlId rather than a fixed constant, so the caller picks
		// which code the reply arrives under.
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.AGREE_OR_REFUSE_SHARE, params, urlId, false, listener,true);
	}

	public void deleteSystemMessage(DeleteSysMessageRequestBean deleteSysMessageRequestBean,NetWorkCallBack listener) {

		// The caller's bean is sent as the body instead of a map, through the dismiss-dialog
		// variant with true for both boolean flags.
		HttpUtils.getInstance()
				.jsonRequestDismissDialog(UrlConstant.SYSTEM_MSG_DELETE, deleteSysMessageRequestBean, EventIdConstant.DeviceEvent.DeleteSystemMessage, true, listener,true);

	}


	public void systemMessageReaded(NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());

		HttpUtils.getInstance()
				.jsonRequestDismissDialog(UrlConstant.SYSTEM_MSG_READED, params, EventIdConstant.ReadedSystemMessage, true,
						listener,false);
	}

	public void sightMessageReaded(NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		params.put("type", "scene");

		// This uses the same endpoint as systemMessageReaded. The type=scene entry and a separate
		// request code distinguish the scene case.
		HttpUtils.getInstance()
				.jsonRequestDismissDialog(UrlConstant.SYSTEM_MSG_READED, params, EventIdConstant.ReadedSightMessage, true,
						listener,false);
	}

	public void getSightMessage(int refreshdirect, int pagesize, String from_time,int id,boolean isShow, NetWorkCallBack listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token", UserAccountUtil.getInstance().getUserToken());
		params.put("refreshdirect", refreshdirect);
		params.put("pagesize", pagesize);
		params.put("from", from_time);
		if (refreshdirect==1){
			params.put("msgid", id);
		}
		// Same paging rule as the system overload, but against the scene message URL and with its
		// own request code.
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.MSG_GET_SIGHT, params, EventIdConstant.GetSightImplementMessage, false, listener,isShow);
	}
}
