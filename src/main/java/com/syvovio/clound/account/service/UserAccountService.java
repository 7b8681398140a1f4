/*
 * Account client for a user-account web service. Each public request method builds its endpoint
 * URL and request body through HttpDataProvider, checks its inputs, checks that CHCloudSystemInit
 * holds a context, and checks that a network is connected. It then starts an AsyncHttpTask whose
 * listener turns the HTTP status and body into a BridgeTaskEvent for one method of an
 * ICHBaseHttpCallBack. Failed checks throw IPPUserException at once; every server outcome reaches
 * the caller only through the callback. Successful login and registration flows store a
 * LoginResponse on the singleton, and the token and openId in it are what every account-bound call
 * sends, so those calls carry real credentials only after such a flow has succeeded. A static
 * fallback error message is shared by all methods and refreshed by well-formed 500 bodies; an
 * isLogin flag and an optional UserLoginListener follow login, logout and account cancellation.
 */
package com.syvovio.clound.account.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.syvovio.clound.account.baseapi.AsyncHttpTask;
import com.syvovio.clound.account.baseapi.HttpDataProvider;
import com.syvovio.clound.account.exception.CHCloudSystemInit;
import com.syvovio.clound.account.exception.ErrCode;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.intf.HttpConfig;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BBSRegisterResponse;
import com.syvovio.clound.account.model.BBSUserInfo;
import com.syvovio.clound.account.model.BaseMsg;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.DeliveryAddr;
import com.syvovio.clound.account.model.DeliveryAddrResponse;
import com.syvovio.clound.account.model.ErrorResponse;
import com.syvovio.clound.account.model.HttpBaseStats;
import com.syvovio.clound.account.model.LoginResponse;
import com.syvovio.clound.account.model.QiNiuResponse;
import com.syvovio.clound.account.model.UserDetialResponse;
import com.syvovio.clound.account.model.UserInfo;
import com.syvovio.clound.account.model.UserInfoResponse;
import com.syvovio.clound.account.usermanager.UserLoginListener;
import com.syvovio.clound.account.utils.JsonUtil;
import com.syvovio.clound.account.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountService implements HttpConfig {
    // 服务器返回 500 时使用的错误消息，收到格式正确的消息后被替换
    static String ServerErrorMsg = "{\"code\":200021030,\"info\":\"服务器升级中\",\"des\":\"服务器升级中\"}";
    /**
     * Holder for the lazily created shared instance; getInstance fills it on first use and returns
     * the same object on each later call.
     */
    private static UserAccountService accountService = null;
    /**
     * Optional observer of login, logout and cancellation. It stays null until setIPPUserListener
     * is called, and each place that notifies it checks for null first, so leaving it unset simply
     * skips those notifications.
     */
    private UserLoginListener mIPPUserListener = null;
    /**
     * Becomes true only when userLogin gets a 200; a successful logout or cancellation sets it
     * back to false. Registration, bindlogin and loginFromBBS store a LoginResponse but leave this
     * flag alone, so getIsLogin can be false while credentials are present.
     */
    private boolean isLogin = false;
    private String TAG = UserAccountService.class.getSimpleName();
    /**
     * Holds the credentials that account-bound calls read through gettoken and getopenId. It
     * starts as a fresh LoginResponse, so a call made before any login reads that object's
     * defaults instead of dereferencing null. Successful register, registerByPhone,
     * registerByEmail, userLogin, bindlogin and loginFromBBS responses replace it.
     */
    private LoginResponse loginResponse = new LoginResponse();

    /**
     * Lazy singleton: the first call constructs the instance, and later calls return it. Login
     * state and the listener live on this object, so callers must route requests through the
     * returned instance for account-bound calls to see an earlier login.
     */
    public static UserAccountService getInstance() {
        if (accountService == null) {
            accountService = new UserAccountService();
        }
        return accountService;
    }

    /**
     * Replaces any previous listener. Passing null turns the notifications off.
     */
    public void setIPPUserListener(UserLoginListener listener) {
        this.mIPPUserListener = listener;
    }

    /**
     * Returns only the isLogin field. See that field for which flows change it; a successful
     * bindlogin or loginFromBBS does not make this true.
     */
    public boolean getIsLogin() {
        return isLogin;
    }
    /**
     * Returns the stored object itself, not a copy. Changes a caller makes to it therefore alter
     * the token and openId that later requests send.
     */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    /**
     * Replaces the stored credentials as a whole. Every success handler that calls this does so
     * before invoking the callback, so the callback can already read the new token through
     * getLoginResponse.
     */
    public void setLoginResponse(LoginResponse response) {
        this.loginResponse = response;
    }



/********************* 手机注册 **********************/

     /**
     * 手机注册
     * @param event 事件标识
     * @param phone 手机号码
     * @param password 密码
     * @param authcode 验证码
     * @param callBack 回调
     */

    public void registerByPhone(final int event,
                                          final String  phone,
                                          final String password,
                                          final String authcode,
                                          final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Fetched first but checked only after the inputs. A null here means CHCloudSystemInit has
        // no context, and the call fails with USER16_NOTINIT_EXP.
        Context context = CHCloudSystemInit.getInstance().getContext();
        // The URL and body are built before any argument is checked. HttpDataProvider therefore
        // receives the raw phone, password and authcode even when the request is then rejected.
        String registerByPhoneUrl = HttpDataProvider.getInstance().getRegisterByPhoneUrl();
        String bodyParam = HttpDataProvider
                .getInstance()
                .registerByPhone(phone, password,authcode);
        // One event object per call. The anonymous listener captures it, sets the event id and the
        // parsed payload, and hands it to exactly one of the callback's three methods.
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // An empty phone, password or authcode rejects the call with USER08_INPPUT_ERR before any
        // network check.
        if(phone.equals("") || password.equals("") || authcode.equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        // Checked before the network. isNetworkAvailable also returns false for a null context, so
        // testing it first would report a missing context as USER18_NONET_EXP instead of
        // USER16_NOTINIT_EXP.
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        // Fails at once when no connected network is found. No task is created, so the callback is
        // never invoked for this attempt.
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // The third argument is 1 here, as in every request in this class that sends a body.
        // URL-only requests pass 0 with an empty body, and cancellation passes 2. The parameters
        // are final so that the anonymous listener can capture event and callBack.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(registerByPhoneUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("registerByPhone",""+baseStats.code);
                // Set before branching, so every outcome carries the caller's event id. This
                // includes the code 0 path, which attaches no data.
                taskEvent.setEvent(event);
                // Registration succeeds only on 201. A 200 would fall through to the last branch
                // and be parsed as an ErrorResponse.
                if (baseStats.code == 201) {//成功
                    LogUtil.d("registerByPhone",baseStats.msg);
                    // Parsed as the same LoginResponse type that userLogin stores, so a new
                    // registration also becomes the session used by later account-bound calls.
                    LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                    // Stored before the callback runs, so the callback can read the new token and
                    // openId. isLogin is not touched on this path.
                    setLoginResponse(response);
                    taskEvent.setData(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("registerByPhone",baseStats.msg);
                    // String.matches must cover the whole body, which has to start with { or [ and
                    // end with } or ]. Because . does not cross line breaks by default, a
                    // pretty-printed body such as {\n"code":1} fails this test, and so does an
                    // HTML error page; in both cases the previously cached message is used.
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            // A body starting with [ passes the test above but is not an object.
                            // This constructor then throws JSONException, the stack trace is
                            // printed, and the cache stays as it was.
                            JSONObject obj = new JSONObject(baseStats.msg);
                            // All three keys are required. {"code":1,"info":"x"} parses but lacks
                            // des, so it is only logged, and the earlier cached message is
                            // reported instead.
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                // Example: {"code":5,"info":"a","des":"b"} becomes the new shared
                                // fallback. This 500, and any later malformed 500 in any method,
                                // then report code 5.
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Parsed from the cache, not from the body. The result reflects the latest
                    // well-formed 500 seen by any method, or the built-in message if none has
                    // arrived yet.
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("registerByPhone",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        // Starts the request. The method returns void, so the outcome is reported only through
        // callBack.
        asyncHttpTask.execute();
    }

    /*************** 邮箱注册 **************/
    /**
     * 邮箱注册
     * @param event 事件标识
     * @param  email 邮箱号码
     * @param password 密码
     * @param authcode 验证码
     * @param callBack 回调
     */
    public void registerByEmail(final int event,
                             final String email,
                             final String password,
                             final String authcode,
                             final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Same sequence as registerByPhone, with email in place of phone: build the URL and body,
        // validate, check the context and network, then start the task.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final String registerByEmailUrl = HttpDataProvider.getInstance().getRegisterByEmailUrl();
        // Email, password and authcode go into the body; the URL builder takes no arguments.
        String bodyParam = HttpDataProvider
                .getInstance()
                .registerByEmail(email, password, authcode);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // All three strings must be non-null and non-empty. An empty one throws USER08_INPPUT_ERR
        // before the context is even looked at.
        if(email.equals("") || password.equals("")|| authcode.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A body request with 1 as the third argument. The listener below repeats
        // registerByPhone's status handling.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(registerByEmailUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener(){

            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("registerByEmail",""+baseStats.code);
                taskEvent.setEvent(event);
                // 201 is the only success code. The new LoginResponse replaces the stored session
                // exactly as a phone registration does.
                if (baseStats.code == 201) {//成功
                    LogUtil.d("registerByEmail",baseStats.msg);
                    LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                    // Done before getHttpSuccessCallBack, so the callback sees the new
                    // credentials. isLogin stays unchanged.
                    setLoginResponse(response);
                    taskEvent.setData(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("registerByEmail",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    // Non-500 failures are reported with the body parsed as an ErrorResponse.
                    LogUtil.e("registerByEmail",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
    /*********************帐号注册**********************/

    /**
     * 帐号注册
     * @param event 事件标识
     * @param  username 用户名
     * @param password 密码
     * @param callBack 回调
     */
    public void register(final int event,
                         final String username,
                         final String password,
                         final String sex,
                         final String  birthday,
                         final String  qq,
                         final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Registration with username and password. Like the other register methods, it ends by
        // storing a LoginResponse as the current session.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final String resisterUrl = HttpDataProvider.getInstance().getRegisterUrl();
        // sex, birthday and qq are not validated here, so empty strings for them reach
        // HttpDataProvider.register as they are.
        String bodyParam = HttpDataProvider
                .getInstance()
                .register(username, password,sex,birthday,qq);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Only username and password are mandatory. Both must also be non-null, because equals is
        // called on them.
        if(username.equals("") || password.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // resisterUrl is the URL from getRegisterUrl. The task carries the body built above and
        // passes 1, as the other body requests do.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(resisterUrl,
                bodyParam, 1,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("register",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Success requires 201, matching registerByPhone and registerByEmail.
                        if (baseStats.code == 201) {
                            LogUtil.d("register",baseStats.msg);
                            LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                            // Stored before the callback, as in the other register methods.
                            // isLogin and the listener are left alone.
                            setLoginResponse(response);
                            taskEvent.setData(response);
                            callBack.getHttpSuccessCallBack(taskEvent);
                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            LogUtil.e("register",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else {
                            LogUtil.e("register",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }
   /*********************注销**********************/
    /**
     * 账号注销
     * @param event 事件标识
     * @param callBack 回调
     */
    public void cancellation(final int event,
                        final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Deletes the signed-in account. It takes no arguments beyond the event and callback,
        // because the token and openId come from the stored session.
        Context context = CHCloudSystemInit.getInstance().getContext();
        // Read through getInstance rather than this; both refer to the same object when the method
        // is called on the singleton. Before any login, these are the defaults of a fresh
        // LoginResponse.
        String token = UserAccountService.getInstance().getLoginResponse().gettoken();
        String openId = UserAccountService.getInstance().getLoginResponse().getopenId();
        // Both credentials go to the URL builder, and the request has no body.
        String cancellationUrl = HttpDataProvider
                .getInstance()
                .getcancellationUrl( token,openId);
        LogUtil.e( "***********cancellation url:::::::*******",cancellationUrl );
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        // There is no input to validate, so the checks start with the context.
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // The only request in this class that passes 2 as the third argument. The body is empty.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(cancellationUrl,
                "", 2,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("账号注销",""+baseStats.code);
                        taskEvent.setEvent(event);

                        // Both 200 and 204 count as success. No body is parsed on this path, so an
                        // empty 204 reply is handled the same as a 200.
                        if (baseStats.code == 200 || baseStats.code == 204)
                        {
                            LogUtil.d("账号注销",baseStats.msg);
                            // Cleared before the listener and the callback run, so both already
                            // see getIsLogin() return false. The stored LoginResponse is left in
                            // place.
                            isLogin = false;
                            // usercancellationListener fires only when a listener has been
                            // registered.
                            if(mIPPUserListener != null) {
                                mIPPUserListener.usercancellationListener();
                            }
                            // The payload is the raw HttpBaseStats, with its code and msg, rather
                            // than a parsed model. Callers must cast it to that type.
                            taskEvent.setData(baseStats);
                            callBack.getHttpSuccessCallBack(taskEvent);
                            LogUtil.d("账号注销","getHttpSuccessCallBack");
                        }
                        else if (baseStats.code == 0)
                        {
                            // Code 0 reaches the error callback with no data attached.
                            callBack.getHttpErrorCallBack(taskEvent);
                        }
                        else if (baseStats.code == 500){
                            // Same cached-message fallback as the other 500 handlers.
                            LogUtil.e("账号注销",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);

                        }
                        else{
                            // Other statuses, for example 404, are parsed from the body as an
                            // ErrorResponse.
                            LogUtil.e("账号注销",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }

    /*********************获取手机验证码**********************/
       /**
     * 获取手机验证码
     * @param event 事件标识
     * @param  phone 手机号码
     * @param lang 语言
     * @param callBack 回调
     */
    public void getAuthCode(final int event, final String phone, final String lang,final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Requests a verification code for a phone number. It reads no stored token, so it can be
        // used before login.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        // phone and lang both go to the URL builder; the request has no body.
        String authCodeUrl = HttpDataProvider
                .getInstance()
                .getAuthCodeUrl(phone, lang);

        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Only phone is checked. lang is passed through even when it is empty.
        if(phone.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A URL-only request: empty body and 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(authCodeUrl,"",0,new HttpDataProvider.onAsyncTaskListener(){

            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("获取验证码",""+baseStats.code);
                taskEvent.setEvent(event);

                // Success here is 200, not the 201 that registration expects. The reply is parsed
                // as a BaseMsg.
                if (baseStats.code == 200) {
                    LogUtil.d("获取验证码",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    // The 500 body goes through the shared ServerErrorMsg cache before being
                    // reported.
                    LogUtil.e("获取验证码",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("获取验证码",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }

    /*********************获取邮箱验证码**********************/
       /**
     * 获取邮箱验证码
     * @param event 事件标识
     * @param  email 邮箱号码
     * @param lang 语言
     * @param callBack 回调
     */

    public void getAuthCodeE(final int event, final String email, final String lang,final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Email counterpart of getAuthCode. It logs under the same tag, so log lines from the two
        // flows look alike.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        // EgetAuthCodeUrl receives email and lang; the request has no body.
        String eAuthCodeUrl = HttpDataProvider
                .getInstance()
                .EgetAuthCodeUrl(email, lang);

        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Only email must be non-empty. An empty lang is forwarded as it is.
        if(email.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // Same empty-body, 0-argument form as getAuthCode.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(eAuthCodeUrl,"",0,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("获取验证码",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the body parsed as a BaseMsg.
                if (baseStats.code == 200) {
                    LogUtil.d("获取验证码",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("获取验证码",baseStats.msg);
                    // Only a body that passes the shape test and holds code, info and des replaces
                    // the shared fallback.
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("获取验证码",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
       /*********************验证验证码是否合法****************************************/
       /**
     * 验证验证码是否合法
     * @param event 事件标识
     * @param  code 验证码
     * @param type 验证类型
     * @param value 手机号或邮箱号码
     * @param callBack 回调
     */

    public void verifyAuthCode(final int event,
                               final String  code,
                               final String type,
                               final String value,
                               final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Checks a verification code against a phone number or email. The body builder receives
        // code, type and value together.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final String verifyAuthCodeUrl = HttpDataProvider.getInstance().getVerifyAuthCodeUrl();
        String bodyParam = HttpDataProvider
                .getInstance()
                .verifyAuthCode( code, type,value);
        // The body and URL are logged before validation, so even rejected calls leave these lines.
        LogUtil.d("验证码是否合法",bodyParam);
        LogUtil.d("验证码是否合法",verifyAuthCodeUrl);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // code, type and value must all be non-null and non-empty. An empty one throws
        // USER08_INPPUT_ERR.
        if(code.equals("") || type.equals("") || value.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(verifyAuthCodeUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener(){

            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("验证码是否合法",""+baseStats.code);
                taskEvent.setEvent(event);
                // On 200, the payload is the raw response string, not a parsed object. The
                // callback must cast it to String and interpret it itself.
                if (baseStats.code == 200)
                {
                    LogUtil.d("验证码是否合法",baseStats.msg);
                    taskEvent.setData(baseStats.msg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    // 500 bodies update the shared fallback only when well formed, as elsewhere.
                    LogUtil.e("验证码是否合法",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("验证码是否合法",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
       /*********************用户名、手机号、邮箱是否存在**********************/
    /**
     * 判断用户名、手机号、邮箱是否存在
     * @param event 事件标识
     * @param  userNameOrPhoneOrEmail 用户名、手机号、邮箱
     * @param callBack 回调
     */
    public void isExisted(final int event ,final String userNameOrPhoneOrEmail,final ICHBaseHttpCallBack callBack) throws IPPUserException
    {
        // Checks whether a username, phone number or email is already registered. One string
        // covers all three kinds and is handed to the URL builder.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final String isExistedUrl = HttpDataProvider
                .getInstance()
                .getIsExistedUrl(userNameOrPhoneOrEmail);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // An empty string throws USER08_INPPUT_ERR. The method does not tell the three kinds of
        // value apart.
        if(userNameOrPhoneOrEmail.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A URL-only request with 0 and an empty body.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(isExistedUrl,"",0,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("用户名、手机号、邮箱是否存在",""+baseStats.code);
                taskEvent.setEvent(event);
                // On 200, the raw body string becomes the payload, so the caller decides what it
                // means.
                if(baseStats.code == 200)
                {
                    LogUtil.d("用户名、手机号、邮箱是否存在",baseStats.msg);
                    taskEvent.setData(baseStats.msg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    // Same 500 handling through ServerErrorMsg as the other methods.
                    LogUtil.e("用户名、手机号、邮箱是否存在",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("用户名、手机号、邮箱是否存在",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
/*********************令牌是否合法**********************/
    /**
     * 令牌是否合法
     * @param event 事件标识
     * @param  appId 应用ID
     * @param callBack 回调
     */
    public void checkToken(final int event,
                           final String appId,
                           final ICHBaseHttpCallBack callBack)
                           throws IPPUserException
    {
        // Asks the server whether the stored token is valid for the given appId.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        // Token and openId come from the stored LoginResponse. They reflect the latest successful
        // login or registration, or a fresh object's defaults if there was none.
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // The token goes to the URL builder; openId and appId go into the body.
        String checkTockenURL = HttpDataProvider
                .getInstance()
                .getCheckTockenURL(token);
        String bodyParam = HttpDataProvider
                .getInstance()
                .CheckTocken(openId, appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Neither appId nor the stored credentials are checked. An empty token reaches
        // getCheckTockenURL as it is.
        if(context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(checkTockenURL,bodyParam,1,new HttpDataProvider.onAsyncTaskListener(){

            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("令牌是否合法",""+baseStats.code);
                taskEvent.setEvent(event);
                // On 200, the raw body string is passed on as the payload.
                if(baseStats.code == 200)
                {
                    LogUtil.d("令牌是否合法",baseStats.msg);
                    taskEvent.setData(baseStats.msg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if(baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if(baseStats.code == 500)
                {
                    LogUtil.e("令牌是否合法",baseStats.msg);
                    // The body must look like a single-line JSON object or array to be considered
                    // for the cache.
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            }
                            else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("令牌是否合法",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();

    }

/*********************用户登陆**********************/
    /**
     * 用户登录
     * @param event 事件标识
     * @param  username 用户名
     * @param callBack 回调
     */
    public void userLogin(final int event,
                     final String username,
                     final String password,
                     final String macAddress,
                     final String deviceSn,
                     final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Password login. This is the only flow in the class that sets isLogin to true and calls
        // userLoginListener.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final String userLoginUrl = HttpDataProvider.getInstance().getUserLogin();
        // macAddress and deviceSn go into the body with the credentials but are not validated.
        String bodyParam = HttpDataProvider
                .getInstance()
                .userLogin(username,password,macAddress,deviceSn);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // username and password must be non-null and non-empty. macAddress and deviceSn may be
        // empty.
        if(username.equals("") || password.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(userLoginUrl,
                bodyParam, 1,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("用户登录",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Login succeeds on 200, not on the 201 used by registration.
                        if (baseStats.code == 200) {//成功
                            LogUtil.d("用户登录",baseStats.msg);
                            LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                            // Stored before the callback, so the callback can read the new token
                            // and openId.
                            setLoginResponse(response);
                            taskEvent.setData(response);
                            // The callback runs before isLogin becomes true. getIsLogin() called
                            // from inside getHttpSuccessCallBack therefore still returns the
                            // previous value.
                            callBack.getHttpSuccessCallBack(taskEvent);
                            // Set only on success. Failures leave the previous value, so an
                            // earlier login stays flagged.
                            isLogin = true;
                            if(mIPPUserListener != null) {
                                // The listener receives the username the caller passed in, not a
                                // name taken from the server response.
                                mIPPUserListener.userLoginListener(username);
                            }

                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            // The 500 body is cached only if it is a JSON object with code, info
                            // and des.
                            LogUtil.e("用户登录",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else {
                            // Other statuses, such as a rejected password reply, are parsed from
                            // the body as an ErrorResponse.
                            LogUtil.e("用户登录",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }
    /**********************退出登陆************************/
    /**
     * 退出登录
     * @param event 事件标识
     * @param appId 应用ID
     * @param  callBack 回调
     */
    public void logout(final int event,final  String appId, final ICHBaseHttpCallBack callBack)
            throws IPPUserException {

        // Ends the session on the server for the given appId, using the stored token and openId.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = UserAccountService.getInstance().getLoginResponse().gettoken();
        String openId = UserAccountService.getInstance().getLoginResponse().getopenId();
        // token, openId and appId all go to the URL builder; the request carries no body.
        String logoutUrl = HttpDataProvider
                .getInstance()
                .getLogoutUrl(token, openId, appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // There is no argument check, so an empty appId is accepted.
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A URL-only request with 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(logoutUrl,"",0, new HttpDataProvider
                .onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("退出登录",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success is 200. Local state changes before the body is parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("退出登录",baseStats.msg);
                    // Cleared before the listener and callback, so both see getIsLogin() as false.
                    // The stored LoginResponse is not cleared, so later account-bound calls still
                    // send the old token.
                    isLogin = false;
                    // userLogoutListener is called only if a listener is set.
                    if(mIPPUserListener != null) {
                        mIPPUserListener.userLogoutListener();
                    }
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("退出登录",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("退出登录",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
     /*********************修改密码**********************/
   /**
   * 修改密码
   * @param event 事件标识
   * @param  oldpassword 原密码
   * @param newpassword 新密码
   * @param appId 应用
   * @param  callBack 回调
   */

    public void updatePassword(final int event,
                               final String oldpassword,
                               final String newpassword,
                               final String appId,
                               final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Changes the password of the signed-in account using the stored session.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // The token goes into the URL. openId, both passwords and appId go into the body.
        final String updatePasswordUrl = HttpDataProvider
                .getInstance().getUpdatePasswordUrl(token);
        String bodyParam = HttpDataProvider
                .getInstance()
                .updatePassword(openId,
                        oldpassword,
                        newpassword,
                        appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Both passwords must be non-empty. appId is not checked, and the two passwords are not
        // compared with each other.
        if (oldpassword.equals("") || newpassword.equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
       }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
       // A body request with 1 as the third argument.
       AsyncHttpTask asyncHttpTask = new AsyncHttpTask(updatePasswordUrl,
                bodyParam, 1,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("修改密码",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Success on 200, with the reply parsed as a BaseMsg. The stored session
                        // is kept as it is.
                        if (baseStats.code == 200) {
                            LogUtil.e("修改密码",baseStats.msg);
                            BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                            taskEvent.setData(basemsg);
                            callBack.getHttpSuccessCallBack(taskEvent);
                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            LogUtil.e("修改密码",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else {
                            LogUtil.e("修改密码",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
           });
        asyncHttpTask.execute();
    }
         /*********************通过注册手机重置密码**********************/
    /**
     * 通过注册手机重置密码
     * @param event 事件标识
     * @param  phone 手机
     *  @param authcode 验证码：
     *  @param newPassword 新密码：
     * @param callBack 回调
     */

    public void resetPwdByPhone(final int event,
                                 final String  phone,
                                 final String  authcode,
                                 final String  newPassword,
                                 final String appId,
                                 final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Resets a password through a phone verification code. It reads no stored token, so it
        // works without a session.
        Context context = CHCloudSystemInit.getInstance().getContext();
        String resetPwdByPhoneUrl = HttpDataProvider.getInstance().getResetPwdByPhoneUrl();
        // phone, authcode, newPassword and appId form the body; the URL builder takes no
        // arguments.
        String bodyParam = HttpDataProvider
                .getInstance()
                .resetPwdByPhone(phone, authcode, newPassword,appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // phone, authcode and newPassword must be non-empty. appId is not checked.
        if(phone.equals("") || authcode.equals("") || newPassword.equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(resetPwdByPhoneUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.e("手机重置密码",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg. The stored session and
                // isLogin are untouched.
                if (baseStats.code == 200) {//成功
                    LogUtil.e("手机重置密码",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);

                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    // Same 500 fallback through the shared cache.
                    LogUtil.e("手机重置密码",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("手机重置密码",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
/*********************通过注册邮箱重置密码**********************/
    /**
     * 通过注册邮箱重置密码
     * @param event 事件标识
     * @param  email 邮箱
     *  @param authcode 验证码：
     *  @param newPassword 新密码：
     * @param callBack 回调
     */

    public void resetPwdByEmail(final int event,
                                 final String  email,
                                 final String authcode,
                                 final String  newPassword,
                                 final String appId,
                                 final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Email counterpart of resetPwdByPhone, with the same checks and status handling.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String resetPwdByEmailUrl = HttpDataProvider.getInstance().getResetPwdByEmailUrl();
        // email, authcode, newPassword and appId form the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .resetPwdByEmail(email, authcode, newPassword,appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // email, authcode and newPassword must be non-empty. appId may be empty.
        if(email.equals("") || authcode.equals("") || newPassword.equals("") ){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(resetPwdByEmailUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.e("邮箱重置密码",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.e("邮箱重置密码",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("邮箱重置密码",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("邮箱重置密码",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
  /*********************绑定手机号**********************/
    /**
     * 绑定手机号
     * @param event 事件标识
     * @param  phone 手机
     *  @param authCode 验证码：
     *  @param appId 应用ID：
     * @param callBack 回调
     */
    public void bindPhone(final int event,final String  phone,
                                 final String  authCode,
                                 final String  appId,
                                 final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Attaches a phone number to the signed-in account; it needs a stored token.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // Only the token goes to the URL builder.
        final String bindPhoneUrl = HttpDataProvider.getInstance().getBindPhoneUrl(token);
        // The body builder receives phone, authCode, openId and appId, in that order.
        String bodyParam = HttpDataProvider
                .getInstance()
                .bindPhone(phone, authCode, openId,appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // phone and authCode must be non-empty. appId is not checked.
        if(phone.equals("") || authCode.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(bindPhoneUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener(){
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.e("绑定手机号码",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.e("绑定手机号码",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("绑定手机号码",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("绑定手机号码",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
    /*********************绑定邮箱**********************/
    /**
     * 绑定邮箱
     * @param event 事件标识
     * @param  email 邮箱
     *  @param authCode 验证码：
     *  @param appId 应用ID：
     * @param callBack 回调
     */
    public void bindEmail(final int event,final String  email,
                                 final String authCode,
                                 final String  appId,
                                 final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Email counterpart of bindPhone, using the same stored credentials.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // Only the token goes to the URL builder.
        final String bindEmailUrl = HttpDataProvider.getInstance().getBindEmailUrl(token);
        // The body builder receives email, authCode, openId and appId.
        String bodyParam = HttpDataProvider
                .getInstance()
                .bindEmail(email, authCode, openId,appId);

        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        // email and authCode must be non-empty. appId is not checked.
        if(email.equals("") || authCode.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(bindEmailUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("绑定邮箱",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200)
                {//成功
                    LogUtil.d("绑定邮箱",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if(baseStats.code == 500)
                {
                    LogUtil.e("绑定邮箱",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("绑定邮箱",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }

  /*********************添加用户名**********************/
    /**
     * 添加用户名
     * @param event 事件标识
     * @param  username 用户名
     * @param appId 应用id
     * @param callBack 回调
     */
    public void addUsername(final int event,
               final String username,
               final String appId,
               final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Sets a username on the signed-in account using the stored token and openId.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // The token goes to the URL builder.
        final String addUsernameUrl = HttpDataProvider
                .getInstance()
                .getAddUsernameUrl(token);
        // The body holds username, openId and appId.
        String bodyParam = HttpDataProvider
                .getInstance()
                .addUsername(username, openId,appId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Only username is checked for emptiness.
        if(username.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(addUsernameUrl,
                bodyParam, 1,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("添加用户名",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Success on 200, with the reply parsed as a BaseMsg.
                        if (baseStats.code == 200) {//成功
                            LogUtil.d("添加用户名",baseStats.msg);
                            BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                            taskEvent.setData(basemsg);
                            callBack.getHttpSuccessCallBack(taskEvent);
                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            LogUtil.e("添加用户名",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else {
                            LogUtil.e("添加用户名",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();

    }
  /*********************获取用户基本信息**********************/
   
    /**
     * 获取用户基本信息
     * @param event 事件标识
     * @param  callBack 回调
     */
    public void getUserInfo(final int event,final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Fetches basic user info for the stored session; it takes no arguments besides the event
        // and callback.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // token and openId both go to the URL builder; there is no body.
        String userInfoUrl = HttpDataProvider
                .getInstance()
                .getUserInfoUrl( token,openId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        // There is no input check, so the context is checked first.
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A URL-only request with 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(userInfoUrl,
                "", 0,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("获取用户基本信息",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Parsed as a UserInfoResponse. The shared error fallback is not involved
                        // on success.
                        if (baseStats.code == 200) {//成功
                            LogUtil.d("获取用户基本信息",baseStats.msg);
                            UserInfoResponse info = JsonUtil.fromJson(baseStats.msg, UserInfoResponse.class);
                            taskEvent.setData(info);
                            callBack.getHttpSuccessCallBack(taskEvent);
                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            LogUtil.e("获取用户基本信息",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else{
                            LogUtil.e("获取用户基本信息",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }
  /*********************修改用户信息**********************/
  /**
   *修改用户信息
   * @param event 事件标识
   * @param  appId 应用ID
   * @param userInfo 用户信息
   * @param callBack 回调
   */
    public void updateUserInfo(final int event,
                               final String appId ,
                                 UserInfo userInfo,
                                 final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Sends the profile fields held in userInfo for the signed-in account.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // The token goes to the URL builder.
        String updateUserInfoUrl = HttpDataProvider
                .getInstance()
                .getUpdateUserInfoUrl(token);
        // The body builder receives openId, appId and the whole userInfo object.
        String bodyParam = HttpDataProvider
                .getInstance()
                .updateUserInfo(openId,appId,userInfo);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        // No field of userInfo is checked here; whatever it holds goes to
        // HttpDataProvider.updateUserInfo.
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(updateUserInfoUrl,
                bodyParam, 1,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("修改用户信息",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Success on 200, with the reply parsed as a BaseMsg.
                        if (baseStats.code == 200) {//成功
                            LogUtil.d("修改用户信息",baseStats.msg);
                            BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                            taskEvent.setData(basemsg);
                            callBack.getHttpSuccessCallBack(taskEvent);
                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500){
                            LogUtil.e("修改用户信息",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        } else{
                            LogUtil.e("修改用户信息",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }

    /*********************获取用户详细信息**********************/

    /***
     * 获取用户详细信息
     * @param event 事件标识
     * @param callBack 回调
     */
    public void getUserDetial(final int event,
                              final ICHBaseHttpCallBack callBack)
                              throws IPPUserException {
        // Fetches the detailed profile for the stored session.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // token and openId go to the URL builder; there is no body.
        String userDetailUrl = HttpDataProvider
                .getInstance()
                .getUserDetailUrl( token,openId);
        // Logs through android.util.Log directly rather than through LogUtil.
        Log.e("getUserDetial",userDetailUrl);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A URL-only request with 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(userDetailUrl,
                "", 0,
                new HttpDataProvider.onAsyncTaskListener() {
                    @Override
                    public void onTaskCallBack(HttpBaseStats baseStats) {
                        LogUtil.d("获取用户详细信息",""+baseStats.code);
                        taskEvent.setEvent(event);
                        // Success on 200, with the reply parsed as a UserDetialResponse.
                        if (baseStats.code == 200) {//成功
                            LogUtil.d("获取用户详细信息",baseStats.msg);
                            UserDetialResponse info = JsonUtil.fromJson(baseStats.msg, UserDetialResponse.class);
                            taskEvent.setData(info);
                            callBack.getHttpSuccessCallBack(taskEvent);

                        } else if (baseStats.code == 0) {
                            callBack.getHttpErrorCallBack(taskEvent);
                        } else if(baseStats.code == 500) {
                            LogUtil.e("获取用户详细信息",baseStats.msg);
                            if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                                try {
                                    JSONObject obj = new JSONObject(baseStats.msg);
                                    if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                                    {
                                        LogUtil.e("服务器返回消息", "格式错误");
                                    } else {
                                        ServerErrorMsg = baseStats.msg;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }else{
                            LogUtil.e("获取用户详细信息",baseStats.msg);
                            ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                            taskEvent.setData(response);
                            callBack.getHttpFailCallBack(taskEvent);
                        }
                    }
                });
        asyncHttpTask.execute();
    }
 /*********************获取七牛权限**********************/
 /**
  * 获取七牛权限
  * @param event 事件标识
  * @param callBack 回调
  */
    public void getQiNiuToken(final int event,
                              final ICHBaseHttpCallBack callBack)
                              throws IPPUserException{
        // Requests a QiNiu credential for the signed-in user, using the stored token and openId.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // qiNiuToken holds the request URL returned by HttpDataProvider.getQiNiuToken, not a
        // token.
        String qiNiuToken = HttpDataProvider
                .getInstance()
                .getQiNiuToken(token,openId);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A URL-only request with 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(qiNiuToken,"", 0,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("qiniu baseStats.msg",""+baseStats.code);
                taskEvent.setEvent(event);
                // The only request in this class that copies the status code into the event, so
                // its callbacks can read the code with every outcome, including code 0.
                taskEvent.setStatus(baseStats.code);
                // Success on 200, with the reply parsed as a QiNiuResponse.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("qiniu baseStats.msg","qiniu baseStats.msg"+baseStats.msg);
                    QiNiuResponse qiuniuResponse = JsonUtil.fromJson(baseStats.msg, QiNiuResponse.class);

                    taskEvent.setData(qiuniuResponse);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500) {
                    LogUtil.e("qiniu baseStats.msg","qiniu baseStats.msg"+baseStats.msg);
                    // Same 500 handling through the shared cache.
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("qiniu baseStats.msg","qiniu baseStats.msg"+baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
             }
        });
        asyncHttpTask.execute();
    }
 /*********************修改头像**********************/

    /**
     * 修改头像
     * @param event 事件标识
     * @param callBack 回调
     * @param key          七牛返回的文件名
     */
    public void avatar(final int event,final String key,
                              final ICHBaseHttpCallBack callBack)
                              throws IPPUserException {
        // Points the signed-in user's avatar at the uploaded file named by key.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // token and openId go to the URL builder.
        String avatarUrl = HttpDataProvider
                .getInstance()
                .getavatarUrl(token,openId);
        // The body holds only key. key is not checked, so an empty value reaches
        // HttpDataProvider.avatar.
        String bodyParam = HttpDataProvider
                .getInstance()
                .avatar(key);

        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(avatarUrl,bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("修改头像地址",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("修改头像地址",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500) {
                    LogUtil.d("修改头像地址",baseStats.msg);
                    // 500 bodies update ServerErrorMsg only when well formed.
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.d("修改头像地址",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
   }

 /*********************获取收货地址列表**********************/

    /**
     * 获取收货地址列表
     * @param event 事件标识
     * @param  callBack 回调
     */
    public void getDeliveryAddrList(final int event,final ICHBaseHttpCallBack callBack)
            throws IPPUserException{
            // Reads the signed-in user's delivery addresses.
            final Context context = CHCloudSystemInit.getInstance().getContext();
            String token = getLoginResponse().gettoken();
            String openId = getLoginResponse().getopenId();
            // token and openId go to the URL builder; there is no body.
            String deliveryAddrListUrl = HttpDataProvider
                    .getInstance()
                    .getDeliveryAddrListUrl(token,openId);

        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();

        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // A URL-only request with 0 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(deliveryAddrListUrl,"",0,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("获取收货地址",""+baseStats.code);
                taskEvent.setEvent(event);
                if (baseStats.code == 200) //成功
                {
                    LogUtil.d("获取收货地址",baseStats.msg);
                    // The success body is a JSON array, so it is parsed with Gson and a TypeToken
                    // rather than JsonUtil with a single class.
                    List<DeliveryAddrResponse> list = new ArrayList<>();
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type DeliveryAddrResponse despite erasure;
                    // with a plain List class, Gson would build maps instead. For example, a body
                    // of [] gives an empty list, and an array of two objects gives a list of size
                    // 2.
                    list = gson.fromJson(baseStats.msg,new TypeToken<List<DeliveryAddrResponse>>(){}.getType());
                    // The payload is a List<DeliveryAddrResponse>, which the callback must cast.
                    taskEvent.setData(list);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if(baseStats.code == 500) {
                    // A 500 body that starts with [ passes the shape test but fails JSONObject
                    // parsing, so the cached fallback is reported.
                    LogUtil.e("获取收货地址",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des")) {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("获取收货地址",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
             }
        });
        asyncHttpTask.execute();
    }
 /*********************添加收货地址**********************/

    /**
     * 添加收货地址
     *
     * @param event 事件标识
     * @param addr  收货地址和联系人信息
     * @param callBack 回调
     */
    public void addDeliveryAddr(final int event,
                                DeliveryAddr addr,
                                final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Adds a delivery address for the signed-in user.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // token and openId go to the URL builder.
        String addDeliveryAddrUrl = HttpDataProvider
                .getInstance()
                .getAddDeliveryAddrUrl(token, openId);
        // The whole DeliveryAddr goes to the body builder.
        String bodyParam = HttpDataProvider
                .getInstance()
                .addDeliveryAddr(addr);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        // Six fields must be non-empty: province, city, area, address detail, contact name and
        // contact phone. equals is called on each getter's result, so a null field throws
        // NullPointerException, and a null addr fails no later than the first getter.
        if (addr.getlProvince().equals("") ||
                addr.getlCity().equals("") ||
                addr.getlArea().equals("") ||
                addr.getAddrDetail().equals("") ||
                addr.getLinkmanName().equals("") ||
                addr.getLinkmanTel().equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(addDeliveryAddrUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.e("添加收货地址",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.e("添加收货地址",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("添加收货地址",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("添加收货地址",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
        // Runs after the task has been started, and only when none of the checks above threw.
        LogUtil.e("添加收货地址参数",bodyParam);
    }

 /*********************修改收货地址**********************/
    /**
     * 修改收货地址
     * @param event 事件标识
     * @param id 收货地址ID
     * @param addr  收货地址和联系人信息
     * @param callBack 回调
     */
    public void updateDeliveryAddr(final int event,
                                final int id,
                                DeliveryAddr addr,
                                final ICHBaseHttpCallBack callBack)
            throws IPPUserException
   {
        // Replaces the delivery address with the given id.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        // token and openId go to the URL builder.
        String updateDeliveryAddrUrl = HttpDataProvider
                .getInstance()
                .getupdateDeliveryAddrUrl(token, openId);
        // id and addr both go into the body; id is not part of the URL.
        String bodyParam = HttpDataProvider
                .getInstance()
                .updateDeliveryAddr(id, addr);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
       // Unlike addDeliveryAddr, no field of addr is checked before the request starts.
       if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                   ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                   ErrCode.USER18_NONET_EXP.msg_ch);
        }

        // A body request with 1 as the third argument.
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(updateDeliveryAddrUrl,bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d("修改收货信息",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("修改收货信息",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500) {
                    LogUtil.e("修改收货信息",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des")) {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("修改收货信息",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
/*********************删除收货地址**********************/
    /**
     * 删除收货地址
     * @param event 事件标识
     * @param id 收货地址
     * @param callBack 回调
     */
    public void deleteDeliveryAddr(final int event,
                                final int id,
                                final ICHBaseHttpCallBack callBack)
            throws IPPUserException {
        // Deletes the delivery address with the given id.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        String token = getLoginResponse().gettoken();
        String openId = getLoginResponse().getopenId();
        String deleteDeliveryAddrUrl = HttpDataProvider
                .getInstance()
                .getdeleteDeliveryAddrUrl(token, openId);
        // The id goes in the body, with 1 as for other body requests, rather than in the URL.
        String bodyParam = HttpDataProvider
                .getInstance()
                .deleteDeliveryAddr(id);
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        if (("" + id).equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(deleteDeliveryAddrUrl, bodyParam,1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("删除收货信息",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200, with the reply parsed as a BaseMsg.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("删除收货信息",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500) {
                    LogUtil.e("删除收货信息",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des")) {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                        ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                        taskEvent.setData(response);
                        callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e("删除收货信息",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
 /*********************验证第三方是否与本地绑定**********************/
 /**
  * 验证第三方是否与本地绑定
  * @param event 事件标识
  * @param  connectid 信任登陆ID
  * @param callBack 回调
  */
 public void isbinded(final int event,final String connectid,final ICHBaseHttpCallBack callBack)
         throws IPPUserException
 {
     // Asks whether a third-party login id is already bound to a local account. It needs no stored
     // session.
     final Context context = CHCloudSystemInit.getInstance().getContext();
     final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
     // The URL builder takes no arguments; connectid is the only body input.
     String isBindedUrl = HttpDataProvider
             .getInstance()
             .getIsBindedUrl();
     String bodyParam = HttpDataProvider
             .getInstance()
             .IsBinded(connectid);
     // connectid must be non-null and non-empty.
     if(connectid.equals(""))
     {
         throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                 ErrCode.USER08_INPPUT_ERR.msg_ch);
     }
     if (context == null)
     {
         throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                 ErrCode.USER16_NOTINIT_EXP.msg_ch);
     }
     if (!isNetworkAvailable(context))
     {
         throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                 ErrCode.USER18_NONET_EXP.msg_ch);
     }
     AsyncHttpTask asyncHttpTask = new AsyncHttpTask(isBindedUrl, bodyParam, 1, new HttpDataProvider.onAsyncTaskListener()
     {
         @Override
         public void onTaskCallBack(HttpBaseStats baseStats)
         {
             LogUtil.d("验证第三方是否与本地绑定",""+baseStats.code);
             taskEvent.setEvent(event);
             // On 200, the raw body string is the payload.
             if (baseStats.code == 200)
             {
                 LogUtil.d("验证第三方是否与本地绑定",baseStats.msg);
                 taskEvent.setData(baseStats.msg);
                 callBack.getHttpSuccessCallBack(taskEvent);
             }
             else if (baseStats.code == 0)
             {
                 callBack.getHttpErrorCallBack(taskEvent);
             }
             else if(baseStats.code == 500)
             {
                 LogUtil.e("验证第三方是否与本地绑定",baseStats.msg);
                 if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                     try {
                         JSONObject obj = new JSONObject(baseStats.msg);
                         if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                         {
                             LogUtil.e("服务器返回消息", "格式错误");
                         } else {
                             ServerErrorMsg = baseStats.msg;
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
                 ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                 taskEvent.setData(response);
                 callBack.getHttpFailCallBack(taskEvent);
             }
             else
             {
                 LogUtil.e("验证第三方是否与本地绑定",baseStats.msg);
                 ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                 taskEvent.setData(response);
                 callBack.getHttpFailCallBack(taskEvent);
             }
         }
     });
     asyncHttpTask.execute();
 }
 /*********************第三方账号与本地账号绑定**********************/
    /**
     * 第三方账号与本地账号绑定
     * @param event 事件标识
     * @param  connectid 信任登陆ID
     *  @param username 名称
     *  @param password 密码
     * @param callBack 回调
     */
    public void accountbind(final int event, final String connectid, final String username, final String password, final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Binds a third-party login id to an existing local account identified by username and
        // password.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String accountBindUrl = HttpDataProvider
                .getInstance()
                .getAccountBindUrl();
        // connectid, username and password go into the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .AccountBind(connectid, username, password);
        // All three must be non-null and non-empty.
        if(connectid.equals("") || username.equals("") || password.equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null) {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context)) {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(accountBindUrl,bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats) {
                LogUtil.d(" 第三方账号与本地账号绑定",""+baseStats.code);
                taskEvent.setEvent(event);

                // Success on 200, with the reply parsed as a BaseMsg. The stored session is not
                // updated by this call.
                if (baseStats.code == 200) //成功
                {
                    LogUtil.d(" 第三方账号与本地账号绑定",baseStats.msg);
                    BaseMsg basemsg = JsonUtil.fromJson(baseStats.msg, BaseMsg.class);
                    taskEvent.setData(basemsg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500) {
                    LogUtil.e(" 第三方账号与本地账号绑定",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des")) {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else {
                    LogUtil.e(" 第三方账号与本地账号绑定",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg,ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
 /*********************第三方账号查询登陆**********************/
    /**
     * 第三方账号查询登陆
     * @param event 事件标识
     * @param  connectid 信任登陆ID
     *  @param callBack 回调
     */
    public void bindlogin(final int event,final String connectid,final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Logs in with a bound third-party id and, on success, stores the returned LoginResponse
        // as the session.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String bindLoginUrl = HttpDataProvider
                .getInstance()
                .getBindLoginUrl();
        String bodyParam = HttpDataProvider
                .getInstance()
                .BindLogin(connectid);
        // The URL is logged before validation, so rejected calls still log it.
        LogUtil.e("getBindLoginUrl",bindLoginUrl);

        // connectid must be non-null and non-empty.
        if(connectid.equals(""))
        {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(bindLoginUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("第三方账号查询登陆", "" + baseStats.code);
                taskEvent.setEvent(event);

                // Success on 200; the reply is parsed as a LoginResponse.
                if (baseStats.code == 200)
                { //成功
                    LogUtil.d("第三方账号查询登陆",baseStats.msg);
                    LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                    // The payload is set and the session stored before the callback runs. isLogin
                    // and the listener are left alone, unlike in userLogin.
                    taskEvent.setData(response);
                    setLoginResponse(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    LogUtil.e("第三方账号查询登陆",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            }
                            else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("第三方账号查询登陆", baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }
 /*********************用户迁移**********************/

    /**
     * 用户迁移
     * @param event 事件标识
     * @param  userinfo 用户基本信息
     * @param callBack 回调
     */
    public void syncRegister(final int event, final BBSUserInfo userinfo,final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Creates an account on this service from a BBSUserInfo record.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String syncRegisterUrl = HttpDataProvider
                .getInstance()
                .getSyncRegisterUrl();
        LogUtil.e("用户迁移URL",syncRegisterUrl);
        // The whole userinfo object goes to the body builder.
        String bodyParam = HttpDataProvider
                .getInstance()
                .syncRegister(userinfo);

        // Only the phone is required. A null userinfo or null phone throws NullPointerException
        // here at the latest.
        if (userinfo.getPhone().equals(""))
        {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(syncRegisterUrl, bodyParam, 1, new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("用户迁移", "" + baseStats.code);
                taskEvent.setEvent(event);

                // Success on 201. The reply is parsed as a LoginResponse but only passed to the
                // callback; the stored session is not replaced.
                if (baseStats.code == 201) {//成功
                    LogUtil.d("用户迁移", baseStats.msg);
                    LoginResponse response = JsonUtil.fromJson(baseStats.msg, LoginResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    LogUtil.e("用户迁移", baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            }
                            else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("用户迁移", baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();

    }
    /*********************论坛用户手机号注册**********************/
    /**
     * 论坛用户手机号注册
     * @param event 事件标识
     * @param  phone 手机号
     * @param  password 密码
     * @param  authcode 验证码
     * @param callBack 回调
     */
    public void bbsRegisterByPhone(final int event, final String phone, final String password,final String authcode, final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Registers a forum user by phone. The result is a BBSRegisterResponse, not a
        // LoginResponse.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String  bbsRegisterByPhoneUrl = HttpDataProvider
                .getInstance()
                .getBbsRegisterByPhoneUrl();
        // phone, password and authcode go into the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .BbsRegisterByPhone(phone, password,authcode);
        // All three must be non-null and non-empty.
        if(phone.equals("") || password.equals("") || authcode.equals(""))
        {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(bbsRegisterByPhoneUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("论坛用户手机号注册",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 201. The response is handed to the callback and not stored.
                if (baseStats.code == 201)
                {//成功
                    LogUtil.d("论坛用户手机号注册",baseStats.msg);
                    BBSRegisterResponse response = JsonUtil.fromJson(baseStats.msg, BBSRegisterResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    LogUtil.e("论坛用户手机号注册",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("论坛用户手机号注册",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }

    /*********************论坛用户邮箱注册**********************/
    /**
     * 论坛用户邮箱注册
     * @param event 事件标识
     * @param  email 邮箱号
     * @param  password 密码
     * @param  authcode 验证码
     * @param callBack 回调
     */

    public void bbsRegisterByEmail(final int event, final String email, final String password, final String authcode, final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Email counterpart of bbsRegisterByPhone.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String bbsRegisterByEmailUrl = HttpDataProvider
                .getInstance()
                .getBbsRegisterByEmailUrl();
        // email, password and authcode go into the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .BbsRegisterByEmail(email, password,authcode);
        // All three must be non-null and non-empty.
        if(email.equals("") || password.equals("") || authcode.equals(""))
        {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }
        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(bbsRegisterByEmailUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("论坛用户邮箱注册",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 201, with the reply parsed as a BBSRegisterResponse and not stored.
                if (baseStats.code == 201) {//成功
                    LogUtil.d("论坛用户邮箱注册",baseStats.msg);
                    BBSRegisterResponse response = JsonUtil.fromJson(baseStats.msg, BBSRegisterResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    LogUtil.e("论坛用户邮箱注册",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("论坛用户邮箱注册",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();

    }
 /*********************查询账户验证有效性**********************/

    /**
     * 查询账户验证有效性
     * @param event 事件标识
     * @param  account 账户
     * @param password 密码
     * @param callBack 回调
     */
    public void checkUser(final int event, final String account,final String password,final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Checks whether an account and password pair is valid. It stores nothing, so no session
        // starts.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String checkUserUrl = HttpDataProvider
                .getInstance()
                .getCheckUserUrl();
        // account and password go into the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .CheckUser(account, password);

        // Both must be non-null and non-empty.
        if(account.equals("") || password.equals(""))
        {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(checkUserUrl,bodyParam,1,new HttpDataProvider.onAsyncTaskListener()
        {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("查询帐户验证有效性",""+baseStats.code);
                taskEvent.setEvent(event);
                // On 200, the raw body string is the payload.
                if (baseStats.code == 200)
                {//成功
                    LogUtil.d("查询帐户验证有效性",baseStats.msg);
                    taskEvent.setData(baseStats.msg);
                    callBack.getHttpSuccessCallBack(taskEvent);
                }
                else if (baseStats.code == 0)
                {
                    callBack.getHttpErrorCallBack(taskEvent);
                }
                else if (baseStats.code == 500)
                {
                    LogUtil.e("查询帐户验证有效性",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$"))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            }
                            else
                            {
                                ServerErrorMsg = baseStats.msg;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
                else
                {
                    LogUtil.e("查询帐户验证有效性",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();

    }

    /*********************用户BBS登陆**********************/

    /**
     * 用户BBS登录
     * @param event 事件标识
     * @param  username 用户名
     * @param  password  密码
     * @param callBack 回调
     */
    public void loginFromBBS(final int event,
                             final String username,
                             final String password,
                             final ICHBaseHttpCallBack callBack)
            throws IPPUserException
    {
        // Logs in with forum credentials and turns the reply into the session used by the other
        // calls.
        final Context context = CHCloudSystemInit.getInstance().getContext();
        final BridgeTaskEvent taskEvent = new BridgeTaskEvent();
        String loginFromBBSUrl = HttpDataProvider
                .getInstance()
                .getLoginFromBBSUrl();
        // username and password go into the body.
        String bodyParam = HttpDataProvider
                .getInstance()
                .LoginFromBBS(username, password);
        // Both must be non-null and non-empty.
        if(username.equals("") || password.equals("")) {
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,
                    ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if (context == null)
        {
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,
                    ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if (!isNetworkAvailable(context))
        {
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,
                    ErrCode.USER18_NONET_EXP.msg_ch);
        }

        AsyncHttpTask asyncHttpTask = new AsyncHttpTask(loginFromBBSUrl, bodyParam, 1,new HttpDataProvider.onAsyncTaskListener() {
            @Override
            public void onTaskCallBack(HttpBaseStats baseStats)
            {
                LogUtil.d("BBS用户登录",""+baseStats.code);
                taskEvent.setEvent(event);
                // Success on 200.
                if (baseStats.code == 200) {//成功
                    LogUtil.d("BBS用户登录",baseStats.msg);
                    // Parsed as a BBSRegisterResponse, and the callback receives that object, not
                    // a LoginResponse.
                    BBSRegisterResponse response = JsonUtil.fromJson(baseStats.msg, BBSRegisterResponse.class);
                    taskEvent.setData(response);
                    // Only token and openId are copied into a fresh LoginResponse; every other
                    // field keeps its default. Code reading more than those two from
                    // getLoginResponse after this login sees defaults.
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.settoken(response.getToken());
                    loginResponse.setopenId(response.getOpenId());
                    // Stored before the callback. isLogin and the listener are not updated.
                    setLoginResponse(loginResponse);
                    callBack.getHttpSuccessCallBack(taskEvent);

                } else if (baseStats.code == 0) {
                    callBack.getHttpErrorCallBack(taskEvent);
                } else if(baseStats.code == 500){
                    LogUtil.e("BBS用户登录",baseStats.msg);
                    if (baseStats.msg.matches("^(\\{|\\[).*?(\\]|\\})$")) {
                        try {
                            JSONObject obj = new JSONObject(baseStats.msg);
                            if (!obj.has("code") || !obj.has("info") || !obj.has("des"))
                            {
                                LogUtil.e("服务器返回消息", "格式错误");
                            } else {
                                ServerErrorMsg = baseStats.msg;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ErrorResponse response = JsonUtil.fromJson(ServerErrorMsg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                } else {
                    LogUtil.e("BBS用户登录",baseStats.msg);
                    ErrorResponse response = JsonUtil.fromJson(baseStats.msg, ErrorResponse.class);
                    taskEvent.setData(response);
                    callBack.getHttpFailCallBack(taskEvent);
                }
            }
        });
        asyncHttpTask.execute();
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        // A null context returns false.
        if (context != null) {
            // A null ConnectivityManager is also treated as no network.
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // getActiveNetworkInfo returns null when no network is active, and that case also
                // ends in false.
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Both a connected state and isAvailable must hold. A network that is connected
                // but reports unavailable yields false.
                if (info != null && info.isConnected()) {
                    return info.isAvailable();
                }
            }
        }
        // Reached for a null context, a missing service, no active network, or a network that is
        // not connected.
        return false;
    }

    public enum LangEnum {
        // 语言：英文、荷兰语、西班牙语
        en,nl,es;
    }
}
