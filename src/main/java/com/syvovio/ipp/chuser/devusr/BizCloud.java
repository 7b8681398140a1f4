/*
 * Client-side wrapper for a device and user cloud service. Each public request method validates
 * its inputs, builds a JSON body of the form {"system":{"ipp","key"},"request":{...}}, and passes
 * it with an endpoint path under NetConst.DEV_URL to a DevUsrNetTask. It runs that task on a fresh
 * thread through a FutureTask and blocks on get() until the DevUsrNetData result comes back. All
 * calls share static state: the Android context, refreshed from CHInit by getInstance, and a token
 * cached in memory that getToken loads on demand from the "tokenFile" shared preferences. Input,
 * JSON and concurrency failures are all converted to IPPUserException. Some methods unwrap the
 * result into a boolean or device list and turn a non-success server code into an exception; the
 * rest return the raw DevUsrNetData for the caller to inspect.
 */
package com.syvovio.ipp.chuser.devusr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvovio.ipp.chuser.common.DeviceErr;
import com.syvovio.clound.account.exception.ErrCode;
import com.syvovio.ipp.chuser.common.NetConst;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.device.manager.IPPDevice;
import com.syvovio.ipp2.device.manager.IPPStatus;
import com.syvovio.ipp2.util.IPPLog;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ipp代理云服务：注册、绑定、解绑、分享设备；注册、绑定、解绑、分享管理及控制终端
 */
public class BizCloud {
	/**
	 * Holds the one instance. It is created the first time getInstance runs and reused for every
	 * later call.
	 */
	private static BizCloud mBizcloud = null;
	/**
	 * Static and shared by every request method. It is null until getInstance has copied a context
	 * from CHInit. Every request method tests it first, because isNetworkAvailable and getToken
	 * both need it.
	 */
	private static Context context = null;
	
	/**
	 * In-memory copy of the user token. It is filled lazily by getToken from shared preferences.
	 * Once it is non-null, getToken returns at once and never reads the preferences again. Because
	 * the field is public and static, code outside this class can set or clear it, and the next
	 * getToken call sees that value.
	 */
	public static String token = null;
	
	/**
	 * A private constructor means the only way to get an instance is getInstance.
	 */
	private BizCloud(){};
	
