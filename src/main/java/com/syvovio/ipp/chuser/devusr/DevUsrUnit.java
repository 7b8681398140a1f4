/*
 * Wraps each device and user web call in one blocking method. Each method checks that a context is
 * set and a network is up, validates its arguments and, in most methods, loads the cached token.
 * It then builds a JSON body and runs a DevUsrNetTask on a fresh thread while the caller waits on
 * its FutureTask. Every body has the shape {"system":{"ipp":"3.0","key":...},"request":{...}}, and
 * every URL is NetConst.DEV_URL plus an endpoint path, handed to the task with a separate action
 * string. Methods returning DevUsrNetData give back the raw reply; those returning boolean or a
 * list compare the reply code with DeviceErr.SUCCESS.code and throw otherwise. The static context
 * and token are shared through the single instance, so getInstance must run after CHInit holds a
 * context.
 */
package com.syvovio.ipp.chuser.devusr;

import android.content.Context;
import android.content.SharedPreferences;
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
 * Failures this class detects itself surface as IPPUserException built from ErrCode entries and
 * their msg_ch text. USER16 means no context, USER18 no network, USER08 a rejected argument,
 * USER09 no token, USER15 a JSON build error and USER17 a thread or task failure. Server-side
 * failures, where a method checks the reply, carry the server's own code and message instead.
 */
public class DevUsrUnit {
    /**
     * Static and overwritten on every getInstance call with whatever CHInit reports at that
     * moment. Each public method throws USER16 while it is null, so an instance fetched before
     * CHInit had a context keeps failing until getInstance is called again.
     */
    private static Context context = null;
    /**
     * Private so that getInstance is the only way to obtain an object of this class.
     */
    private DevUsrUnit() {}

    /**
     * Lazily creates the one instance held in mDevUsrUnit, then refreshes context on every call,
     * even when the instance already exists. Example: a first call made while CHInit has no
     * context stores null; a later call after CHInit has one replaces it, and the USER16 checks
     * then pass.
     */
    public static DevUsrUnit getInstance(){
        if (mDevUsrUnit == null)
            mDevUsrUnit = new DevUsrUnit();
        context = CHInit.getInstance().getContext();
        return mDevUsrUnit;
    }

