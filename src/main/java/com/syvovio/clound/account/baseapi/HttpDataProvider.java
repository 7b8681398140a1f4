/*
 * Builds the URLs and JSON request bodies for the account server's calls without sending anything.
 * The server address and keys are static and set through the static setters, so the single
 * instance from getInstance shares them with all callers. Every URL method goes through url, which
 * joins the normalized host, base_uri and a path and appends URL-encoded query pairs. Every body
 * method goes through body, which merges an optional model object with name/value pairs. Most URL
 * methods are followed by the body method for the same path, and a token, where one is used,
 * always travels in the query and never in a body.
 */
package com.syvovio.clound.account.baseapi;

import com.syvovio.clound.account.intf.HttpConfig;
import com.syvovio.clound.account.model.BBSUserInfo;
import com.syvovio.clound.account.model.DeliveryAddr;
import com.syvovio.clound.account.model.HttpBaseStats;
import com.syvovio.clound.account.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户中心接口的URL和请求体。URL = IP + base_uri + 路径，token、openId等放在查询参数中；
 * 请求体为JSON，键名与参数名相同。
 */
public class HttpDataProvider implements HttpConfig {
	private static String ip = "";
	private static int livemode;
	private static String appKey;
	private static String secretKey;
	/**
	 * Created lazily by getInstance; since all configuration is static, every caller sees the same
	 * settings whichever instance it holds.
	 */
	private static HttpDataProvider provider;
	private final Gson gson = new Gson();

	/**
	 * Callback that receives an HttpBaseStats with its code and msg.
	 */
	public interface onAsyncTaskListener {
		void onTaskCallBack(HttpBaseStats baseStats);
	}

	public static HttpDataProvider getInstance() {
		if (provider == null) {
			provider = new HttpDataProvider();
		}
		return provider;
	}

	/** 用户中心服务器地址，如 http://host:port */
	public static void setIP(String _ip) {
		ip = _ip;
	}