	/* 单例模式 */
	public static BizCloud getInstance() {
		// The first call creates the instance. Every later call returns the same object.
		if (mBizcloud == null) {
			mBizcloud = new BizCloud();
		}

		// The context is re-read on every call, not only when the instance is created. A
		// getInstance call made after CHInit has its context therefore clears a not-initialised
		// state. If CHInit returns null here, the field goes back to null and every request method
		// throws USER16_NOTINIT_EXP.
		context = CHInit.getInstance().getContext();

		return mBizcloud;
	}
	
	
	/**
	 * 注册智能用户
	 * 
	 * @param  userkey 用户key
	 *           
	 * @return true  注册成功
	 * @throws IPPUserException
	 */
	public boolean register(String userkey) throws IPPUserException  {
		// The guards run in a fixed order: context, then network, then arguments. The context
		// check must come first because isNetworkAvailable dereferences the context. This method
		// never calls getToken, so registration does not need a stored token.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		// Checking connectivity before any JSON is built or any thread is started makes an offline
		// call fail at once with USER18_NONET_EXP instead of waiting on the worker thread.
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected here. An empty userkey passes and is sent to the server as "".
		if (null==userkey) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		
		// JSONException can come only from building the body. InterruptedException and
		// ExecutionException can come only from ft.get(). Each is caught below and rethrown as
		// IPPUserException.
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			// Every request in this class opens with the same system block: protocol "3.0" and the
			// application key. Each method builds its own copy.
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// userkey
			JSONObject user = new JSONObject();
			user.put("userkey", userkey);
			
			// request内容
			JSONObject request = new JSONObject();
			// For userkey "k1", the full body becomes
			// {"system":{"ipp":"3.0","key":…},"request":{"user":{"userkey":"k1"}}}.
			request.put("user", user);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/registerimaccount", "user/registerimaccount",
					json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			
			// 服务器返回成功码，则为注册成功
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// This method never returns false. It returns true only when the server code
				// equals DeviceErr.SUCCESS.code; any other code leaves through the else branch as
				// an exception.
				return true;
			} else {
				// The server's own code and message are passed through unchanged, so the caller
				// sees the cloud error rather than a local ErrCode.
				throw new IPPUserException(data.getCode(),data.getMess());
			}

		} catch (JSONException e) {
			// Building the body failed. The request was never sent, so no thread was started.
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			// The calling thread was interrupted while waiting in get(). The worker thread is not
			// cancelled here, so the request it carries may still reach the server.
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			// ExecutionException wraps whatever DevUsrNetTask threw while running on the worker
			// thread. It is reported with the same USER17 code as an interrupt, so callers cannot
			// tell the two cases apart by code.
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}
	
	
	/**
	 * 删除关联设备下共线器信息
	 * 
	 * @param deviceSn 设备唯一性ID
	 * 
	 * @return true  删除成功
	 * @throws IPPUserException
	 */
	public boolean deleteDevicesUnderLinker(String deviceSn) throws IPPUserException {
		// Like register, this method skips getToken. The request it sends carries only the device
		// id and no token.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected. An empty deviceSn is sent to the server as "".
		if (null==deviceSn) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");


			// devid
			JSONObject device = new JSONObject();
			// The serial number is sent under the key "devid".
			device.put("devid", deviceSn);
			
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			// The device object is the whole request rather than being nested under another key.
			// For "SN1" the request is {"devid":"SN1"}.
			json.put("request", device);
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"device/deletedevmaster", "deletedevmaster",
					json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// 服务器返回成功码，则为删除成功
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// As in register, a non-success code is never reported as false. It becomes an
				// IPPUserException carrying the server code and message.
				return true;
			} else {
				throw new IPPUserException(data.getCode(),data.getMess());
			}

		} catch (JSONException e) {
			// This failure means the body could not be assembled, so nothing was sent.
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	}

	/**
	 * 获取用户ID（批量接口）
	 * 
	 * @param userkey 用户key
	 *  
	 * 
	 * @return DevUsrNetData 
	 * @throws IPPUserException
	 */
	public DevUsrNetData getUserID(List<String> userkey) throws IPPUserException {
		
	    // The guards follow the same order as every other request, ending with the token check.
	    // The token check needs the context, which was verified first.
	    if (null == context) {
	    	throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
	    }
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// A null list is rejected. An empty list is accepted and produces "userlist":[] in the
		// request.
		if (null==userkey) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// getToken returns true if a token is already cached, or if one can be loaded from
		// preferences. Only when both are missing does this throw USER09_LOCAL_TOKEN_UNEXT.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
			
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
			
			// UserkeyList
	        JSONArray UserkeyArray = new JSONArray();
	        // Each key becomes its own object in request order. For ["a","b"] the result is
	        // [{"userkey":"a"},{"userkey":"b"}]. put(i, obj) with i rising from 0 has the same
	        // effect as appending.
	        for(int i=0;i<userkey.size();i++){
	        	JSONObject obj = new JSONObject();
	        	// putOpt stores nothing when the value is null, so a null list element becomes an
	        	// empty object {} in the array rather than being skipped.
	        	obj.putOpt("userkey", userkey.get(i));
	        	UserkeyArray.put(i,obj);
	        }
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", userInfo);
			// The request carries the caller's token under "user" and the list of keys under
			// "userlist".
			request.put("userlist", UserkeyArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getuserid", "user/getuserid", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The result is returned without checking its code. A server-side failure comes back
			// as ordinary data, and the caller must check getCode() against the success code.
			return data;

		} catch (JSONException e) {
			
			// Only the JSON building above can raise this, so nothing was sent.
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		

	}
	
	/**
	 * 获取userID(非批量接口)
	 * 
	 * @param userkey 用户userkey
	 *  
	 * 
	 * @return DevUsrNetData 
	 * @throws IPPUserException
	 */
	public DevUsrNetData getUserID(String userkey) throws IPPUserException {

	    // This single-key form runs the same guard sequence as the batch form. It differs only in
	    // how it validates the argument.
	    if (null == context) {
	    	throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
	    }
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Unlike the list form, this form also rejects an empty string, so "" never reaches the
		// server.
		if (null==userkey || userkey.equals("") ) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// A token must already be stored or loadable. Otherwise the call stops before any JSON is
		// built.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);

			// UserkeyList
	        JSONArray UserkeyArray = new JSONArray();
	        	// The single key is wrapped in a one-element array, so the request has the same
	        	// shape as the batch form with one entry, e.g. [{"userkey":"k1"}].
	        	JSONObject obj = new JSONObject();
	        	obj.putOpt("userkey", userkey);
	        	UserkeyArray.put(obj);

			// request内容
			JSONObject request = new JSONObject();
			request.put("user", userInfo);
			// The request shape matches the batch form exactly: "user" holds the token and
			// "userlist" holds the keys.
			request.put("userlist", UserkeyArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getuserid", "user/getuserid2", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// As with the batch form, the caller receives the raw result and must check its code.
			return data;

		} catch (JSONException e) {

			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	}
	
	/**
	 * 获取token
	 * 
	 * @param userkey 
	 *  
	 * 
	 * @return DevUsrNetData 
	 * @throws IPPUserException
	 */
	public DevUsrNetData gettoken(String userkey) throws IPPUserException {
	
	    // No argument is validated here. The method only needs an initialised context, a network
	    // and a token.
	    if (null == context) {
	    	throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
	    }
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// A token must already exist, in memory or in preferences, because that token is what this
		// request sends.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
		
			// kid
			JSONObject kid = new JSONObject();
			// The cached token is sent under the key "kid". The userkey argument is not copied
			// into the body.
			kid.put("kid", token);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			// As in deleteDevicesUnderLinker, the one-field object is the whole request:
			// {"kid":<token>}.
			json.put("request", kid); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "token/gettoken", "token/gettoken", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The new token, if any, stays inside the returned data. This method does not write it
			// back into the static token field.
			return data;
			
		} catch (JSONException e) {
			
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	/**
	 * 获取userkey
	 * 
	 * @param userID 
	 *  
	 * 
	 * @return DevUsrNetData 
	 * @throws IPPUserException
	 */
	public DevUsrNetData getUserKey(List<String> userID) throws IPPUserException {
		
		// This is the reverse lookup of getUserID, from ids back to keys. It uses the same guard
		// order.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only a null list is rejected. An empty list produces "userlist":[].
		if (null==userID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// The token check is last, so a bad argument is reported before a missing token.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject UserInfo = new JSONObject();
			UserInfo.put("token", token);
			// UserIDList
	        JSONArray userIDArray = new JSONArray();
	        // Each id becomes one object. For ["u1","u2"] the array is
	        // [{"userid":"u1"},{"userid":"u2"}]. As with putOpt elsewhere, a null id leaves an
	        // empty {}.
	        for(int i=0;i<userID.size();i++){
	        	JSONObject obj = new JSONObject();
	        	obj.putOpt("userid", userID.get(i));
	        	userIDArray.put(i,obj);
	        }
			
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", UserInfo);
			// The request has the same layout as getUserID, but its entries are keyed "userid"
			// instead of "userkey".
			request.put("userlist", userIDArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getuserinfo", "user/getuserinfo", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The result is returned raw, so the caller must check the code before reading any
			// keys.
			return data;
			
		} catch (JSONException e) {
			
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	
	/**
	 * 注册设备
	 * 
	 * @param deviceSn 设备SN号
	 * @param productId 产品ID
	 * @param devid 设备ID
	 * @param swver 软件版本
	 * @param mac 设备MAC
	 * 
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData dev_register(final String deviceSn, String productId, String devid, String swver, String mac) throws IPPUserException {
		// Device registration uses the standard guard order. Unlike register, it also needs a
		// stored token.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// All five fields must be non-null and non-empty. The checks short-circuit left to right,
		// so the first missing value ends the test, and every case reports the same USER08 code.
		if (null==deviceSn || deviceSn.equals("") || productId==null || productId.equals("") ||devid==null || devid.equals("") ||mac==null || mac.equals("") || swver==null || swver.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// The token is required to be present here even though the body assembled below does not
		// include it.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token（未放入请求）
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
			
			// The devlist array always holds exactly one device in this method, although its array
			// form could carry more.
			JSONArray devlist = new JSONArray();
			JSONObject dev1 = new JSONObject();
			// This method sends the serial number under "sn" and the device id separately under
			// "devid". Bind and unbind instead put the serial number itself under "devid".
			dev1.put("sn", deviceSn); // 设备SN号
			dev1.put("productid", productId);
			dev1.put("devid", devid);
			
			dev1.put("swver", swver);
			dev1.put("mac", mac);
			
			devlist.put(dev1);
			// request内容
			JSONObject request = new JSONObject();
			// The request has only the devlist key.
			request.put("devlist", devlist);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"device/register", "device/register", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The caller gets the raw registration result and must inspect its code.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	/**
	 * 获取设备关联的用户列表
	 * 
	 * @param devid 设备ID
	 * 
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData dev_getuserlist(String devid) throws IPPUserException {
		// Lists the users linked to one device. The context and network checks come before
		// argument validation.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Null and empty device ids are both rejected.
		if ( devid==null || devid.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// A token must be available, even though the body built below sends only the device id.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// request内容
			JSONObject request = new JSONObject();
			// The request has one field: {"devid":<devid>}.
			request.put("devid", devid); // 设备唯一ID
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"device/getuserlist", "device/getuserlist", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The user list, if any, stays inside the raw data for the caller to read.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	/**
	 * 绑定绿盒子或传感器
	 * 
	 * @param deviceSn 设备SN
	 * @param productId 设备PID
	 * @param devtype
	 * @param varifyCode
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData deviceBind(final String deviceSn, String productId, String devtype, String varifyCode) throws IPPUserException {
		// Binds one device to the current user through the token. The guard order is the same as
		// elsewhere.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only the serial number and product id are mandatory. devtype and varifyCode may be null
		// or empty, and are then left out of the request.
		if (null==deviceSn || deviceSn.equals("") || productId==null || productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			// The token goes into the request under "user", which is how the server identifies who
			// is binding.
			userInfo.put("token", token);
			
			JSONArray devlist = new JSONArray();
			JSONObject dev1 = new JSONObject();
			// The serial number is sent under the key "devid", not "sn".
			dev1.put("devid", deviceSn); // 设备SN号
			dev1.put("productid", productId);
			// An optional field is added only when it has text. With devtype "" and varifyCode
			// "1234", the device object is {"devid":…,"productid":…,"vcode":"1234"}.
			if(devtype != null && !devtype.equals("")){
				dev1.put("devtype", devtype);
			}
			// The verify code travels under the shorter key "vcode".
			if (varifyCode != null && !varifyCode.equals("")) {
				dev1.put("vcode",varifyCode);
			}
			devlist.put(dev1);
			// request内容
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			// The request carries a one-element devlist plus the token object.
			request.put("user", userInfo);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/binddevice", "user/binddevice2", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The bind result is returned raw. A refused bind is visible only through its code.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	
	/**
	 * 绑定共线器
	 * 
	 * @param deviceSn 设备SN
	 * @param productId 设备PID
	 * @param devtype
	 * @param varifyCode
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData bindlinker(final String deviceSn, String productId, String devtype, String varifyCode) throws IPPUserException {
		// Same inputs and guards as deviceBind, for a linker.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// As in deviceBind, only the serial and product id are required.
		if (null==deviceSn || deviceSn.equals("") || productId==null || productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
			
			JSONArray devlist = new JSONArray();
			JSONObject dev1 = new JSONObject();
			// The linker's serial number also travels under "devid".
			dev1.put("devid", deviceSn); // 设备SN号
			dev1.put("productid", productId);
			// Optional devtype and vcode are handled exactly as in deviceBind: they are omitted
			// when null or empty.
			if(devtype != null && !devtype.equals("")){
				dev1.put("devtype", devtype);
			}
			if (varifyCode != null && !varifyCode.equals("")) {
				dev1.put("vcode",varifyCode);
			}
			devlist.put(dev1);
			// request内容
			JSONObject request = new JSONObject();
			request.put("devlist", devlist);
			// The request shape is identical to deviceBind: a one-element devlist and the token
			// under "user".
			request.put("user", userInfo);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/bindlinker", "user/bindlinker", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The caller must check the returned code to learn whether the bind succeeded.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}

	/**
	 * 解绑绿盒子或者传感器
	 * 
	 * @param deviceIdList 数组，存储设备SN号((非超级终端类设备)设备唯一ID)
	 * @param productIdList 数组，存储产品ID
	 * @param devTypeList 数组，存储设备类型
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData deviceUnBind(List<String> deviceIdList, List<String> productIdList, List<String> devTypeList) throws IPPUserException {
		// The batch unbind uses three parallel lists. The guards run in the usual order.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// The lists must be non-null, but their sizes are not compared. deviceIdList alone sets
		// how many entries are built, and empty lists produce "devlist":[].
		if (null==deviceIdList || null==productIdList || null==devTypeList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
			
			// devid and productID
	        JSONArray deviceArray = new JSONArray();
	        // Element i of each list describes one device. For ids ["d1","d2"], products
	        // ["p1","p2"] and types ["", "t2"], the result is
	        // [{"devid":"d1","productid":"p1"},{"devid":"d2","productid":"p2","devtype":"t2"}].
	        for(int i=0;i<deviceIdList.size();i++){
	        	JSONObject obj = new JSONObject();
	        	obj.putOpt("devid",deviceIdList.get(i));
	        	// productIdList and devTypeList must each hold at least as many elements as
	        	// deviceIdList. A shorter list throws IndexOutOfBoundsException, which none of the
	        	// catch blocks below handles.
	        	obj.putOpt("productid", productIdList.get(i));
	        	// A null or empty type is left out for that device only. The other devices in the
	        	// array are unaffected.
	        	if(devTypeList.get(i) != null && !devTypeList.get(i).equals("")){
	        		obj.putOpt("devtype", devTypeList.get(i));
	        	}
	        	deviceArray.put(i,obj);
	        }

			// request内容
			JSONObject request = new JSONObject();
			request.put("devlist", deviceArray);
			// The request holds the built devlist and the token under "user".
			request.put("user", userInfo);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/unbinddevice", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The raw result is returned. Any per-device outcome is left inside the data.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	
	}
	/**
	 * 解绑共线器
	 * 
	 * @param deviceIdList 数组，存储设备SN号((非超级终端类设备)设备唯一ID)
	 * @param productIdList 数组，存储产品ID
	 * @param devTypeList 数组，存储设备类型
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData unbindlinker(List<String> deviceIdList, List<String> productIdList, List<String> devTypeList) throws IPPUserException {
		// This is the batch linker unbind. Its checks and list rules are the same as deviceUnBind.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// None of the three lists may be null. Their lengths are only constrained by the indexing
		// inside the loop.
		if (null==deviceIdList || null==productIdList || null==devTypeList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);

			// devid and productID
	        JSONArray deviceArray = new JSONArray();
	        // The same index-aligned construction as deviceUnBind. deviceIdList sets the count,
	        // and the other two lists must be at least that long.
	        for(int i=0;i<deviceIdList.size();i++){
	        	JSONObject obj = new JSONObject();
	        	obj.putOpt("devid",deviceIdList.get(i));
	        	obj.putOpt("productid", productIdList.get(i));
	        	if(devTypeList.get(i) != null && !devTypeList.get(i).equals("")){
	        		obj.putOpt("devtype", devTypeList.get(i));
	        	}
	        	deviceArray.put(i,obj);
	        }

			// request内容
			JSONObject request = new JSONObject();
			request.put("devlist", deviceArray);
			// The body is identical to deviceUnBind. Only the URL differs.
			request.put("user", userInfo);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/unbindlinker", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The caller must check the returned code.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}

	/**
	 * Removes slave devices from one linker. It takes the linker id and a list of slave ids, and
	 * returns the raw server result.
	 */
	public DevUsrNetData dellinkerslave( String linker,  List<String> deviceIdList) throws IPPUserException{
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected for both arguments. An empty linker string and an empty list are
		// both sent as they are.
		if (null==deviceIdList || linker==null) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);

			// slave devid
	        JSONArray deviceArray = new JSONArray();
	        // Unlike the unbind lists, slaves are sent as bare strings, not objects. ["s1","s2"]
	        // becomes "slave":["s1","s2"].
	        for(int i=0;i<deviceIdList.size();i++){
	        	deviceArray.put(i,deviceIdList.get(i));
	        }

			// request内容
			JSONObject request = new JSONObject();
			request.put("slave", deviceArray);
			request.put("user", userInfo);
			// The request carries three keys: "slave", "user" with the token, and "linker".
			request.put("linker",linker);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/dellinkerslave", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The caller gets the raw result and must check its code.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	}



	/**
	 * 解绑绿盒子或者传感器
	 * 
	 * @param deviceSn 设备SN号((非超级终端类设备)设备唯一ID)
	 * @param productId 产品ID
	 * @param devtype 设备类型
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData deviceUnBind(String deviceSn, String productId, String devtype) throws IPPUserException {
		// The single-device form of deviceUnBind. It validates strings instead of lists.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Serial number and product id must be non-null and non-empty. devtype is optional.
		if (null==deviceSn || deviceSn.equals("") || productId==null || productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
			
			// devid and productID
	        JSONArray deviceArray = new JSONArray();
	        
        	// This builds one device object. For ("d1","p1",null) it is
        	// {"devid":"d1","productid":"p1"}.
        	JSONObject obj = new JSONObject();
        	obj.put("devid",deviceSn);
        	obj.put("productid", productId);
        	// The type is added only when it has text, matching the batch form's per-element rule.
        	if(devtype != null && !devtype.equals("")){
        		obj.put("devtype", devtype);
        	}
        	// Wrapping the object in an array makes the body identical to the batch form called
        	// with one device.
        	deviceArray.put(obj);
	

			// request内容
			JSONObject request = new JSONObject();
			// Posts to the same user/unbinddevice endpoint as the batch form, with the same
			// "devlist" and "user" keys.
			request.put("devlist", deviceArray);
			request.put("user", userInfo);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/unbinddevice", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The result is returned raw for the caller to check.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	
	}

	/**
	 * 解绑共线器
	 * 
	 * @param deviceSn 设备SN号((非超级终端类设备)设备唯一ID)
	 * @param productId 产品ID
	 * @param devtype 设备类型
	 * @return DevUsrNetData
	 * @throws IPPUserException
	 */
	public DevUsrNetData unbindlinker(String deviceSn, String productId, String devtype) throws IPPUserException {
		// The single-device linker unbind. Its guards are the same as the single deviceUnBind.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Empty strings are rejected here, though the list form accepts empty elements.
		if (null==deviceSn || deviceSn.equals("") || productId==null || productId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);

			// devid and productID
	        JSONArray deviceArray = new JSONArray();

        	// The object is built the same way as in the single deviceUnBind, with devtype
        	// included only when it is non-empty.
        	JSONObject obj = new JSONObject();
        	obj.put("devid",deviceSn);
        	obj.put("productid", productId);
        	if(devtype != null && !devtype.equals("")){
        		obj.put("devtype", devtype);
        	}
        	deviceArray.put(obj);


			// request内容
			JSONObject request = new JSONObject();
			// The request keys match the batch linker unbind, so the server sees the same shape
			// from either overload.
			request.put("devlist", deviceArray);
			request.put("user", userInfo);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/unbindlinker", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The caller must inspect the returned code.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}
		/**
		 * Single-slave form of dellinkerslave. It sends one slave id to the same endpoint as the
		 * list form.
		 */
		public DevUsrNetData dellinkerslave( String linker,String salve) throws IPPUserException{
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Stricter than the list form: empty strings are rejected as well as nulls.
		if (linker==null || linker.equals("") || salve==null || salve.equals("") ) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);

			// slave devid
	        JSONArray deviceArray = new JSONArray();

				// Index 0 of an empty array is filled, giving "slave":["id"], the same shape the
				// list form produces for a one-element list.
				deviceArray.put(0,salve);

			// request内容
			JSONObject request = new JSONObject();
			request.put("user", userInfo);
			request.put("linker",linker);
			// Key order does not matter in a JSON object. The keys match those of the list form.
			request.put("slave", deviceArray);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/dellinkerslave", "user/unbinddevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The raw result is returned.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	}
	
	/**
	 * 拉取用户所有设备列表
	 * 
	 * @param categoryId 设备类别ID
	 * @param devType 设备类型（可选）
	 * 
	 * @return List<IPPDevice> 设备队列
	 * @throws IPPUserException
	 */
	public List<IPPDevice> getAllDeviceList(String categoryId, String devType) throws IPPUserException  {
		// Fetches every device of the current user for one category. On success it returns a
		// parsed list instead of raw data.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// A category id is mandatory. Both null and empty are rejected.
		if (null==categoryId || categoryId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// The token goes into the request, so it must be present before any JSON is built.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// token
			JSONObject tokenInfo = new JSONObject();
			tokenInfo.put("token", token);
			
			// devUserTypeCode
			JSONObject devUserTypeCode = new JSONObject();
			devUserTypeCode.put("categoryid", categoryId);
			// devType is an optional filter. When it is null or empty, the "device" object carries
			// only "categoryid".
			if (devType != null && !devType.equals("")) {
				devUserTypeCode.put("devtype", devType);
			}
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", tokenInfo);
			// The request pairs the token under "user" with the filter under "device", e.g.
			// {"user":{"token":…},"device":{"categoryid":"c1"}}.
			request.put("device", devUserTypeCode);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getalldevice", "user/getalldevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// Only on success is the device list taken from the data. Any other code becomes
				// an exception with the server's code and message, so a failure never returns an
				// empty list.
				return data.getAllDeviceList();
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	/**
	 * 拉取已绑定的设备列表
	 * 
	 * @param categoryId 设备类别ID
	 * @param devType 设备类型（可选）
	 * 
	 * @return List<IPPDevice> 设备队列
	 * @throws IPPUserException
	 */
	public List<IPPDevice> getBindDeviceList(String categoryId, String devType) throws IPPUserException  {

		// The bound-device query. It takes the same arguments and runs the same checks as
		// getAllDeviceList.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// As in getAllDeviceList, the category must be non-empty.
		if (null==categoryId || categoryId.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// token
			JSONObject tokenInfo = new JSONObject();
			tokenInfo.put("token", token);
			
			// devUserTypeCode
			JSONObject devUserTypeCode = new JSONObject();
			devUserTypeCode.put("categoryid", categoryId);
			// The optional type filter follows the same rule as getAllDeviceList.
			if (devType != null && !devType.equals("")) {
				devUserTypeCode.put("devtype", devType);
			}
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", tokenInfo);
			// The body has the same shape as getAllDeviceList. Only the endpoint,
			// user/getnewbindlist, differs.
			request.put("device", devUserTypeCode);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getnewbindlist", "user/getnewbindlist", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// The bound list is read through a different getter from getAllDeviceList, and
				// only after the success check.
				return data.getBindDeviceList();
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	/**
	 * 获取用户下所有设备状态
	 * 
	 * @return List<IPPStatus> 设备状态队列
	 * @throws IPPUserException
	 */
	public List<IPPStatus> getDevstatus() throws IPPUserException  {
		// Takes no arguments. It asks for the status of every device tied to the token.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// With no arguments to validate, the token check follows the network check directly.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// token
			JSONObject tokenInfo = new JSONObject();
			tokenInfo.put("token", token);
			
			// request内容
			JSONObject request = new JSONObject();
			// The request has only the token: {"user":{"token":…}}.
			request.put("user", tokenInfo);

			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getdevstatusbyuser", "user/getdevstatusbyuser", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// On success the statuses come back as a list. Otherwise the server code is thrown
				// as an exception.
				return data.getDevstatusList();
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	/**
	 * 修改设备信息，修改设备nickname
	 * 
	 * @param deviceSn 设备唯一性ID
	 * @param nickName
	 * @return true  修改成功
	 * @throws IPPUserException
	 */
	public boolean modDeviceInfo(String deviceSn, String nickName, String productId, String devType,String varifyCode) throws IPPUserException {
		// Updates a device's nickname and related fields, and returns true only when the server
		// reports success.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only deviceSn and nickName are required. productId is not checked, and null values for
		// devType or varifyCode simply omit those keys.
		if (deviceSn==null || deviceSn.equals("") || nickName==null || nickName.equals("")) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			// The token goes under "user" so the server can tie the change to the caller.
			userInfo.put("token", token);

			// devlist
			JSONArray deviceArray = new JSONArray();
			JSONObject deviceObj = new JSONObject();
			deviceObj.put("devid", deviceSn);
			// If productId is null, JSONObject.put removes the key instead of storing null, so the
			// device object then has no "productid".
			deviceObj.put("productid", productId);
			deviceObj.put("nickname", nickName);
			// devType and varifyCode are optional and are added only when they are non-empty, as
			// in the bind methods.
			if(devType != null && !devType.equals("")){
				deviceObj.put("devtype", devType);
			}
			if (varifyCode != null && !varifyCode.equals("")) {
				deviceObj.put("vcode",varifyCode);
			}
			deviceArray.put(deviceObj);
			
			
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", userInfo);
			// The request carries the token and a one-element devlist holding the new nickname.
			request.put("devlist", deviceArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL+"user/newmodifydevice", "user/modifydevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// Returns true only on the success code. Failure is reported only as an exception,
				// never as false.
				return true;
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
	}
	
	
	/**
	 * 获取单个设备状态
	 * 
	 * @param devid 设备SN号
	 * @param productid 产品ID
	 * 
	 * @return DevUsrNetData 
	 * @throws IPPUserException
	 */
	public DevUsrNetData getDeviceState(String devid,String productid) throws IPPUserException {
		
	    // Single-device status lookup. It returns the raw data, not a parsed status.
	    if (null == context) {
	    	throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
	    }
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only a null devid is rejected. An empty one is sent, and productid is not validated.
		if (null==devid) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// The token must be available because it travels in the request.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
			
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject userInfo = new JSONObject();
			userInfo.put("token", token);
	        
	        // devid and productID
			JSONObject device = new JSONObject();
			device.put("devid", devid);
			// A null productid is dropped from the object by put rather than sent as null.
			device.put("productid", productid); 
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", userInfo);
			// The request pairs "user" with the token and "device" with the id pair.
			request.put("device", device);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getdevicestatus", "user/getdevicestatus", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The caller must check the code before reading any status from the result.
			return data;
    	
		} catch (JSONException e) {
			
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}
	/**
	 * 将设备分享给用户
	 * 
	 * @param toUserIDList 数组，存储需要分享的用户ID
	 * @param deviceIdList 数组，存储要被分享的设备列表
	 * @return
	 * @throws IPPUserException
	 */
	public DevUsrNetData shareDeviceToUser(List<String> toUserIDList, List<String> deviceIdList) throws IPPUserException {
		// Shares every listed device with every listed user in a single request.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Both lists must be non-null. Empty lists are accepted and produce empty arrays, and the
		// two lists need not be the same length because they are not paired.
		if (null==toUserIDList || null==deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		// The token identifies the sharing user, so it must be loaded first.
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject shareFromInfo = new JSONObject();
			shareFromInfo.put("token", token);
			
			// 要被分享的用户列表
			JSONArray shareToUserInfo = new JSONArray();
			// Each recipient id becomes {"userid":…}. For ["u1","u2"] the array is
			// [{"userid":"u1"},{"userid":"u2"}]. A null id makes put drop the key, leaving {}.
			for (int i=0; i<toUserIDList.size(); i++) {
				JSONObject obj = new JSONObject();
	        	obj.put("userid", toUserIDList.get(i));
	        	shareToUserInfo.put(obj);
	        }
			
			// devid
			JSONArray deviceArray = new JSONArray();
			// Each device id becomes {"devid":…} in its own array, built independently of the user
			// list.
			for (int i=0; i<deviceIdList.size(); i++) {
				JSONObject obj  = new JSONObject();
				obj.put("devid", deviceIdList.get(i));
				deviceArray.put(obj);
			}
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", shareFromInfo);
			request.put("sharetolist", shareToUserInfo);
			// The request carries three keys: "user" is the sharer's token, "sharetolist" the
			// recipients and "devlist" the devices.
			request.put("devlist", deviceArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/sharedevice", "user/sharedevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The share result is returned raw.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}
	
	/**
	 * Linker variant of device sharing. It builds the same body as shareDeviceToUser and posts it
	 * to user/sharelinker.
	 */
	public DevUsrNetData sharelinker(List<String> toUserIDList, List<String> deviceIdList) throws IPPUserException {
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Same rule as shareDeviceToUser: null lists are rejected, and empty lists are sent as
		// empty arrays.
		if (null==toUserIDList || null==deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");

			// 用户token
			JSONObject shareFromInfo = new JSONObject();
			shareFromInfo.put("token", token);

			// 要被分享的用户列表
			JSONArray shareToUserInfo = new JSONArray();
			// Recipients are encoded exactly as in shareDeviceToUser, one {"userid":…} object per
			// entry.
			for (int i=0; i<toUserIDList.size(); i++) {
				JSONObject obj = new JSONObject();
	        	obj.put("userid", toUserIDList.get(i));
	        	shareToUserInfo.put(obj);
	        }

			// devid
			JSONArray deviceArray = new JSONArray();
			// Linker ids go under "devid", the same key device sharing uses.
			for (int i=0; i<deviceIdList.size(); i++) {
				JSONObject obj  = new JSONObject();
				obj.put("devid", deviceIdList.get(i));
				deviceArray.put(obj);
			}

			// request内容
			JSONObject request = new JSONObject();
			request.put("user", shareFromInfo);
			request.put("sharetolist", shareToUserInfo);
			request.put("devlist", deviceArray);

			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request);

			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/sharelinker", "user/sharelinker", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();

			// The caller checks the returned code.
			return data;

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}

	/**
	 * 取消设备的分享，不再分享给用户
	 * 
	 * @param toUserIDList 要取消分享的用户（数组）
	 * @param deviceIdList 被分享的设备列表（数组）
	 * @return
	 * @throws IPPUserException
	 */
	public DevUsrNetData cancelShareDeviceToUser(List<String> toUserIDList, List<String> deviceIdList) throws IPPUserException {
		// Withdraws sharing for the listed devices from the listed users. The body is the same as
		// for sharing.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Null lists are rejected. Empty ones are sent as empty arrays.
		if (null==toUserIDList || null==deviceIdList) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	

		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// 用户token
			JSONObject shareFromInfo = new JSONObject();
			shareFromInfo.put("token", token);
			
			// 要取消被分享的用户列表
			JSONArray shareToUserInfo = new JSONArray();
			// Each user whose access is being withdrawn becomes one {"userid":…} object.
			for (int i=0; i<toUserIDList.size(); i++) {
				JSONObject obj = new JSONObject();
	        	obj.put("userid", toUserIDList.get(i));
	        	shareToUserInfo.put(obj);
	        }
			
			// devid
			JSONArray deviceArray = new JSONArray();
			for (int i=0; i<deviceIdList.size(); i++) {
				JSONObject obj = new JSONObject();
				obj.put("devid", deviceIdList.get(i));
				deviceArray.put(obj);
			}
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", shareFromInfo);
			request.put("sharetolist", shareToUserInfo);
			// The key names are identical to shareDeviceToUser, so the server tells sharing from
			// cancelling only by endpoint.
			request.put("devlist", deviceArray);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/notsharelinker", "user/notsharedevice", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			// The raw result is returned.
			return data;
			
		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}

	}
	
	/**
	 * 获取分享给别人的设备列表
	 * 
	 * @param categoryID 设备类别ID
	 * 
	 * @return List<IPPDevice>  分享给别人的设备列表
	 * @throws IPPUserException
	 */
	public List<IPPDevice> getShareOutDeviceList(String categoryID) throws IPPUserException  {
		// Lists the devices the current user has shared out within one category. On success it
		// returns a parsed list.
		if (null == context) {
			throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
		}
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// Only null is rejected. Unlike getAllDeviceList, an empty category id is sent as "".
		if (null==categoryID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
	
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// token
			JSONObject tokenInfo = new JSONObject();
			tokenInfo.put("token", token);
			
			// devUserTypeCode
			JSONObject devUserTypeCode = new JSONObject();
			// No devtype filter is offered here. The device object holds only "categoryid".
			devUserTypeCode.put("categoryid",categoryID);
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", tokenInfo);
			// The request has the same "user" and "device" layout as getAllDeviceList.
			request.put("device", devUserTypeCode);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getnewsharetolist", "user/getnewsharetolist", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// On success the shared-out list is returned. Otherwise the server's code and
				// message are thrown.
				return data.getShareOutDeviceList();
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	}
	
	
	/**
	 * 获取别人分享给当前用户的设备列表
	 * 
	 * @param categoryID 设备类别ID
	 * 
	 * @return List<IPPDevice>  别人分享给当前用户的设备列表
	 * @throws IPPUserException
	 */
	public List<IPPDevice> getShareInDeviceList(String categoryID) throws IPPUserException  {
	
	    // Mirror of getShareOutDeviceList for devices others have shared to this user.
	    if (null == context) {
	    	throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code, ErrCode.USER16_NOTINIT_EXP.msg_ch);
	    }
		if (!isNetworkAvailable(context)) {
			throw new IPPUserException(ErrCode.USER18_NONET_EXP.code, ErrCode.USER18_NONET_EXP.msg_ch);
		}
		// As in the share-out query, only a null category is refused.
		if (null==categoryID) {
			throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code, ErrCode.USER08_INPPUT_ERR.msg_ch);
		}
		if(!getToken()){
			throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
		}	
		
		try {
			/* 构建请求体json */
			// system信息
			JSONObject system = new JSONObject();
			system.put("ipp", "3.0");
			system.put("key", "YOUR_APP_KEY");
			
			// token
			JSONObject tokenInfo = new JSONObject();
			tokenInfo.put("token", token);
			
			// devUserTypeCode
			JSONObject devUserTypeCode = new JSONObject();
			// The category id is the only filter sent.
			devUserTypeCode.put("categoryid", categoryID);
			
			// request内容
			JSONObject request = new JSONObject();
			request.put("user", tokenInfo);
			request.put("device", devUserTypeCode);
			
			// 请求
			JSONObject json = new JSONObject();
			json.put("system", system);
			json.put("request", request); 
			
			// (第一个参数：url, 第二个参数：json请求体名称,第三个参数：json请求体)
			DevUsrNetTask task = new DevUsrNetTask(NetConst.DEV_URL + "user/getnewothersharelist", "user/getshareinlist", json.toString());
			// FutureTask的get方法会阻塞，需要异步运行
			FutureTask<DevUsrNetData> ft = new FutureTask<DevUsrNetData>(task);
			// 开启线程，运行任务
			new Thread(ft).start();
			// 异步运行的结果，如果任务没有运行完毕，get会一直阻塞到任务完成后再返回结果
			DevUsrNetData data = ft.get();
			
			if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
				// The shared-in list is returned only after the success check. Any other code is
				// thrown.
				return data.getShareInDeviceList();
			} else {
				throw new IPPUserException(data.getCode(), data.getMess());
			}

		} catch (JSONException e) {
			throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code, ErrCode.USER15_ENJSON_EXP.msg_ch);
		} catch (InterruptedException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		} catch (ExecutionException e) {
			throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code, ErrCode.USER17_CONCURRENT_EXP.msg_ch);
		}
		
	
	}
	
	
	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 *            网络环境
	 * @return
	 */
	private boolean isNetworkAvailable(Context context) {
		// A null context counts as no network and falls through to false. Public methods already
		// reject a null context before calling this.
		if (context != null) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which the next check
			// treats as unavailable.
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info != null) {
				// The result follows the active network's availability flag, so a network can be
				// present and still report false.
				return info.isAvailable();
			}
		}
		// This is reached when either the context or the active network info is null.
		return false;

	}
	
	/**
	 * 获取token，内存中没有时从tokenFile读取
	 */
	private boolean getToken(){
		// A token cached by an earlier call short-circuits the preference read. After the first
		// success, every call returns true without touching storage.
		if(token != null){
			return true;
		}
		
		// Logs only that the cache was empty. The token value itself is never logged.
		IPPLog.V("token is null, get from tokenFile.");

		// Reads key "token" from the private preferences file "tokenFile", where mode 0 is
		// Context.MODE_PRIVATE. A missing key yields null, and the result is stored in the static
		// field for later calls.
		token = context.getSharedPreferences("tokenFile", 0).getString("token", null);
		// True means the static field now holds a token for the request body. False leaves it
		// null, and the caller throws USER09_LOCAL_TOKEN_UNEXT.
		if(token != null){
			return true;
		}else{
			return false;
		}
	}
}