    /**
     * Creates an account for userkey and returns true only when the reply code equals
     * DeviceErr.SUCCESS.code; any other code becomes an IPPUserException with the server's code
     * and message. Unlike most methods here it never calls getToken, so it works before any token
     * exists.
     */
    public boolean register(String userkey) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        // The checks run in a fixed order, context then network then input, so an offline call
        // with a null userkey reports USER18, not USER08.
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // Only null is rejected here; an empty string passes and is sent as "userkey":"".
        if(null == userkey){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
             try {
                 JSONObject systemObj = new JSONObject();
                 // Each request method builds its own copy of this system block, so a change to
                 // these two values has to be made in every method.
                 systemObj.put("ipp", "3.0");
                 systemObj.put("key", "YOUR_APP_KEY");
                 JSONObject userJson = new JSONObject();
                 userJson.put("userkey",userkey);

                 // Resulting body: {"system":{...},"request":{"user":{"userkey":<userkey>}}}.
                 JSONObject request = new JSONObject();
                 request.put("user",userJson);
                 JSONObject json = new JSONObject();
                 json.put("system",systemObj);
                 json.put("request",request);

                 // The endpoint path has no leading slash, so any separator has to come from the
                 // end of DEV_URL.
                 String url = NetConst.DEV_URL + "user/registerimaccount";
                 // URL and action are passed separately to DevUsrNetTask; here both name the same
                 // path.
                 DevUsrNetTask task = new DevUsrNetTask(url, "user/registerimaccount",json.toString());
                 FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
                 // A new thread is started for each call. FutureTask.get below blocks the calling
                 // thread, with no timeout, until DevUsrNetTask returns or throws.
                 Thread bkThread = new Thread(futureTask);
                 bkThread.start();
                 // FutureTask.get rethrows anything the task threw, wrapped in ExecutionException,
                 // which the catch below maps to USER17.
                 DevUsrNetData futureData = futureTask.get();
                 if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                     return true;
                 }else{
                     // A non-success reply becomes an exception carrying the server's own code and
                     // message, not an ErrCode entry.
                     throw new IPPUserException(futureData.getCode(),futureData.getMess());
                 }
             } catch (JSONException e) {
                 // JSONException raised while building the body maps to USER15; an exception
                 // inside the running task arrives as ExecutionException instead.
                 throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
             } catch (InterruptedException e) {
                 // Interruption while waiting and a failure inside the task both map to USER17, so
                 // a caller cannot tell them apart by code.
                 throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
             } catch (ExecutionException e) {
                 throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
             }
    }

    /**
     * 删除linker
     */
    public boolean deleteDevicesUnderLinker(String linker) throws IPPUserException {
        // Returns true only on a success reply and throws with the server's code and message
        // otherwise. Like register it never loads a token, and it accepts an empty linker because
        // only null is rejected.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == linker){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("devid",linker);

            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            // Here "request" holds the device object directly, with no "user" wrapper:
            // {"request":{"devid":<linker>}}.
            json.put("request",deviceJson);

            String url = NetConst.DEV_URL + "device/deletedevmaster";
            // The action passed is "deletedevmaster", without the "device/" prefix that the URL
            // path carries.
            DevUsrNetTask task = new DevUsrNetTask(url, "deletedevmaster",json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return true;
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Sends a batch of user keys to user/getuserid and returns the reply unchecked. Callers must
     * test getCode themselves, because a failure code comes back as data rather than as an
     * exception.
     */
    public DevUsrNetData getUserID(List<String> userkey) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userkey){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        // The token is loaded only after the local checks pass. getToken may read
        // SharedPreferences, and when no token is found anywhere the call stops with USER09 before
        // any JSON is built.
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            // An empty list sends "userlist":[]. putOpt skips null values, so a null key becomes
            // an empty object; for example ["a", null] gives [{"userkey":"a"},{}].
            for (int i =0;i<userkey.size();i++) {
                JSONObject item = new JSONObject();
                item.putOpt("userkey", userkey.get(i));
                // put(i, item) with i counting up from 0 fills each slot in turn, so it behaves
                // the same as appending.
                jsonArr.put(i,item);
            }
            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("userlist",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getuserid";
            action = "user/getuserid";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            // The reply is returned whether or not its code is success; nothing here compares it
            // with DeviceErr.SUCCESS.
            DevUsrNetData futureData = futureTask.get();
            return futureData;
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Rejects a null or empty userkey, then sends it together with the cached token in one "user"
     * object: {"request":{"user":{"token":..,"userkey":..}}}. Returns the reply without checking
     * its code.
     */
    public DevUsrNetData user_unbind(String userkey) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // Null is tested before equals, so the check itself cannot throw NullPointerException.
        if(null == userkey || userkey.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);
            userJson.put("userkey",userkey);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            // The URL path is user/europe/user/unbind while the action string given to
            // DevUsrNetTask is "user/unbind".
            String url = NetConst.DEV_URL + "user/europe/user/unbind";
            DevUsrNetTask task = new DevUsrNetTask(url,"user/unbind",json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Single-key form of getUserID(List): same URL and body shape, with a one-element userlist,
     * but it also rejects an empty key. The reply is returned unchecked.
     */
    public DevUsrNetData getUserID(String userkey) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userkey || userkey.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            JSONObject item = new JSONObject();
            item.putOpt("userkey", userkey);
            // Plain put appends, giving a one-element userlist; putOpt above keeps the key because
            // userkey was already checked non-null.
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("userlist",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getuserid";
            // The URL matches the list overload, but the action is "user/getuserid2"; apart from
            // the body, this string is the only argument to DevUsrNetTask that differs between the
            // two overloads.
            action = "user/getuserid2";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Sends the cached token under the key "kid" to token/gettoken and returns the raw reply. It
     * needs a token already found by getToken, otherwise it throws USER09, and nothing here writes
     * the reply back into the token field.
     */
    public DevUsrNetData gettoken(String userkey) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // No argument checks run before the token lookup; only the context, network and token
        // guards apply.
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("kid",token);

            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            // The "kid" object is placed straight under "request", with no "user" wrapper.
            json.put("request",userJson);
            String url,action;
            url = NetConst.DEV_URL + "token/gettoken";
            action = "token/gettoken";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Inverse lookup of getUserID: sends user IDs to user/getuserinfo and returns the reply
     * unchecked. A null list gives USER08, an empty one sends "userlist":[].
     */
    public DevUsrNetData getUserKey(List<String> userID) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i =0;i<userID.size();i++) {
                JSONObject item = new JSONObject();
                // putOpt drops a null ID, so that entry becomes {} in the array, as in getUserID.
                item.putOpt("userid", userID.get(i));
                jsonArr.put(i,item);
            }
            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("userlist",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getuserinfo";
            action = "user/getuserinfo";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Registers one device and returns the reply unchecked. All five strings must be non-null and
     * non-empty, otherwise USER08 is thrown before any token lookup; after that, a token must be
     * available or USER09 is thrown.
     */
    public DevUsrNetData dev_register(String deviceSn,String productId,String devid,String swver,String mac) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        // Each field is tested for null before equals, so the check cannot throw; every failing
        // field gives the same USER08, whichever one trips first.
        if(null == deviceSn || deviceSn.equals("") || null == productId || productId.equals("") || null == devid || devid.equals("") || null == mac || mac.equals("") || null == swver || swver.equals("") ){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("sn", deviceSn);
            item.putOpt("productid", productId);
            item.putOpt("devid", devid);
            item.putOpt("swver", swver);
            item.putOpt("mac", mac);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            // The request carries only "devlist" with one item:
            // {"request":{"devlist":[{"sn":..,"productid":..,"devid":..,"swver":..,"mac":..}]}}.
            request.put("devlist",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "device/register";
            action = "device/register";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Asks device/getuserlist for the users tied to masterid, sent as "devid" directly under
     * "request". An empty or null masterid gives USER08 and a missing token gives USER09. The
     * reply is returned unchecked.
     */
    public DevUsrNetData dev_getuserlist(String masterid) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == masterid || masterid.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("devid", masterid);

            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",userJson);

            String url,action;
            url = NetConst.DEV_URL + "device/getuserlist";
            action = "device/getuserlist";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 设备绑定
     */
    public DevUsrNetData deviceBind(String devid,String productid,String devtype,String vcode) throws IPPUserException {
        // Binds one device for the user holding the cached token and returns the reply unchecked.
        // devid and productid are required; devtype and vcode are optional and are left out of the
        // item when null or empty, rather than being sent as empty strings.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devid || devid.equals("") || null == productid || productid.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("devid", devid);
            item.putOpt("productid", productid);
            // Example: deviceBind("d1","p1",null,"") yields item {"devid":"d1","productid":"p1"};
            // with devtype "t" and vcode "9" both keys are added as well.
            if(devtype!=null&&!devtype.equals(""))
                item.putOpt("devtype", devtype);
            if(vcode!=null&&!vcode.equals(""))
                item.putOpt("vcode", vcode);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            // The request holds "devlist" and "user" side by side:
            // {"devlist":[item],"user":{"token":..}}.
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/binddevice";
            // The URL path user/binddevice is paired with the action "user/binddevice2".
            action = "user/binddevice2";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Same inputs, optional-field rules and body as deviceBind; only the endpoint differs,
     * user/bindlinker for both URL and action. The reply is returned unchecked.
     */
    public DevUsrNetData bindlinker(String devid,String productid,String devtype,String vcode) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devid || devid.equals("") || null == productid || productid.equals("") ){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("devid", devid);
            item.putOpt("productid", productid);
            // Null is tested before equals, so a null devtype or vcode is simply omitted.
            if(null != devtype && !devtype.equals(""))
                item.putOpt("devtype", devtype);
            if(null != vcode && !vcode.equals(""))
                item.putOpt("vcode", vcode);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/bindlinker";
            action = "user/bindlinker";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());
            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 设备解绑
     */
    public DevUsrNetData deviceUnBind(List<String> devidList,List<String> productIdList,List<String> devTypeList) throws IPPUserException {
        // Unbinds several devices in one request and returns the raw response. A null devidList,
        // productIdList or devTypeList gives USER08. An empty devidList sends an empty devlist.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devidList || null == productIdList || null == devTypeList){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            // The lists are matched by index, and devidList alone sets the count. productIdList
            // and devTypeList must each be at least as long.
            // Otherwise List.get or the element access throws a runtime exception that is not
            // turned into an IPPUserException.
            for (int i = 0;i < devidList.size();i++) {
                JSONObject item = new JSONObject();
                item.putOpt("devid", devidList.get(i));
                item.putOpt("productid", productIdList.get(i));
                // A null or empty entry in devTypeList omits "devtype" for that device only.
                // Example: devids ["a","b"], products ["p","q"], types ["","t"] give
                // [{"devid":"a","productid":"p"},{"devid":"b","productid":"q","devtype":"t"}].
                if(devTypeList.get(i) != null && !devTypeList.get(i).equals(""))
                    item.putOpt("devtype", devTypeList.get(i));
                // With i counting up from 0, put(i, item) appends in list order.
                jsonArr.put(i,item);
            }

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
             url = NetConst.DEV_URL + "user/unbinddevice";
             action = "user/unbinddevice";
            // URL and action are both user/unbinddevice; the reply is returned without checking
            // its code.
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Same list handling as deviceUnBind(List...): devidList sets the item count and the other two
     * lists are read at the same indices. A shorter productIdList or devTypeList therefore throws
     * IndexOutOfBoundsException, which passes through uncaught rather than becoming an
     * IPPUserException.
     */
    public DevUsrNetData unbindlinker(List<String> devidList,List<String> productIdList,List<String> devTypeList) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devidList || null == productIdList || null == devTypeList){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i = 0;i < devidList.size();i++) {
                JSONObject item = new JSONObject();
                item.putOpt("devid", devidList.get(i));
                item.putOpt("productid", productIdList.get(i));
                if(devTypeList.get(i) != null && !devTypeList.get(i).equals(""))
                    item.putOpt("devtype", devTypeList.get(i));
                jsonArr.put(i,item);
            }

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/unbindlinker";
            // The action passed is "user/unbinddevice", the same string deviceUnBind uses, while
            // the URL path is user/unbindlinker.
            action = "user/unbinddevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * linker下devid删除
     */
    public DevUsrNetData dellinkerslave(String masterId, List<String> devid) throws IPPUserException {
        // Removes several slave devices from one linker and returns the reply unchecked. Both
        // arguments are only null-checked, so an empty masterId or an empty devid list still
        // reaches the server.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devid || null == masterId){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i = 0;i < devid.size();i++) {
                // Slaves are stored as bare strings, not objects: ["s1","s2"], unlike the devlist
                // arrays of objects built elsewhere.
                jsonArr.put(i,devid.get(i));
            }

            JSONObject request = new JSONObject();
            request.put("slave",jsonArr);
            request.put("user",userJson);
            // Final request: {"slave":[...],"user":{"token":..},"linker":<masterId>}.
            request.put("linker",masterId);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/dellinkerslave";
            // The action string is "user/unbinddevice" while the URL path is user/dellinkerslave.
            action = "user/unbinddevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 我的设备解绑
     */
    public DevUsrNetData deviceUnBind(String deviceId,String product,String devtype) throws IPPUserException {
        // One-device form of deviceUnBind(List...). deviceId and product must be non-empty and
        // devtype is optional; the body is a one-item devlist sent to user/unbinddevice, and the
        // reply is returned unchecked.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == deviceId || deviceId.equals("") || null == product || product.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("devid", deviceId);
            item.putOpt("productid", product);
            // Example: ("d1","p1","") sends devlist [{"devid":"d1","productid":"p1"}]; a non-empty
            // devtype adds that key.
            if(devtype != null && !devtype.equals(""))
                item.putOpt("devtype", devtype);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/unbinddevice";
            action = "user/unbinddevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * One-device form of unbindlinker(List...). It uses the same non-empty checks as
     * deviceUnBind(String...) and the same URL/action pair as the list form: user/unbindlinker
     * with "user/unbinddevice".
     */
    public DevUsrNetData unbindlinker(String deviceId,String product,String devtype) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == deviceId || deviceId.equals("") || null == product || product.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("devid", deviceId);
            item.putOpt("productid", product);
            if(devtype != null && !devtype.equals(""))
                item.putOpt("devtype", devtype);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("devlist",jsonArr);
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/unbindlinker";
            action = "user/unbinddevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * One-slave form of dellinkerslave(String, List). Unlike that overload it rejects empty
     * strings as well as null, and it wraps the slave in a one-element array so the body has the
     * same shape.
     */
    public DevUsrNetData dellinkerslave(String linker, String slave) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == linker || linker.equals("")  || null == slave || slave.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            // A single bare string is appended, giving "slave":["<slave>"], matching the list
            // overload's format.
            jsonArr.put(slave);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("linker",linker);
            request.put("slave",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/dellinkerslave";
            action = "user/unbinddevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }


    /**
     * 所有设备列表
     */
    public List<IPPDevice> getAllDeviceList(String categoryId,String devType) throws IPPUserException {
        // On a success reply returns the list produced by DevUsrNetData.getAllDeviceList; any
        // other code throws with the server's code and message. categoryId is required; devType
        // narrows the query only when non-empty.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == categoryId || categoryId.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("categoryid", categoryId);
            // Example: ("c1", null) sends "device":{"categoryid":"c1"}; ("c1","t") adds
            // "devtype":"t".
            if(devType != null && !devType.equals(""))
                deviceJson.put("devtype",devType);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("device",deviceJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getalldevice";
            action = "user/getalldevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            // The list is taken from the reply only after the code check, so a failure never
            // returns a partial list.
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return futureData.getAllDeviceList();
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 获取绑定过的设备列表
     */
    public List<IPPDevice> getBindDeviceList(String categoryId,String devType) throws IPPUserException {
        // Same checks and body as getAllDeviceList, sent to user/getnewbindlist, with the result
        // taken from getBindDeviceList on the reply.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if( null == categoryId || categoryId.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("categoryid", categoryId);
            if(devType != null && !devType.equals(""))
                deviceJson.put("devtype",devType);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("device",deviceJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getnewbindlist";
            action = "user/getnewbindlist";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return futureData.getBindDeviceList();
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 获得设备状态
     */
    public List<IPPStatus> getDevstatus() throws IPPUserException {
        // Takes no arguments; the token in "user" is the only thing identifying whose devices are
        // queried. On success returns the status list from the reply, otherwise throws with the
        // server's code and message.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getdevstatusbyuser";
            action = "user/getdevstatusbyuser";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return futureData.getDevstatusList();
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 修改设备名称
     */
    public boolean modDeviceInfo(String devId,String nickName,String productId,String devType,String vcode) throws IPPUserException {
        // Renames one device and returns true on a success reply, throwing otherwise. devId and
        // nickName must be non-empty. devType and vcode are added only when non-empty.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == devId || devId.equals("")|| null == nickName || nickName.equals("")){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();

            JSONObject item = new JSONObject();
            item.putOpt("devid", devId);
            // productId is not validated: putOpt drops the key when it is null, while an empty
            // string is sent as "productid":"".
            item.putOpt("productid", productId);
            item.putOpt("nickname", nickName);
            if(devType != null && !devType.equals(""))
                item.putOpt("devtype", devType);
            if(vcode != null && !vcode.equals(""))
                item.putOpt("vcode", vcode);
            jsonArr.put(item);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("devlist",jsonArr);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/newmodifydevice";
            // The URL path user/newmodifydevice is paired with the action "user/modifydevice".
            action = "user/modifydevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return true;
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 获取单个设备状态
     */
    public DevUsrNetData getDeviceState(String deviceID,String productid) throws IPPUserException {
        // Queries the status of one device and returns the reply unchecked. Only a null deviceID
        // is rejected, so an empty one is sent.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if( null == deviceID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("devid", deviceID);
            // Plain put with a null productid removes the key in Android's JSONObject instead of
            // storing null, so the device object then holds only devid.
            deviceJson.put("productid",productid);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("device",deviceJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getdevicestatus";
            action = "user/getdevicestatus";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 共享设备
     */
    public DevUsrNetData shareDeviceToUser(List<String> userID,List<String > deviceID) throws IPPUserException {
        // Shares every listed device with every listed user in one request and returns the reply
        // unchecked. The two lists are independent in length; either may be empty and is then sent
        // as [].
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userID || null == deviceID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i = 0;i < userID.size();i++) {
                JSONObject item = new JSONObject();
                // Plain put with a null ID removes the key in Android's JSONObject, so that entry
                // becomes {} instead of failing.
                item.put("userid", userID.get(i));
                jsonArr.put(item);
            }

            JSONArray jsonArr1 = new JSONArray();
            for (int i = 0;i < deviceID.size();i++) {
                JSONObject item = new JSONObject();
                item.put("devid", deviceID.get(i));
                jsonArr1.put(item);
            }

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("sharetolist",jsonArr);
            // Request shape:
            // {"user":{"token":..},"sharetolist":[{"userid":..},..],"devlist":[{"devid":..},..]}.
            request.put("devlist",jsonArr1);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/sharedevice";
            action = "user/sharedevice";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * Same inputs and body as shareDeviceToUser, sent to user/sharelinker for both URL and action.
     * The reply is returned unchecked.
     */
    public DevUsrNetData sharelinker(List<String> userID,List<String > deviceID) throws IPPUserException {
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userID || null == deviceID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i = 0;i < userID.size();i++) {
                JSONObject item = new JSONObject();
                item.put("userid", userID.get(i));
                jsonArr.put(item);
            }

            JSONArray jsonArr1 = new JSONArray();
            for (int i = 0;i < deviceID.size();i++) {
                JSONObject item = new JSONObject();
                item.put("devid", deviceID.get(i));
                jsonArr1.put(item);
            }

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("sharetolist",jsonArr);
            request.put("devlist",jsonArr1);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/sharelinker";
            action = "user/sharelinker";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }


    /**
     * 取消共享
     */
    public DevUsrNetData cancelShareDeviceToUser(List<String> userID,List<String > deviceID) throws IPPUserException {
        // Builds the same sharetolist/devlist body as shareDeviceToUser to withdraw shares, and
        // returns the reply without checking its code.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if(null == userID || null == deviceID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }
        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONArray jsonArr = new JSONArray();
            for (int i = 0;i < userID.size();i++) {
                JSONObject item = new JSONObject();
                item.put("userid", userID.get(i));
                jsonArr.put(item);
            }

            JSONArray jsonArr1 = new JSONArray();
            for (int i = 0;i < deviceID.size();i++) {
                JSONObject item = new JSONObject();
                item.put("devid", deviceID.get(i));
                jsonArr1.put(item);
            }

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("sharetolist",jsonArr);
            request.put("devlist",jsonArr1);

            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            // The URL path user/notsharelinker is paired with the action "user/notsharedevice".
            url = NetConst.DEV_URL + "user/notsharelinker";
            action = "user/notsharedevice";

            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            return futureTask.get();
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 获取共享出去的设备列表
     */
    public List<IPPDevice> getShareOutDeviceList(String categoryID) throws IPPUserException {
        // Only a null categoryID is rejected, so an empty string is sent as "categoryid":"". On
        // success returns the list from getShareOutDeviceList on the reply; otherwise throws with
        // the server's code and message.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if( null == categoryID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("categoryid",categoryID);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("device",deviceJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getnewsharetolist";
            action = "user/getnewsharetolist";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return futureData.getShareOutDeviceList();
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }

    /**
     * 获取其它人共享内的设备列表
     */
    public List<IPPDevice> getShareInDeviceList(String categoryID) throws IPPUserException {
        // Counterpart of getShareOutDeviceList for devices shared in by others. It uses the same
        // checks and body, the URL user/getnewothersharelist with the action
        // "user/getshareinlist", and takes its list from getShareInDeviceList.
        if(null == context){
            throw new IPPUserException(ErrCode.USER16_NOTINIT_EXP.code,ErrCode.USER16_NOTINIT_EXP.msg_ch);
        }
        if(!isNetworkAvailable(context)){
            throw new IPPUserException(ErrCode.USER18_NONET_EXP.code,ErrCode.USER18_NONET_EXP.msg_ch);
        }
        if( null == categoryID){
            throw new IPPUserException(ErrCode.USER08_INPPUT_ERR.code,ErrCode.USER08_INPPUT_ERR.msg_ch);
        }
        if(false == getToken()){
            throw new IPPUserException(ErrCode.USER09_LOCAL_TOKEN_UNEXT.code,ErrCode.USER09_LOCAL_TOKEN_UNEXT.msg_ch);
        }

        try {
            JSONObject systemObj = new JSONObject();
            systemObj.put("ipp", "3.0");
            systemObj.put("key", "YOUR_APP_KEY");
            JSONObject userJson = new JSONObject();
            userJson.put("token", token);

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("categoryid",categoryID);

            JSONObject request = new JSONObject();
            request.put("user",userJson);
            request.put("device",deviceJson);
            JSONObject json = new JSONObject();
            json.put("system",systemObj);
            json.put("request",request);

            String url,action;
            url = NetConst.DEV_URL + "user/getnewothersharelist";
            // The action string here differs from the URL's last path segment, unlike
            // getShareOutDeviceList, where both match.
            action = "user/getshareinlist";
            DevUsrNetTask task = new DevUsrNetTask(url,action,json.toString());

            FutureTask<DevUsrNetData> futureTask = new FutureTask<DevUsrNetData>(task);
            Thread bkThread = new Thread(futureTask);
            bkThread.start();
            DevUsrNetData futureData = futureTask.get();
            if (futureData.getCode().equals(DeviceErr.SUCCESS.code)) {
                return futureData.getShareInDeviceList();
            }else{
                throw new IPPUserException(futureData.getCode(),futureData.getMess());
            }
        } catch (JSONException e) {
            throw new IPPUserException(ErrCode.USER15_ENJSON_EXP.code,ErrCode.USER15_ENJSON_EXP.msg_ch);
        } catch (InterruptedException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        } catch (ExecutionException e) {
            throw new IPPUserException(ErrCode.USER17_CONCURRENT_EXP.code,ErrCode.USER17_CONCURRENT_EXP.msg_ch);
        }
    }


    /**
     * Set once by getInstance and kept for the life of the process. It is declared after its first
     * use, which Java allows for fields.
     */
    private static DevUsrUnit mDevUsrUnit = null;
    /**
     * Returns true only when a context exists, the platform reports an active network, and that
     * network reports isAvailable. Every public method checks context for null first, so the null
     * branch here is not reached from this class.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which this method
            // turns into false. The call needs the ACCESS_NETWORK_STATE permission in the app
            // manifest.
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Static and public, so code elsewhere can set it. Once non-null it is used without rereading
     * preferences; setting it back to null makes the next getToken read "tokenFile" again.
     */
    public static String token = null;
    // Falls back to the token stored in the "tokenFile" preferences when none is cached.
    private boolean getToken(){
        // A cached token returns at once, even if the stored preference has changed since it was
        // loaded.
        if (token != null){
            return true;
        }
        IPPLog.V("token is null, get from tokenFile.");
        // Uses the static context; every caller has already checked it for null before reaching
        // getToken.
        SharedPreferences sPreferences = context.getSharedPreferences("tokenFile",
                Context.MODE_PRIVATE);
        // A missing "token" entry yields null, so the field stays null and the next call reads the
        // preferences again; a value that is found is cached for all later calls.
        token = sPreferences.getString("token",null);
        if (token != null){
            return true;
        }else{
            return false;
        }
    }
}
