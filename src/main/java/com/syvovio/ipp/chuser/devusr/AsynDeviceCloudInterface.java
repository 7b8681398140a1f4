/*
 * Sends requests to the device cloud for device registration, users, device binding, linker
 * slaves, sharing and status, and hands each parsed reply to a caller-supplied ResultCallBack.
 * Callers get the shared instance through getInstance, which also refreshes the static context
 * that every public method needs. Most public methods run the same gate in order: a context check,
 * an active-network check, argument checks, then getToken, which loads the token from preferences
 * if it is not yet cached. Each gate failure throws IPPUserException before anything is sent. Each
 * method then builds a "system" object and a "request" object and passes the JSON text to httpPost
 * together with an action string. When the reply arrives, httpPost decrypts and parses it and uses
 * that action string to choose how to fill a DevUsrNetData, with translate mapping each server
 * code to a message.
 */
package com.syvovio.ipp.chuser.devusr;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvovio.entity.CryptEntity;
import com.syvovio.handler.impl.CheckSign;
import com.syvovio.ipp.chuser.common.DeviceErr;
import com.syvovio.clound.account.exception.ErrCode;
import com.syvovio.ipp.chuser.common.NetConst;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.device.manager.IPPDevice;
import com.syvovio.ipp2.device.manager.IPPStatus;
import com.syvovio.ipp2.util.HttpUtil;
import com.syvovio.ipp2.util.IPPLog;
import com.syvovio.util.Hex;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：设备云端接口<br>
 */
public class AsynDeviceCloudInterface {
	/**
	 * Key that the success handler in httpPost passes to CheckSign.AesDecryptWhite for every
	 * response body. It is public and static, so a change here affects how every reply from every
	 * caller is decrypted.
	 */
	public static final byte[] key = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Token that most methods send as user.token. It is cached in a static field so every call
	 * shares it. getToken fills it from the "tokenFile" preferences only while it is null. Because
	 * it is public, other code can set it directly, and getToken then uses that value without
	 * reading storage again.
	 */
	public static String token = null;
	/**
	 * Application context that every public method checks and that isNetworkAvailable, getToken
	 * and the AES decrypt all use. It is null until getInstance has run at least once, which is
	 * why each method throws USER16_NOTINIT_EXP when it is unset.
	 */
	private static Context context = null;
	/**
	 * The single shared instance, created on the first getInstance call and returned on every
	 * later call.
	 */
	private static AsynDeviceCloudInterface mDevice = null;

	/**
	 * Decrypted text of the most recent successful response. The success handler overwrites it on
	 * every reply and then parses it into object.
	 */
	String result = null;
	/**
	 * JSON parsed from result for the reply being handled. The handler resets it to null before
	 * parsing, so a missing or unparsable body leads to the ERR_CODE_26 path instead of reusing
	 * the previous reply.
	 */
	JSONObject object = null;

	/**
	 * A private constructor, so the only way to get an instance is through getInstance.
	 */
	private AsynDeviceCloudInterface() {
	}

	/**
	 * 
	 * java 单例设计模式： 
	 * 1. private订制构造函数
	 * 2. private static 申明自己的唯一实例
	 * 3. public static 静态方法用来返回 唯一的实例
	 */
	public static AsynDeviceCloudInterface getInstance() {
		// Creates the instance lazily on the first call only. Later calls return the same object.
		if (mDevice == null)
			mDevice = new AsynDeviceCloudInterface();
		// Runs on every call, not only on first creation, so the static context always matches
		// what CHInit currently holds. Calling getInstance after CHInit has been set up is what
		// makes the context check in each public method pass.
		context = CHInit.getInstance().getContext();
		return mDevice;
	}

	/************************************ 设备云接口 start ************************************/

	/**
	 * 功能名称：设备入网<br>
	 * 说明：<br>
	 * 向设备服务器注册设备<br>
	 * 
	 * @param deviceSn
	 *            设备SN
	 * @param productId
	 *            产品ID
	 * @param devid
	 *            设备ID
	 * @param swver
	 *            软件版本号
	 * @param mac
	 *            wifi mac
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */

	public void dev_register(final String deviceSn, String productId,
			String devid, String swver, String mac, final ResultCallBack result)
			throws IPPUserException {
		// The action string travels through httpPost to the response handler, where it selects the
		// "dev_register" branch. api is appended to NetConst.DEV_URL to form the endpoint.
		String action = "dev_register";
		String api = "device/register";
		// The context check has to come first: isNetworkAvailable returns false for a null
		// context, so without this check an uninitialised instance would report "no network"
		// instead of "not initialised".
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// All five device fields are required. Each one is rejected with USER08_INPPUT_ERR if it
		// is null or the empty string, and the checks run left to right, so a null deviceSn never
		// reaches equals.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("") || null == devid || devid.equals("")
				|| null == mac || mac.equals("") || null == swver
				|| swver.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}

		
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			// Every request body in this class starts with this same system header, which carries
			// the protocol version "3.0" and the application key.
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user（不加入请求）
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// devlist holds exactly one device object, built from the five checked arguments.
			// Example: sn "S1", productid "P1", devid "D1", swver "1.0" and mac "M1" give devlist
			// [{sn:S1, productid:P1, devid:D1, swver:1.0, mac:M1}].
			JSONObject dev1 = new JSONObject();
			dev1.put("sn", deviceSn);
			dev1.put("productid", productId);
			dev1.put("devid", devid);
			dev1.put("swver", swver);
			dev1.put("mac", mac);
			devlist.put(dev1);
			// 生成 request
			JSONObject request = new JSONObject();
			// For this call the request object carries only devlist, with no user block.
			request.put("devlist", devlist);

			JSONObject json = new JSONObject();

			json.put("system", system);
			json.put("request", request);

