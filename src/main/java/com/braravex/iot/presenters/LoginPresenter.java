/*
 * Wraps account operations and login-state reports. The account methods forward to the
 * UserAccountService singleton with a request code. If that call throws IPPUserException, the same
 * code and the exception message are placed in a BridgeTaskEvent and passed to
 * callBack.getHttpErrorCallBack, so the caller receives the failure through its callback rather
 * than as an exception. The report methods instead build string maps from UserAccountUtil,
 * Constant.FcmToken and EuropeApplication.systemLanguage. They send these maps through
 * HttpUtils.jsonRequest and deliver results to a NetWorkCallBack.
 */
package com.braravex.iot.presenters;

import android.util.Log;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.application.EuropeApplication;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.LanguageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.UserInfo;
import com.syvovio.clound.account.service.UserAccountService;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter{

	/**
	 * 用户登录
	 *
	 * @param user
	 * @param deviceId
	 * @param callBack
	 */
	public void loginChUserCenter(String user,String pwd, String deviceId, String applianceId, ICHBaseHttpCallBack callBack){
		try{
			// Arguments go to the service in the order user, pwd, deviceId, applianceId after the
			// request code.
			UserAccountService.getInstance().userLogin(EventIdConstant.USER_LOGIN,user, pwd, deviceId, applianceId,callBack);
		}catch (IPPUserException e){
			Log.d("login","Exception");
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.USER_LOGIN);
			taskEvent.setData(e.getExceptionMsg());
			// Only IPPUserException is caught; any other exception reaches the caller.
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}

	/**
	 * 用户注册接口
	 *
	 * @param email
	 * @param pwd
	 * @param authCode
	 * @param callBack
	 */
	public void registeByEmail(String email, String pwd, String authCode, ICHBaseHttpCallBack callBack){
		try{
			UserAccountService.getInstance().registerByEmail(EventIdConstant.USER_REGISTER, email, pwd, authCode, callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.USER_REGISTER);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}


	/**
	 * 发送邮箱验证码
	 *
	 * @param email
	 * @param callBack
	 */
	public void getEmailVeryfyCode(String email, ICHBaseHttpCallBack callBack){
		try{
			// The literal 30014 is used both as the request code and as the error event code, so
			// both outcomes arrive under one code. The language argument is derived from
			// EuropeApplication.systemLanguage.
			UserAccountService.getInstance().getAuthCodeE(30014, email, LanguageUtil.getLanguageEmTemporary(EuropeApplication.systemLanguage), callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(30014);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}

	/**
	 * 检测邮箱是否已经存在
	 *
	 * @param email
	 * @param callBack
	 */
	public void checkEmailIsExist(String email, ICHBaseHttpCallBack callBack){
		try{
			UserAccountService.getInstance().isExisted(EventIdConstant.USER_NAME_IS_EXISTED, email, callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.USER_NAME_IS_EXISTED);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}

	/**
	 * 根据邮箱地址对验证码进行验证
	 *
	 * @param email
	 * @param code
	 * @param callBack
	 */
	public void checkVerifyCode(String email,String code,String type,ICHBaseHttpCallBack callBack){
		try{
			// The service receives code, type, email in that order, unlike this method's email,
			// code, type order. 30024 is reused for the error event.
			UserAccountService.getInstance().verifyAuthCode(30024, code, type,email, callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(30024);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}

	/**
	 * 根据邮箱重置密码
	 *
	 * @param email
	 * @param code
	 * @param callBack
	 */
	public void resetPassword(String email,String code,String pwd,ICHBaseHttpCallBack callBack){
		try{
			// An empty string is passed as the service's fifth argument.
			UserAccountService.getInstance().resetPwdByEmail(EventIdConstant.USER_MODIFY_PASSWORD,email, code, pwd,"",callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.USER_MODIFY_PASSWORD);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}

	/**
	 * 获取用户的详细信息
	 * @param callBack
	 */
	public void getUserDetailInfo(ICHBaseHttpCallBack callBack){
		try{
			UserAccountService.getInstance().getUserDetial(EventIdConstant.USER_GET_USER_DETIAL_INFO,callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			// As with the other calls, a failure is reported to callBack.
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.USER_GET_USER_DETIAL_INFO);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}
	public void  UpdateUserName(String UserName,ICHBaseHttpCallBack callBack){
		UserInfo info =new UserInfo();
		info.setRealName(UserName);
		// Failures are printed and reported to callBack. Only the real name is set on the
		// UserInfo.
		try {
			UserAccountService.getInstance().updateUserInfo(EventIdConstant.AFTER_REGISTER_UPDATE_NAME,"abc" ,info, callBack);
		}catch (IPPUserException e){
			e.printStackTrace();
			BridgeTaskEvent taskEvent = new BridgeTaskEvent();
			taskEvent.setEvent(EventIdConstant.AFTER_REGISTER_UPDATE_NAME);
			taskEvent.setData(e.getExceptionMsg());
			callBack.getHttpErrorCallBack(taskEvent);
		}
	}
	/**
	 * 登录上报
	 */
	public void LoginReport(NetWorkCallBack listener) {
		// Login and new login reports both use request code 40019, so a shared listener cannot
		// tell them apart by code; the logout report has its own. apns is always sent empty.
		Map<String, String> params = new HashMap<>();
		params.put("apns","");
		params.put("phone", UserAccountUtil.getInstance().getUserAccount());
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token",UserAccountUtil.getInstance().getUserToken());
		params.put("androidToken", Constant.FcmToken);
		params.put("lang", EuropeApplication.systemLanguage);
		// The push token is logged at error level before sending.
		LogUtil.getInstance().e("upload","登录上报的token："+Constant.FcmToken);
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.LOGIN_REPORT, params, EventIdConstant.LOGIN_REPORT, false, listener,false);
	}

	//新版登录上报
	public void LoginReportNew(NetWorkCallBack listener) {
		Map<String, String> params = new HashMap<>();
		params.put("apns","");
		// Unlike LoginReport, the account goes out under the key email instead of phone, and
		// nickName is added from the stored user name.
		params.put("email", UserAccountUtil.getInstance().getUserAccount());
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token",UserAccountUtil.getInstance().getUserToken());
		params.put("androidToken", Constant.FcmToken);
		params.put("lang", EuropeApplication.systemLanguage);
		params.put("nickName",UserAccountUtil.getInstance().getUserName());
		LogUtil.getInstance().e("upload","登录上报的token："+Constant.FcmToken);
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.LOGIN_REPORT_NEW, params, EventIdConstant.LOGIN_REPORT, false, listener,false);
	}

	/**
	 * 退出登录上报
	 *
	 */
	public void LoginOutReport(NetWorkCallBack listener) {
		Map<String, String> params = new HashMap<>();
		// Only the user id and token are sent; no push token or language is included.
		params.put("userid", UserAccountUtil.getInstance().getUserId());
		params.put("token",UserAccountUtil.getInstance().getUserToken());

		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.LOGIN_OUT_REPORT, params, EventIdConstant.LOGIN_OUT_REPORT, false, listener,false);
	}


	/**
	 * 登录冲突上报
	 *
	 */
	public void LoginConflictReport(NetWorkCallBack listener){

		Map<String, String> params = new HashMap<>();
		// No user id or token is sent, only the push token and language.
		params.put("fcm",Constant.FcmToken);
		params.put("lang", EuropeApplication.systemLanguage);
		HttpUtils.getInstance()
				.jsonRequest(UrlConstant.LOGIN_CONFLICT_REPORT, params, EventIdConstant.LoginConflictReport, false, listener,false);
	}
}