	public static void setLivemode(int mode) {
		livemode = mode;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void setSecertKey(String key) {
		secretKey = key;
	}

	/** 路径加查询参数，参数按 名,值 成对给出 */
	private String url(String path, String... query) {
		String host = ip.contains("://") ? ip : "http://" + ip;
		while (host.endsWith("/")) host = host.substring(0, host.length() - 1);
		StringBuilder sb = new StringBuilder(host).append(base_uri).append(path);
		try {
			// query must hold an even count of strings as name,value pairs; the first pair gets
			// '?' and later pairs get '&'. An odd count fails with ArrayIndexOutOfBoundsException
			// on the missing value.
			for (int i = 0; i < query.length; i += 2) {
				// Only values are encoded, with CHARSET; names are appended raw, and a null value
				// becomes an empty one such as "openId=".
				sb.append(i == 0 ? '?' : '&').append(query[i]).append('=')
						.append(URLEncoder.encode(query[i + 1] == null ? "" : query[i + 1], CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// Rethrows an unsupported CHARSET as an unchecked error, so callers never handle the
			// checked exception.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** JSON请求体：model的字段加上 名,值 成对给出的字段 */
	private String body(Object model, Object... kv) {
		// A null model starts an empty object; otherwise Gson turns the model's fields into the
		// starting object, which requires the model to serialize to a JSON object.
		JsonObject obj = model == null ? new JsonObject() : gson.toJsonTree(model).getAsJsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			// Keys must be Strings. A pair whose key matches a model field replaces that field,
			// and an int such as id 5 becomes the JSON number 5.
			obj.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
		}
		return obj.toString();
	}

	/*********************注册**********************/
	public String getRegisterByPhoneUrl() {
		return url("phone/register");
	}

	public String registerByPhone(String phone, String password, String authcode) {
		return body(null, "phone", phone, "password", password, "authcode", authcode);
	}

	public String getRegisterByEmailUrl() {
		return url("email/register");
	}

	public String registerByEmail(String email, String password, String authcode) {
		return body(null, "email", email, "password", password, "authcode", authcode);
	}

	public String getRegisterUrl() {
		return url("register");
	}

	public String register(String username, String password, String sex, String birthday, String qq) {
		return body(null, "username", username, "password", password, "sex", sex, "birthday", birthday, "qq", qq);
	}

	public String getcancellationUrl(String token, String openId) {
		// Both identifiers go in the query string, for example "...cancellation?token=T&openId=O".
		return url("cancellation", "token", token, "openId", openId);
	}

	/*********************验证码**********************/
	public String getAuthCodeUrl(String phone, String lang) {
		return url("phone/authcode", "phone", phone, "lang", lang);
	}

	public String EgetAuthCodeUrl(String email, String lang) {
		return url("email/authcode", "email", email, "lang", lang);
	}

	public String getVerifyAuthCodeUrl() {
		return url("authcode/verify");
	}

	public String verifyAuthCode(String code, String type, String value) {
		return body(null, "code", code, "type", type, "value", value);
	}

	public String getIsExistedUrl(String account) {
		return url("existed", "account", account);
	}

	/*********************登录、令牌**********************/
	public String getCheckTockenURL(String token) {
		// Only the token is in the query; the matching CheckTocken body carries openId and appId.
		return url("token/check", "token", token);
	}

	public String CheckTocken(String openId, String appId) {
		return body(null, "openId", openId, "appId", appId);
	}

	public String getUserLogin() {
		return url("login");
	}

	public String userLogin(String username, String password, String macAddress, String deviceSn) {
		// macAddress and deviceSn go in the same flat JSON object as the credentials.
		return body(null, "username", username, "password", password, "macAddress", macAddress, "deviceSn", deviceSn);
	}

	public String getLogoutUrl(String token, String openId, String appId) {
		return url("logout", "token", token, "openId", openId, "appId", appId);
	}

	/*********************密码**********************/
	public String getUpdatePasswordUrl(String token) {
		return url("password/update", "token", token);
	}

	public String updatePassword(String openId, String oldpassword, String newpassword, String appId) {
		return body(null, "openId", openId, "oldpassword", oldpassword, "newpassword", newpassword, "appId", appId);
	}

	public String getResetPwdByPhoneUrl() {
		return url("phone/password/reset");
	}

	public String resetPwdByPhone(String phone, String authcode, String newPassword, String appId) {
		return body(null, "phone", phone, "authcode", authcode, "newPassword", newPassword, "appId", appId);
	}

	public String getResetPwdByEmailUrl() {
		return url("email/password/reset");
	}

	public String resetPwdByEmail(String email, String authcode, String newPassword, String appId) {
		return body(null, "email", email, "authcode", authcode, "newPassword", newPassword, "appId", appId);
	}

	/*********************绑定手机、邮箱、用户名**********************/
	public String getBindPhoneUrl(String token) {
		return url("phone/bind", "token", token);
	}

	public String bindPhone(String phone, String authCode, String openId, String appId) {
		return body(null, "phone", phone, "authCode", authCode, "openId", openId, "appId", appId);
	}

	public String getBindEmailUrl(String token) {
		return url("email/bind", "token", token);
	}

	public String bindEmail(String email, String authCode, String openId, String appId) {
		return body(null, "email", email, "authCode", authCode, "openId", openId, "appId", appId);
	}

	public String getAddUsernameUrl(String token) {
		return url("username/add", "token", token);
	}

	public String addUsername(String username, String openId, String appId) {
		return body(null, "username", username, "openId", openId, "appId", appId);
	}

	/*********************用户信息**********************/
	public String getUserInfoUrl(String token, String openId) {
		return url("info", "token", token, "openId", openId);
	}

	public String getUpdateUserInfoUrl(String token) {
		return url("info/update", "token", token);
	}

	public String updateUserInfo(String openId, String appId, UserInfo userInfo) {
		// Merges the UserInfo fields with openId and appId into one flat object, for example
		// {"realName":"R","openId":"O","appId":"A"}.
		return body(userInfo, "openId", openId, "appId", appId);
	}

	public String getUserDetailUrl(String token, String openId) {
		return url("detail", "token", token, "openId", openId);
	}

	public String getQiNiuToken(String token, String openId) {
		// Returns a URL for the path qiniu/token, not a token.
		return url("qiniu/token", "token", token, "openId", openId);
	}

	public String getavatarUrl(String token, String openId) {
		return url("avatar", "token", token, "openId", openId);
	}

	public String avatar(String key) {
		// The body holds only the key; token and openId stay in the URL from getavatarUrl.
		return body(null, "key", key);
	}

	/*********************收货地址**********************/
	public String getDeliveryAddrListUrl(String token, String openId) {
		return url("address", "token", token, "openId", openId);
	}

	public String getAddDeliveryAddrUrl(String token, String openId) {
		return url("address/add", "token", token, "openId", openId);
	}

	public String addDeliveryAddr(DeliveryAddr addr) {
		// The body is just the address fields under their Java field names, such as lProvince; the
		// user is identified by the query of getAddDeliveryAddrUrl.
		return body(addr);
	}

	public String getupdateDeliveryAddrUrl(String token, String openId) {
		return url("address/update", "token", token, "openId", openId);
	}

	public String updateDeliveryAddr(int id, DeliveryAddr addr) {
		// Adds the numeric address id next to the address fields, whereas deleteDeliveryAddr below
		// sends the id alone.
		return body(addr, "id", id);
	}

	public String getdeleteDeliveryAddrUrl(String token, String openId) {
		return url("address/delete", "token", token, "openId", openId);
	}

	public String deleteDeliveryAddr(int id) {
		return body(null, "id", id);
	}

	/*********************第三方账号**********************/
	public String getIsBindedUrl() {
		return url("third/isbinded");
	}

	public String IsBinded(String connectid) {
		// The third-party calls carry no token; the connectid in the body identifies the account.
		return body(null, "connectid", connectid);
	}

	public String getAccountBindUrl() {
		return url("third/bind");
	}

	public String AccountBind(String connectid, String username, String password) {
		return body(null, "connectid", connectid, "username", username, "password", password);
	}

	public String getBindLoginUrl() {
		return url("third/login");
	}

	public String BindLogin(String connectid) {
		return body(null, "connectid", connectid);
	}

	/*********************论坛用户**********************/
	public String getSyncRegisterUrl() {
		return url("bbs/sync");
	}

	public String syncRegister(BBSUserInfo userinfo) {
		// Sends the whole BBSUserInfo as the body, with no extra pairs.
		return body(userinfo);
	}

	public String getBbsRegisterByPhoneUrl() {
		return url("bbs/phone/register");
	}

	public String BbsRegisterByPhone(String phone, String password, String authcode) {
		return body(null, "phone", phone, "password", password, "authcode", authcode);
	}

	public String getBbsRegisterByEmailUrl() {
		return url("bbs/email/register");
	}

	public String BbsRegisterByEmail(String email, String password, String authcode) {
		return body(null, "email", email, "password", password, "authcode", authcode);
	}

	public String getCheckUserUrl() {
		return url("bbs/check");
	}

	public String CheckUser(String account, String password) {
		return body(null, "account", account, "password", password);
	}

	public String getLoginFromBBSUrl() {
		return url("bbs/login");
	}

	public String LoginFromBBS(String username, String password) {
		return body(null, "username", username, "password", password);
	}
}