			String address = api;
			// httpPost returns as soon as the request is queued. The outcome, including a
			// server-side rejection, reaches result.onResult later, so IPPUserException only ever
			// reports problems found before sending.
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			// Only the JSON building can throw JSONException here, and it is turned into
			// USER15_ENJSON_EXP so callers deal with a single exception type.
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}
	
	
	/**
	 * 获取和设备绑定的用户列表
	 * @param devid 设备ID
	 * @param result 回调数据
	 */
	public void dev_getuserlist(String devid, final ResultCallBack result)
			throws IPPUserException{
		// Asks for the users bound to one device. The "dev_getuserlist" response branch takes the
		// first entry of useridlist and stores its userid in the result.
		String api = "device/getuserlist";
		String action = "dev_getuserlist";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// devid must be neither null nor empty.
		if (null == devid || devid.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			JSONObject request = new JSONObject();
			// The body sends only the devid, without a user token, although getToken must still
			// succeed above.
			request.put("devid", devid);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * Sends the cached token under the request key "kid". The "gettoken" response branch reads the
	 * "token" field of the reply and stores it through setmqtttoken. No argument is validated
	 * before sending.
	 */
	public void gettoken(String userkey, final ResultCallBack result) throws IPPUserException {
		String api = "token/gettoken";
		String action = "gettoken";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			// 生成 request
			JSONObject request = new JSONObject();
			// The value sent as "kid" is the static token that getToken just confirmed or loaded.
			request.put("kid", token);

			JSONObject json = new JSONObject();

			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/************************************ 设备云接口 end ************************************/

	/************************************ user start ************************************/

	/**
	 * 
	 * 功能名称：获取用户认证<br>
	 * 说明：<br>
	 * 向设备服务器 注册 userkey
	 * 
	 * @param userkey
	 *            用户唯一标识
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */
	public void register(String userkey, final ResultCallBack result)
			throws IPPUserException {
		// Registers a user key with the device server through user/registerimaccount. The
		// "register" response branch only translates the top-level code, so callers receive a code
		// and message and no other data.
		String action = "register";
		String api = "user/registerimaccount";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// 判断输入参数
		if (null == userkey || userkey.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}

		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// The key goes in as request.user.userkey. No token is added to this body, although
			// getToken must still succeed above.
			JSONObject user = new JSONObject();
			user.put("userkey", userkey);
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			JSONObject json = new JSONObject();

			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 设备删除接口
	 * 
	 * @param deviceSn
	 *            设备ID
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */
	public void deleteDevicesUnderLinker(String deviceSn,
			final ResultCallBack result) throws IPPUserException {
		// Action "deletedevmaster" selects a response branch that returns only the translated
		// top-level code.
		String action = "deletedevmaster";
		String api = "device/deletedevmaster";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// Only null is rejected here: an empty deviceSn passes and is sent as an empty devid.
		// Unlike most methods in this class, this one has no getToken step and puts no token in
		// the body.
		if (deviceSn == null) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject request = new JSONObject();
			// The value of deviceSn is sent under the key "devid".
			request.put("devid", deviceSn);

			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/**
	 * 获取用户ID<br>
	 * 说明：<br>
	 * 向设备服务器 获取 userkey关联对应userid
	 * 
	 * @param userkey
	 *            用户唯一标识
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */
	public void getUserID(String userkey, final ResultCallBack result)
			throws IPPUserException {
		{
			// The nested block has no effect on behaviour. The steps are the same gate and body
			// build as the other methods, posting to user/getuserid.
			String action = "getUserID";
			String api = "user/getuserid";
			if (context == null) {
				throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
						ErrCode.USER16_NOTINIT_EXP.msg_ch);
			}
			// 判断是否联网
			if (!isNetworkAvailable(context)) {
				throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
						ErrCode.USER18_NONET_EXP.msg_ch);
			}

			// userkey must be neither null nor empty.
			if (null == userkey || userkey.equals("")) {
				throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
						ErrCode.USER08_INPPUT_ERR.msg_ch);
			}
			// 获取token
			if (!getToken()) {
				throw new IPPUserException(
						ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
						ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
			}

			try {
				JSONObject system = new JSONObject();
				system.put("ipp", "3.0");
				system.put("key", "YOUR_APP_KEY");

				// 生成 user
				JSONObject user = new JSONObject();
				// The current token goes in request.user, and the key to look up goes in a
				// one-element userlist.
				user.put("token", token);
				// 生成 userlist
				JSONArray userlist = new JSONArray();
				// 向 userlist 数组中 添加 userkey
				JSONObject user1 = new JSONObject();
				// putOpt adds the entry only when both name and value are non-null. userkey has
				// been checked to be non-null above, so the entry is always present.
				user1.putOpt("userkey", userkey);
				userlist.put(user1);
				// 生成 request
				JSONObject request = new JSONObject();
				request.put("user", user);
				request.put("userlist", userlist);
				JSONObject json = new JSONObject();
				json.put("system", system);
				json.put("request", request);
				String address = api;
				// On the "getUserID" branch, a SUCCESS code reads the first entry of useridlist,
				// and ERR_CODE_01 replaces the result with the code of the first errorlist entry.
				httpPost(action, address, json.toString(), result);
			} catch (JSONException e) {
				throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
						ErrCode.USER15_ENJSON_EXP.msg_ch);
			}
		}
	}

	/**
	 * 
	 * 方法名：getUserKey<br>
	 * 功能说明：根据用户ID获取用户信息<br>
	 * 
	 * @param userID
	 *            用户ID列表
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */
	public void getUserKey(List<String> userID, final ResultCallBack result)
			throws IPPUserException {
		// Looks up user info for a list of user IDs. The action "getUserKey" selects a branch that
		// attaches the userinfolist array, and on a partial failure the errorlist as well.
		String api = "user/getuserinfo";
		String action = "getUserKey";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// Only a null list is rejected. An empty list passes and sends an empty userlist array.
		if (null == userID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 userlist
			JSONArray userlist = new JSONArray();
			// Each ID becomes {userid: value} at the same index in userlist. Example: ["u1", "u2"]
			// gives [{userid:u1}, {userid:u2}]. putOpt skips the key for a null element, which
			// leaves an empty object in that slot.
			for (int i = 0; i < userID.size(); i++) {
				JSONObject object = new JSONObject();
				object.putOpt("userid", userID.get(i));
				userlist.put(i, object);
			}
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("userlist", userlist);

			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/************************************ user end ************************************/

	/************************************ user device start ************************************/
	/**
	 * 功能名称：用户和设备进行绑定<br>
	 * 
	 * @param deviceSn
	 *            设备ID
	 * @param productId
	 *            产品ID
	 * @param devtype
	 *            设备类型，可为空
	 * @param varifyCode
	 *            验证码，可为空
	 * @param result
	 *            回调返回数据的结果集工具类
	 * @throws IPPUserException
	 */
	public void deviceBind(String deviceSn, String productId,
			String devtype, String varifyCode, final ResultCallBack result)
			throws IPPUserException {
		// Binds one device to the current user through user/binddevice. The "deviceBind" response
		// branch replaces the top-level code with the first errorlist code when the server reports
		// ERR_CODE_01.
		String action = "deviceBind";
		String api = "user/binddevice";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// devid and productid are required. devtype and varifyCode are optional and are checked
		// further down.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// 向 devlist 数组中 添加 devlist
			JSONObject dev1 = new JSONObject();
			dev1.put("devid", deviceSn);
			dev1.put("productid", productId);
			// Optional fields are added only when they hold text. Example: devtype "" and
			// varifyCode "1234" give {devid, productid, vcode:1234}, with no devtype key.
			if (!(null == devtype || devtype.equals("")))
				dev1.put("devtype", devtype);
			if (!(null == varifyCode || varifyCode.equals("")))
				dev1.put("vcode", varifyCode);
			devlist.put(dev1);
			// 生成 request
			JSONObject request = new JSONObject();
			// This request carries both the one-element devlist and the user token block.
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}
	
	/**
	 * 绑定linker接口
	 * @param deviceSn
	 * @param productId
	 * @param devtype
	 * @param varifyCode
	 * @param result
	 */
	public void bindlinker(String deviceSn, String productId,
			String devtype, String varifyCode, final ResultCallBack result)
			throws IPPUserException {
		// Reuses the action "deviceBind", so replies from user/bindlinker are parsed by the same
		// response branch as deviceBind. Only the endpoint differs.
		String action = "deviceBind";
		String api = "user/bindlinker";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Same required fields as deviceBind: the device ID and product ID must be non-empty.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// 向 devlist 数组中 添加 devlist
			JSONObject dev1 = new JSONObject();
			dev1.put("devid", deviceSn);
			dev1.put("productid", productId);
			// devtype and vcode are sent only when non-empty, exactly as in deviceBind.
			if (!(null == devtype || devtype.equals("")))
				dev1.put("devtype", devtype);
			if (!(null == varifyCode || varifyCode.equals("")))
				dev1.put("vcode", varifyCode);
			devlist.put(dev1);
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}
	

	/**
	 * 
	 * 功能名称：解除设备绑定<br>
	 * 说明：<br>
	 * 从绑定列表中删除设备
	 * 
	 * @param deviceSn
	 *            设备ID
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void deviceUnBind(String deviceSn, String productId,
			String devtype, final ResultCallBack result )
			throws IPPUserException {
		// Unbinds one device through user/unbinddevice. Its "deviceUnBind" replies share a
		// response branch with the single-device unbindlinker and dellinkerslave calls.
		String api = "user/unbinddevice";
		String action = "deviceUnBind";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// deviceSn and productId must be non-empty. devtype is optional.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}

		// 本地判断token是否存在
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// 向 devlist 数组中 添加 devlist
			JSONObject dev1 = new JSONObject();
			// productid is always present in this single-device body. The list overload below
			// omits it for empty entries.
			dev1.put("devid", deviceSn);
			dev1.put("productid", productId);
			// devtype is sent only when it holds text.
			if (!(null == devtype || devtype.equals("")))
				dev1.put("devtype", devtype);
			devlist.put(dev1);

			// 生成 request
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/**
	 * 
	 * 功能名称：解除Im接口<br>
	 * 
	 * @param userkey
	 *            用户唯一标识
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void user_unbind(String userkey, final ResultCallBack result)
			throws IPPUserException {
		// The action string "user/unbind" differs from the endpoint path, and it is this exact
		// string that the response handler matches to translate the top-level code.
		String api = "user/europe/user/unbind";
		String action = "user/unbind";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// 判断输入参数
		if (null == userkey || userkey.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			// Both the token and the userkey go inside request.user. There is no separate list
			// here.
			user.put("token", token);
			user.put("userkey", userkey);
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：解绑设备接口<br>
	 * 说明：<br>
	 * 批量删除
	 * 
	 * @param deviceSn
	 *            批量设备ID
	 * @param productId
	 * @param devtype
	 *            设备类型，可为空
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void deviceUnBind(List<String> deviceSn, List<String> productId,
			List<String> devtype, final ResultCallBack result)
			throws IPPUserException {
		// Batch unbind through the same endpoint as the single-device overload, but with action
		// "deviceUnBindList", which selects its own response branch.
		String api = "user/unbinddevice";
		String action = "deviceUnBindList";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// None of the three lists may be null. devtype is required to be non-null as a list even
		// though its entries are optional.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("") || null == devtype) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// The loop runs over deviceSn and reads productId and devtype at the same index, so
			// both must hold at least deviceSn.size() entries, or List.get throws before anything
			// is sent. Empty or null entries in those two lists are left out of that device's
			// object.
			for (int i = 0; i < deviceSn.size(); i++) {
				// 向 devlist 数组中 添加 devlist
				JSONObject object = new JSONObject();
				object.putOpt("devid", deviceSn.get(i));
				// Example: deviceSn [A, B], productId [P, ""] and devtype [null, T] give devlist
				// [{devid:A, productid:P}, {devid:B, devtype:T}].
				if (productId.get(i) != null && !productId.get(i).equals(""))
					object.putOpt("productid", productId.get(i));
				if (devtype.get(i) != null && !devtype.get(i).equals(""))
					object.putOpt("devtype", devtype.get(i));
				devlist.put(object);
			}
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * Batch unbind of linkers through user/unbindlinker. It builds the same body as the list
	 * deviceUnBind and uses the same "deviceUnBindList" action for parsing the reply.
	 */
	public void unbindlinker(List<String> deviceSn, List<String> productId,
			List<String> devtype, final ResultCallBack result)
			throws IPPUserException {
		String api = "user/unbindlinker";
		String action = "deviceUnBindList";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Same list preconditions as the batch deviceUnBind: productId and devtype must be at
		// least as long as deviceSn.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("") || null == devtype) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// Same index-aligned build as the batch deviceUnBind: productid and devtype keys are
			// added only for entries that hold text.
			for (int i = 0; i < deviceSn.size(); i++) {
				// 向 devlist 数组中 添加 devlist
				JSONObject object = new JSONObject();
				object.putOpt("devid", deviceSn.get(i));
				if (productId.get(i) != null && !productId.get(i).equals(""))
					object.putOpt("productid", productId.get(i));
				if (devtype.get(i) != null && !devtype.get(i).equals(""))
					object.putOpt("devtype", devtype.get(i));
				devlist.put(object);
			}
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	
	/**
	 * 功能名称：解绑linker接口<br>
	 * @param deviceSn
	 *            设备ID
	 * @param productId
	 *            产品ID
	 * @param devtype
	 *            设备类型，可为空
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void unbindlinker(String deviceSn, String productId,
			String devtype, final ResultCallBack result)
			throws IPPUserException {
		// Single-device linker unbind through user/unbindlinker. The action "deviceUnBind" means
		// the reply is parsed by the same branch as the single-device deviceUnBind.
		String api = "user/unbindlinker";
		String action = "deviceUnBind";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Device ID and product ID are required. devtype is optional.
		if (null == deviceSn || deviceSn.equals("") || null == productId
				|| productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();
			// 向 devlist 数组中 添加 devlist
			JSONObject dev1 = new JSONObject();
			// Body layout matches the single-device deviceUnBind: a one-element devlist plus the
			// user token.
			dev1.put("devid", deviceSn);
			dev1.put("productid", productId);
			if (!(null == devtype || devtype.equals("")))
				dev1.put("devtype", devtype);
			devlist.put(dev1);
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			request.put("user", user);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}
	
	
	/**
	 * 功能名称：删除linker下的设备<br>
	 * 
	 * @param linker
	 *            linker设备ID
	 * @param salve
	 *            要删除的设备ID
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void dellinkerslave(String linker,String salve,
			 final ResultCallBack result)
			throws IPPUserException {
		// Removes one slave device from a linker. The reply goes to the "deviceUnBind" branch,
		// which reports the first errorlist code when the server returns ERR_CODE_01.
		String api = "user/dellinkerslave";
		String action = "deviceUnBind";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// Both the linker ID and the slave ID must be non-empty.
		if (null == linker || linker.equals("") || null == salve || salve.equals("") ) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}

		// 本地判断token是否存在
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);

			// 生成 slave
			JSONArray slave = new JSONArray();
		    // The slave array holds the bare ID string, not an object. Example: linker "L1" and
		    // slave "S9" give request {user:{token}, linker:L1, slave:["S9"]}.
		    slave.put(salve);

			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("linker", linker);
			request.put("slave", slave);
			
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			// The action literal passed here is the same string that the local variable holds.
			httpPost("deviceUnBind", address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}


	/**
	 * 功能名称：批量删除linker下的设备<br>
	 * 
	 * @param linker
	 *            linker设备ID
	 * @param deviceIdList
	 *            要删除的多个设备ID
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void dellinkerslave(String linker,List<String> deviceIdList,
			 final ResultCallBack result)
			throws IPPUserException {
		// Batch form of dellinkerslave. It posts to the same endpoint but uses action
		// "deviceUnBindList" for parsing the reply.
		String api = "user/dellinkerslave";
		String action = "deviceUnBindList";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// Only a null linker, an empty linker or a null list is rejected. An empty list passes and
		// sends an empty slave array.
		if (null == linker || linker.equals("") || null == deviceIdList || deviceIdList.equals("") ) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}

		// 本地判断token是否存在
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);

			// 生成 slave
			JSONArray slave = new JSONArray();
			// IDs are written by index as plain strings. Example: ["S1", "S2"] gives slave ["S1",
			// "S2"].
			for (int i = 0; i < deviceIdList.size(); i++) {
				 slave.put(i, deviceIdList.get(i));

			}
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("slave", slave);
			request.put("user", user);
			request.put("linker", linker);
			
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	
	
	/**
	 * 功能名称：获取设备列表<br>
	 * 说明：<br>
	 * 获取用户的全部设备列表
	 * 
	 * @param categoryId
	 *            设备分类ID
	 * @param devType
	 *            设备类型，可为空
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */

	public void getAllDeviceList(String categoryId, String devType,
			 final ResultCallBack result )
			throws IPPUserException {
		// Fetches every device of the user in one category. The "getAllDeviceList" branch turns
		// each devlist entry into an IPPDevice, including its bind flag.
		String api = "user/getalldevice";
		String action = "getAllDeviceList";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// categoryId must be non-empty. devType is optional and is sent only when it holds text.
		if (null == categoryId || categoryId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {
			// 生成顶部
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 开始组合内容
			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);

			// 生成 device
			JSONObject device = new JSONObject();
			// The filter goes in request.device, separate from the user token block.
			device.put("categoryid", categoryId);
			if (!(null == devType || devType.equals("")))
				device.put("devtype", devType);

			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("device", device);
			// 生成json对象
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;

			// The reply's devlist is read only if that key is present. Otherwise the callback
			// receives just the translated code.
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/**
	 * 功能名称：获取设备列表<br>
	 * 说明：<br>
	 * 获取用户绑定的列表
	 * 
	 * @param categoryId
	 *            设备分类ID
	 * @param devType
	 *            设备类型，可为空
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void getBindDeviceList(String categoryId, String devType,
			 final ResultCallBack result ) throws IPPUserException {
		// Same body as getAllDeviceList but posted to user/getnewbindlist. The "getBindDeviceList"
		// branch fills the bound-device list without the isBind flag.
		String api = "user/getnewbindlist";
		String action = "getBindDeviceList";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// categoryId must be non-empty.
		if (null == categoryId || categoryId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 开始组合内容
			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);

			// 生成 device
			JSONObject device = new JSONObject();
			// devtype is added only when devType holds text.
			device.put("categoryid", categoryId);
			if (!(null == devType || devType.equals("")))
				device.put("devtype", devType);

			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("device", device);
			// 生成json对象
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;

			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/**
	 * 功能名称：获取设备状态接口<br>
	 * 说明：<br>
	 * 获取当前用户下设备的状态值<br>
	 * 
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */

	public void getDevstatus(final ResultCallBack result)
			throws IPPUserException {
		// Needs no arguments. The body holds only the token, and the "getdevstatusbyuser" branch
		// converts each entry of the reply's data array into an IPPStatus.
		String action = "getdevstatusbyuser";

		String api = "user/getdevstatusbyuser";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}

		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			// 生成 user
			JSONObject user = new JSONObject();
			// The user block with the token is the entire request payload for this call.
			user.put("token", token);
			// 生成 request
			JSONObject request = new JSONObject();
			request.put("user", user);
			JSONObject json = new JSONObject();

			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：修改设备信息<br>
	 * 
	 * @param deviceSn
	 *            设备ID
	 * @param modifyName
	 *            备注名
	 * @param productId
	 *            产品ID
	 * @param devType
	 *            设备类型，可为空
	 * @param varifyCode
	 *            验证码，可为空
	 * @param result
	 *            回调接口类
	 * @throws IPPUserException
	 */
	public void modDeviceInfo(String deviceSn, String modifyName,
			String productId, String devType,String varifyCode, final ResultCallBack result)
			throws IPPUserException {
		// Renames a device through user/newmodifydevice, sending the new name as "nickname". On
		// ERR_CODE_01 the "modDeviceInfo" branch reports the code of the first errorlist entry.
		String action = "modDeviceInfo";
		String api = "user/newmodifydevice";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only deviceSn and modifyName are required. productId is not checked.
		if (null == deviceSn || deviceSn.equals("") || null == modifyName
				|| modifyName.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 生成 user
			JSONObject user = new JSONObject();
			user.put("token", token);
			// 生成 devlist
			JSONArray devlist = new JSONArray();

			JSONObject dev1 = new JSONObject();
			dev1.putOpt("devid", deviceSn);
			// With the org.json put, a null productId removes the key rather than storing null, so
			// a null productId means the body has no productid field.
			dev1.put("productid", productId);
			dev1.put("nickname", modifyName);
			// devtype and vcode are included only when they hold text.
			if (!(null == devType || devType.equals("")))
				dev1.putOpt("devtype", devType);
			if (!(null == varifyCode || varifyCode.equals("")))
				dev1.putOpt("vcode", varifyCode);
			devlist.put(dev1);

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("devlist", devlist);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：获取设备状态<br>
	 * 
	 * @param deviceSn
	 *            设备ID
	 * @param productid
	 *            产品ID
	 * @param result
	 * @throws IPPUserException
	 */
	public void getDeviceState(String deviceSn, String productid, ResultCallBack result)
			throws IPPUserException {
		// Queries the state of one device. Its response branch skips translate and passes the
		// whole reply JSON text to setState.
		String action = "getDeviceState";
		String api = "user/getdevicestatus";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only a null deviceSn is rejected. productid is not checked.
		if (null == deviceSn) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);

			JSONObject device = new JSONObject();
			device.putOpt("devid", deviceSn);
			// putOpt leaves out productid when it is null, so the device object may hold only
			// devid.
			device.putOpt("productid", productid);

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("device", device);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	
	

	/**
	 * 功能名称：共享自己的设备给另外用户<br>
	 * 说明：<br>
	 * 请求参数为：当前用户的 TOKEN(user-->token)、
	 * 目的用户ID(request-->sharetolist-->userid)、设备ID(request-->devlist-->devid)
	 * 
	 * @param toUserIDList
	 * @param deviceIdList
	 * @param result
	 * @throws IPPUserException
	 */
	public void shareDeviceToUser(List<String> toUserIDList, List<String> deviceIdList,
			 final ResultCallBack result ) throws IPPUserException {
		// Shares devices with other users. sharetolist and devlist are built independently, so
		// their lengths need not match. Example: users [u1, u2] and devices [d1] give two
		// sharetolist entries and one devlist entry.
		String api = "user/sharedevice";
		String action = "shareDeviceToUser";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null lists are rejected. Empty lists pass and are sent as empty arrays.
		if (null == toUserIDList || null == deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);
			JSONArray sharelist = new JSONArray();
			// Each user ID becomes {userid: value} in sharetolist, in list order.
			for (int i = 0; i < toUserIDList.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("userid", toUserIDList.get(i));
				sharelist.put(object);
			}

			JSONArray devlist = new JSONArray();
			// Each device ID becomes {devid: value} in devlist, in list order.
			for (int i = 0; i < deviceIdList.size(); i++) {
				JSONObject dev = new JSONObject();
				dev.put("devid", deviceIdList.get(i));
				devlist.put(dev);
			}

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("sharetolist", sharelist);
			request.put("devlist", devlist);

			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}
	
	/**
	 * 功能名称：共享linker给另外用户<br>
	 * 
	 * @param toUserIDList
	 * @param deviceIdList
	 * @param result
	 * @throws IPPUserException
	 */
	public void sharelinker(List<String> toUserIDList, List<String> deviceIdList,
			 final ResultCallBack result ) throws IPPUserException {
		// Linker variant of shareDeviceToUser, posting to user/sharelinker. It reuses action
		// "shareDeviceToUser", so its reply is parsed by that branch and the server's errorlist is
		// attached on ERR_CODE_01.
		String api = "user/sharelinker";
		String action = "shareDeviceToUser";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null lists are rejected.
		if (null == toUserIDList || null == deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);
			JSONArray sharelist = new JSONArray();
			// The sharetolist and devlist are built the same way as in shareDeviceToUser.
			for (int i = 0; i < toUserIDList.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("userid", toUserIDList.get(i));
				sharelist.put(object);
			}

			JSONArray devlist = new JSONArray();
			for (int i = 0; i < deviceIdList.size(); i++) {
				JSONObject dev = new JSONObject();
				dev.put("devid", deviceIdList.get(i));
				devlist.put(dev);
			}

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("sharetolist", sharelist);
			request.put("devlist", devlist);

			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：取消共享设备到用户<br>
	 * 
	 * @param toUserIDList
	 * @param deviceIdList
	 * @param result
	 * @throws IPPUserException
	 */
	public void cancelShareDeviceToUser(List<String> toUserIDList, List<String> deviceIdList,
			final ResultCallBack result) throws IPPUserException {
		// Posts the same body shape as the share calls to user/notsharelinker. It uses its own
		// action, which selects the cancelShareDeviceToUser response branch.
		String api = "user/notsharelinker";
		String action = "cancelShareDeviceToUser";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null lists are rejected. Empty lists are sent as empty arrays.
		if (null == toUserIDList || null == deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);

			// The user and device arrays are filled exactly as in the share methods, one object
			// per list element in order.
			JSONArray sharelist = new JSONArray();
			for (int i = 0; i < toUserIDList.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("userid", toUserIDList.get(i));
				sharelist.put(object);
			}
			JSONArray devlist = new JSONArray();
			for (int i = 0; i < deviceIdList.size(); i++) {
				JSONObject dev = new JSONObject();
				dev.put("devid", deviceIdList.get(i));
				devlist.put(dev);
			}

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("sharetolist", sharelist);
			request.put("devlist", devlist);

			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：获取共享给用户的设备列表<br>
	 * 说明：<br>
	 * 获取过程直接从服务器取回数据
	 * 
	 * @param categoryID
	 * @param result
	 * @throws IPPUserException
	 */
	public void getShareOutDeviceList(String categoryID, final ResultCallBack result)
			throws IPPUserException {
		// Lists the devices this user has shared out, filtered by category. The
		// "getShareOutDeviceList" branch records each device's shareto value.
		String action = "getShareOutDeviceList";
		String api = "user/getnewsharetolist";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected. An empty category ID passes and is sent as an empty categoryid.
		if (null == categoryID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);

			JSONObject device = new JSONObject();
			// putOpt would skip a null value, but categoryID is already known to be non-null here.
			device.putOpt("categoryid", categoryID);

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("device", device);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			String address = api;
			httpPost(action, address, json.toString(), result);
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}
	}

	/**
	 * 功能名称：获取别人共享给自己的设备列表<br>
	 * 说明：<br>
	 * 获取过程直接从服务器取回数据
	 * 
	 * @param categoryID
	 * @param result
	 * @throws IPPUserException
	 */
	public void getShareInDeviceList(String categoryID, final ResultCallBack result)
			throws IPPUserException {
		// Lists the devices shared to this user, filtered by category. The "getShareInDeviceList"
		// branch records sharefrom and the online flag for each device.
		String action = "getShareInDeviceList";
		String api = "user/getnewothersharelist";
		if (context == null) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
					ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// 判断是否联网
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
					ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected. An empty category ID passes and is sent as is.
		if (null == categoryID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
					ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// 获取token
		if (!getToken()) {
			throw new IPPUserException(
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,
					ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}
		try {

			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			JSONObject user = new JSONObject();
			user.put("token", token);

			JSONObject device = new JSONObject();
			// The category filter goes under request.device, next to the user token block.
			device.putOpt("categoryid", categoryID);

			JSONObject request = new JSONObject();
			request.put("user", user);
			request.put("device", device);
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			String address = api;
			httpPost(action, address, json.toString(), result);

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,
					ErrCode.USER15_ENJSON_EXP.msg_ch);
		}

	}

	/************************************ userdevice end ************************************/

	/************************************ 私有 start ************************************/

	private boolean isNetworkAvailable(Context context) {
		// Returns true only when the context is non-null, an active network exists and that
		// network reports isAvailable. Any other case yields false, which the public methods turn
		// into USER18_NONET_EXP.
		boolean isNetAvailable = false;
		if (null != context) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, so this null check is
			// what keeps the method from failing when the device is offline.
			if (mNetworkInfo != null) {
				isNetAvailable = mNetworkInfo.isAvailable();// 网络是否打开
			}
		}
		return isNetAvailable;
	}

	/**
	 * Makes sure the static token is set and reports whether it is. A cached value wins, and
	 * otherwise the token is read once from the private "tokenFile" preferences under the key
	 * "token" and cached. It uses the static context, so it must run only after the context check.
	 */
	private boolean getToken() {

		if (null != token)
			return true;
		else {
			IPPLog.V("token is null, get from tokenFile.");
			SharedPreferences preferences = context.getSharedPreferences("tokenFile", Context.MODE_PRIVATE);
			// Whatever is read, including null, replaces the cache, so a later call reads the file
			// again only while the token is still null.
			token = preferences.getString("token", null);
			// 如果文件中也不存在，token就真的没有了
			if (null != token)
				return true;
			else {
				return false;
			}
		}
	}

	/**
	 * Posts the JSON text to NetConst.DEV_URL plus address through HttpUtil and reports the
	 * outcome through the callback. Action is captured by the handler so the reply can be routed
	 * to the parsing branch for the method that sent it.
	 */
	private void httpPost(final String action, String address, String json,
			final ResultCallBack result) {
		HttpUtil.post(NetConst.DEV_URL + address, json,
				new AsyncHttpResponseHandler() {
					// Any failure reported by the HTTP library, whatever its status, becomes the
					// fixed code "3333" with a timeout message. It does not go through translate,
					// and the action tells the caller which request failed.
					@Override
					public void onFailure(int state, Header[] headers,
							byte[] responseBody, Throwable throwable) {
						IPPLog.I("state = " + state);
						DevUsrNetData devUsrNetData = new DevUsrNetData();
						devUsrNetData.setCode("3333");
						devUsrNetData.setMess("访问服务器超时 .");
						result.onResult(action, devUsrNetData);
					}

					@Override
					public void onSuccess(int state, Header[] headers,
							byte[] responseBody) {
						IPPLog.I("state = " + state);

						// The body is hex text. It is decoded into bytes and decrypted with the
						// shared static key, and the returned CryptEntity carries a status message
						// and the plain bytes.
						CheckSign local = new CheckSign();
						// 响应体为十六进制文本，先解码再做AES解密
						CryptEntity aes = local.AesDecryptWhite(
								AsynDeviceCloudInterface.context,
								Hex.decodeHex(new String(responseBody).toCharArray()),
								AsynDeviceCloudInterface.key);

						IPPLog.E("aes 解密msg:" + aes.getMsg());
						String decrypted = null;
						// Plain text is produced only when the decrypt status is "SUCCESS". For
						// any other status decrypted stays null, and the reply ends in the
						// ERR_CODE_26 callback further down.
						if ("SUCCESS".equals(aes.getMsg())) {
							try {
								// UTF-8 is a charset every Java platform must support, so the
								// empty catch is not reached in practice.
								decrypted = new String(aes.getParam(), "UTF-8");
							} catch (UnsupportedEncodingException e) {
							}
							IPPLog.E("aes 解密结果 utf:" + decrypted);
						}
						
						// The text is kept in the instance field, which each new reply overwrites.
						AsynDeviceCloudInterface.this.result = decrypted;
						object = null;
						IPPLog.I("tearesult:" + AsynDeviceCloudInterface.this.result);
						
						// A parse failure is only printed and leaves object null, which sends the
						// reply down the ERR_CODE_26 path instead of into any action branch.
						try {
							if (AsynDeviceCloudInterface.this.result != null)
								object = new JSONObject(AsynDeviceCloudInterface.this.result);
							else
								IPPLog.I("tearesult:设备云返回为空。。。");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Dispatches on the action string. Each branch sends exactly one callback
						// and returns. Every action used by the public methods has a branch here,
						// and a new action needs one, because a parsed reply whose action matches
						// no branch produces no callback at all.
						if (object != null) {
							// The code and message come from translate, and a device list is
							// attached only when the reply has devlist. Each entry maps its string
							// fields directly. online is read with optInt, which gives 0 when
							// absent, and isBind equal to 1 is the only value that marks a device
							// as bound.
							if (action.equals("getAllDeviceList")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.has("devlist")) {
									JSONArray devicelist = object
											.optJSONArray("devlist");
									ArrayList<IPPDevice> list = new ArrayList<IPPDevice>();
									for (int i = 0; i < devicelist.length(); i++) {
										IPPDevice ippdevice = new IPPDevice();
										JSONObject item = devicelist
												.optJSONObject(i);
										ippdevice.setCategory(item
												.optString("category"));
										ippdevice.setDeviceid(item
												.optString("devid"));
										ippdevice.setLinker(item
												.optString("linker"));
										ippdevice.setModel(item
												.optString("model"));
										ippdevice.setNickname(item
												.optString("nickname"));
										ippdevice
												.setMemo(item.optString("memo"));
										ippdevice.setProductid(item
												.optString("productid"));
										ippdevice.setProductname(item
												.optString("productname"));
										ippdevice.setSn(item.optString("sn"));
										ippdevice.setMac(item.optString("mac"));
										ippdevice.setSwver(item
												.optString("swver"));
										ippdevice.setHwver(item
												.optString("hwver"));
										ippdevice.setDevType(item
												.optString("devtype"));
										ippdevice
												.setCategoryId(item
														.optString("categoryid"));
										ippdevice.setIsOnline(item
												.optInt("online"));
										if (item.optInt("isBind") == 1) {
											ippdevice.setIsBinded(true);
										} else
											ippdevice.setIsBinded(false);
										list.add(ippdevice);
									}
									devUsrNetData.setAllDeviceList(list);
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Same field mapping as getAllDeviceList except that there is no
							// isBind flag. The list is stored as the bound-device list.
							if (action.equals("getBindDeviceList")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.has("devlist")) {
									JSONArray devicelist = object
											.optJSONArray("devlist");
									ArrayList<IPPDevice> list = new ArrayList<IPPDevice>();
									for (int i = 0; i < devicelist.length(); i++) {
										IPPDevice ippdevice = new IPPDevice();
										JSONObject item = devicelist
												.optJSONObject(i);
										ippdevice.setCategory(item
												.optString("category"));
										ippdevice.setDeviceid(item
												.optString("devid"));
										ippdevice.setLinker(item
												.optString("linker"));
										ippdevice.setModel(item
												.optString("model"));
										ippdevice.setNickname(item
												.optString("nickname"));
										ippdevice
												.setMemo(item.optString("memo"));
										ippdevice.setProductid(item
												.optString("productid"));
										ippdevice.setProductname(item
												.optString("productname"));
										ippdevice.setSn(item.optString("sn"));
										ippdevice.setMac(item.optString("mac"));
										ippdevice.setSwver(item
												.optString("swver"));
										ippdevice.setHwver(item
												.optString("hwver"));
										ippdevice.setDevType(item
												.optString("devtype"));
										ippdevice
												.setCategoryId(item
														.optString("categoryid"));
										ippdevice.setIsOnline(item
												.optInt("online"));
										list.add(ippdevice);
									}
									devUsrNetData.setBindDeviceList(list);
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Share-out entries carry shareto and omit online, hwver and devtype.
							// The list is stored through setShareOutDeviceList.
							if (action.equals("getShareOutDeviceList")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.has("devlist")) {
									JSONArray devicelist = object
											.optJSONArray("devlist");
									ArrayList<IPPDevice> list = new ArrayList<IPPDevice>();
									for (int i = 0; i < devicelist.length(); i++) {
										IPPDevice ippdevice = new IPPDevice();
										JSONObject item = devicelist
												.optJSONObject(i);
										ippdevice.setCategory(item
												.optString("category"));
										ippdevice.setDeviceid(item
												.optString("devid"));
										ippdevice.setMac(item.optString("mac"));
										ippdevice.setModel(item
												.optString("model"));
										ippdevice.setNickname(item
												.optString("nickname"));
										ippdevice
												.setMemo(item.optString("memo"));
										ippdevice.setProductid(item
												.optString("productid"));
										ippdevice.setProductname(item
												.optString("productname"));
										ippdevice.setSn(item.optString("sn"));
										ippdevice
												.setSwver(item.optString("swver"));
										ippdevice.setShareTo(item
												.optString("shareto"));
										ippdevice
												.setCategoryId(item
														.optString("categoryid"));
										ippdevice.setLinker(item
												.optString("linker"));
										list.add(ippdevice);
									}
									devUsrNetData.setShareOutDeviceList(list);
								}
								result.onResult(action, devUsrNetData);
								return;
							}

							// Share-in entries carry sharefrom and online in addition to the
							// common fields, and the list is stored through setShareInDeviceList.
							if (action.equals("getShareInDeviceList")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.has("devlist")) {
									JSONArray devicelist = object
											.optJSONArray("devlist");
									ArrayList<IPPDevice> list = new ArrayList<IPPDevice>();
									for (int i = 0; i < devicelist.length(); i++) {
										IPPDevice ippdevice = new IPPDevice();
										JSONObject item = devicelist
												.optJSONObject(i);
										ippdevice.setCategory(item
												.optString("category"));
										ippdevice.setDeviceid(item
												.optString("devid"));
										ippdevice.setLinker(item
												.optString("linker"));
										ippdevice.setModel(item
												.optString("model"));
										ippdevice.setNickname(item
												.optString("nickname"));
										ippdevice
												.setMemo(item.optString("memo"));
										ippdevice.setProductid(item
												.optString("productid"));
										ippdevice.setProductname(item
												.optString("productname"));
										ippdevice.setSn(item.optString("sn"));
										ippdevice.setMac(item.optString("mac"));
										ippdevice.setSwver(item
												.optString("swver"));
										ippdevice.setShareFrom((item
												.optString("sharefrom")));
										ippdevice.setIsOnline(item
												.optInt("online"));
										ippdevice
												.setCategoryId(item
														.optString("categoryid"));
										list.add(ippdevice);
									}
									devUsrNetData.setShareInDeviceList(list);
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// On ERR_CODE_01 with a non-empty errorlist, the first entry's code
							// replaces the whole result. Example: top-level ERR_CODE_01 with
							// errorlist [{code:X}, {code:Y}] yields code X with X's message, and Y
							// is not reported.
							if (action.equals("dev_register")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (errorlist != null
											&& errorlist.length() != 0) {
										JSONObject item = errorlist
												.optJSONObject(0);
										devUsrNetData = translate(item
												.optString("code"));
									}
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// ERR_CODE_01 is handled as in dev_register. On SUCCESS the first
							// userid from useridlist is stored with the user ID.
							if (action.equals("dev_getuserlist")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if(object.optString("code").equals(DeviceErr.ERR_CODE_01.code)){
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (errorlist != null
											&& errorlist.length() != 0) {
										JSONObject item = errorlist
												.optJSONObject(0);
										devUsrNetData = translate(item
												.optString("code"));
									}
								}else if(object.optString("code").equals(DeviceErr.SUCCESS.code)){
									 JSONArray userlist = object
											.optJSONArray("useridlist");
									 // The success code is overwritten with the literal "1000", so
									 // callers test for that string rather than the server's own
									 // success code.
									 devUsrNetData.setCode("1000");
									 devUsrNetData.setUserID(userlist.optJSONObject(0).optString("userid"));
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Only the top-level code is translated. The reply carries no payload
							// for this action.
							if (action.equals("register")) {
								new DevUsrNetData();
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								result.onResult(action, devUsrNetData);
								return;
							}
							// On SUCCESS the code is set to "1000" and the first userid from
							// useridlist is stored. On ERR_CODE_01 the first errorlist entry's
							// code replaces the result, as in dev_register.
							if (action.equals("getUserID")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.SUCCESS.code)) {
									JSONArray userlist = object
											.optJSONArray("useridlist");
									devUsrNetData.setCode("1000");
									devUsrNetData.setUserID(userlist
											.optJSONObject(0).optString(
													"userid"));
								} else if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									devUsrNetData = translate(errorlist
											.optJSONObject(0).optString("code"));
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// On SUCCESS the userinfolist array is attached as is. On ERR_CODE_01,
							// a non-empty userinfolist and any errorlist are both attached, so
							// callers can see which IDs resolved and which failed.
							if (action.equals("getUserKey")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.SUCCESS.code)) {
									devUsrNetData.setUserInfoList(object
											.optJSONArray("userinfolist"));
								} else if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray userlist = object
											.optJSONArray("userinfolist");
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (userlist != null
											&& userlist.length() != 0) {
										devUsrNetData
												.setUserInfoList(userlist);
									}
									if (errorlist != null) {
										devUsrNetData
												.setUserInfoErrList(errorlist);
									}
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Handles replies for both deviceBind and bindlinker. On ERR_CODE_01
							// the result takes the code of the first errorlist entry.
							if (action.equals("deviceBind")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (errorlist != null
											&& errorlist.length() != 0) {
										JSONObject item = errorlist
												.optJSONObject(0);
										devUsrNetData = translate(item
												.optString("code"));
									}
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Handles replies for the single-device deviceUnBind and unbindlinker
							// and for the single dellinkerslave, all of which send action
							// "deviceUnBind".
							if (action.equals("deviceUnBind")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (errorlist != null
											&& errorlist.length() != 0) {
										JSONObject item = errorlist
												.optJSONObject(0);
										devUsrNetData = translate(item
												.optString("code"));
									}
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Handles replies for every batch unbind and the batch dellinkerslave.
							// As with the single forms, only the first errorlist code is reported
							// on ERR_CODE_01.
							if (action.equals("deviceUnBindList")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									if (errorlist != null
											&& errorlist.length() != 0) {
										JSONObject item = errorlist
												.optJSONObject(0);
										devUsrNetData = translate(item
												.optString("code"));
									}
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// On ERR_CODE_01 the code of the first errorlist entry replaces the
							// top-level result.
							if (action.equals("modDeviceInfo")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									JSONArray errorlist = object
											.optJSONArray("errorlist");
									JSONObject item = errorlist
											.optJSONObject(0);
									devUsrNetData = translate(item
											.optString("code"));

								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Only the top-level code is translated for the user unbind reply.
							if (action.equals("user/unbind")) {
								new DevUsrNetData();
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								result.onResult(action, devUsrNetData);
								return;
							}
							// Handles replies for shareDeviceToUser and sharelinker. Here the code
							// is not replaced on ERR_CODE_01; the whole errorlist is attached so
							// callers see every failed share.
							if (action.equals("shareDeviceToUser")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									devUsrNetData
											.setShareDeviceErrList((object
													.optJSONArray("errorlist")));
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							// Same handling as the share branch: on ERR_CODE_01 the full errorlist
							// is attached and the top-level code is kept.
							if (action.equals("cancelShareDeviceToUser")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.optString("code").equals(
										DeviceErr.ERR_CODE_01.code)) {
									devUsrNetData
											.setShareDeviceErrList((object
													.optJSONArray("errorlist")));
								}
								result.onResult(action, devUsrNetData);
								return;
							}

							// Each entry of the data array becomes an IPPStatus with devid,
							// productid, status and master. When data is absent, only the
							// translated code is returned.
							if (action.equals("getdevstatusbyuser")) {
								DevUsrNetData devUsrNetData = translate(object
										.optString("code"));
								if (object.has("data")) {
									JSONArray devstatusArray = object
											.optJSONArray("data");
									ArrayList<IPPStatus> devstatusList = new ArrayList<IPPStatus>();
									for (int i = 0; i < devstatusArray.length(); i++) {
										IPPStatus ippstatus = new IPPStatus();
										JSONObject jsonObject = devstatusArray
												.optJSONObject(i);
										ippstatus.setDeviceid(jsonObject
												.optString("devid"));
										ippstatus.setProductid(jsonObject
												.optString("productid"));
										ippstatus.setStatus(jsonObject
												.optString("status"));
										ippstatus.setMaster(jsonObject
												.optString("master"));
										devstatusList.add(ippstatus);
									}
									devUsrNetData
											.setDevstatusList(devstatusList);
								}
								result.onResult(action, devUsrNetData);
								return;
							}

							// The reply is not translated. The full JSON text goes to setState,
							// and the callback receives no code or message from this branch.
							if (action.equals("getDeviceState")) {
								DevUsrNetData devUsrNetData = new DevUsrNetData();
								String devState = object.toString();
								devUsrNetData.setState(devState);
								IPPLog.E("getDeviceState接口 ： "+devState);
								result.onResult(action, devUsrNetData);
								return;
							}
							
							// On SUCCESS the reply's "token" field is stored through setmqtttoken
							// and the code is set to "1000". On ERR_CODE_01 the first errorlist
							// entry's code replaces the result.
							if(action.equals("gettoken")){
								DevUsrNetData devUsrNetData = translate(object.optString("code"));
								if(object.optString("code").equals(DeviceErr.SUCCESS.code)){
									String kid = object.optString("token");
									devUsrNetData.setCode("1000");
									devUsrNetData.setmqtttoken(kid);
								}else if(object.optString("code").equals(DeviceErr.ERR_CODE_01.code)){
									 JSONArray errorlist = object.optJSONArray("errorlist"); 
									 devUsrNetData = translate(errorlist.optJSONObject(0).optString("code"));
								}
								result.onResult(action, devUsrNetData);
								return;
							}
							if(action.equals("deletedevmaster")){
								DevUsrNetData devUsrNetData = new DevUsrNetData();
								// The result is the translated top-level code. The object created
								// on the line above is replaced straight away.
								devUsrNetData = translate(object.optString("code"));
								result.onResult(action, devUsrNetData);
								return;
							}

						} else {
							// Reached when the decrypt status was not SUCCESS, when the decrypted
							// text was null or when it failed to parse. Every action then gets the
							// ERR_CODE_26 code and message.
							DevUsrNetData devUsrNetData = translate(DeviceErr.ERR_CODE_26.code);
							result.onResult(action, devUsrNetData);
						}
					}
				});
	}

	/**
	 * Copies the code into a new DevUsrNetData and picks its message by comparing the code against
	 * SUCCESS and ERR_CODE_01 through ERR_CODE_26 in turn. Any other code keeps its value but gets
	 * the USER23_UNDEF_EXP message. The response branches pass optString values, which are never
	 * null, so code.equals is always safe to call here.
	 */
	private DevUsrNetData translate(String code) {
		DevUsrNetData netData = new DevUsrNetData();
		netData.setCode(code);
		if (code.equals(DeviceErr.SUCCESS.code)) {
			netData.setMess(DeviceErr.SUCCESS.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_01.code)) {
			netData.setMess(DeviceErr.ERR_CODE_01.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_02.code)) {
			netData.setMess(DeviceErr.ERR_CODE_02.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_03.code)) {
			netData.setMess(DeviceErr.ERR_CODE_03.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_04.code)) {
			netData.setMess(DeviceErr.ERR_CODE_04.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_05.code)) {
			netData.setMess(DeviceErr.ERR_CODE_05.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_06.code)) {
			netData.setMess(DeviceErr.ERR_CODE_06.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_07.code)) {
			netData.setMess(DeviceErr.ERR_CODE_07.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_08.code)) {
			netData.setMess(DeviceErr.ERR_CODE_08.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_09.code)) {
			netData.setMess(DeviceErr.ERR_CODE_09.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_10.code)) {
			netData.setMess(DeviceErr.ERR_CODE_10.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_11.code)) {
			netData.setMess(DeviceErr.ERR_CODE_11.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_12.code)) {
			netData.setMess(DeviceErr.ERR_CODE_12.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_13.code)) {
			netData.setMess(DeviceErr.ERR_CODE_13.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_14.code)) {
			netData.setMess(DeviceErr.ERR_CODE_14.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_15.code)) {
			netData.setMess(DeviceErr.ERR_CODE_15.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_16.code)) {
			netData.setMess(DeviceErr.ERR_CODE_16.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_17.code)) {
			netData.setMess(DeviceErr.ERR_CODE_17.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_18.code)) {
			netData.setMess(DeviceErr.ERR_CODE_18.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_19.code)) {
			netData.setMess(DeviceErr.ERR_CODE_19.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_20.code)) {
			netData.setMess(DeviceErr.ERR_CODE_20.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_21.code)) {
			netData.setMess(DeviceErr.ERR_CODE_21.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_22.code)) {
			netData.setMess(DeviceErr.ERR_CODE_22.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_23.code)) {
			netData.setMess(DeviceErr.ERR_CODE_23.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_24.code)) {
			netData.setMess(DeviceErr.ERR_CODE_24.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_25.code)) {
			netData.setMess(DeviceErr.ERR_CODE_25.msg_ch);
		} else if (code.equals(DeviceErr.ERR_CODE_26.code)) {
			netData.setMess(DeviceErr.ERR_CODE_26.msg_ch);
		} else {
			netData.setMess(ErrCode.USER23_UNDEF_EXP.msg_ch);
		}
		return netData;
	}
	/************************************ 私有 end ************************************/
}
