/*
 * Keeps the signed-in user's data for the app in one shared instance. Lists of gateways, devices,
 * scenes and lock users, plus the hub versions, live only in memory and are set from outside.
 * Profile fields, token and settings go to preferences through PreferencesUtils. Account, password
 * and user id are held in both places, with getters preferring the in-memory value and falling
 * back to the stored one. The lock-user-id methods build hexadecimal ids that avoid the ids
 * already on a device and ids that failed before, which are stored per device as comma-separated
 * text.
 */
package com.braravex.iot.utils;

import android.text.TextUtils;

import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.beans.device.HubVersion;
import com.braravex.iot.beans.sight.SightListBean;
import com.syvovio.clound.account.model.UserDetialResponse;
import com.syvovio.ipp.chuser.devusr.DevUsrUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current user's account data and the cached device and scene lists.
 */
public class UserAccountUtil {

    /**
     * Set from outside; both product filters iterate it directly, so they throw while it is still
     * null.
     */
    private List<GateWayBean> gateWayBeanList;
    //All the registered devices (includes gateway)
    private List<DeviceFromServerBaseBean.DevlistBean> devlistBeans;
    //All the scenes
    private List<SightListBean.ScenelistBean> scenelistAllBeans;
    //Devices without the gateways
    private List<DeviceFromServerBaseBean.DevlistBean> devlistBeansNoGateWay;
    //Scene list
    private List<SightListBean.ScenelistBean> scenelistBeans;
    //User account
    private String userAccount;
    //User password
    private String userPassword;
    //User token
    private String userToken;
    // user id
    private String userId;
    //User open id
    private String openId;
    //Store whether this user has a gateway
    private boolean isBindGateWay;

    /**
     * These fields hold preference keys, not values; each names the entry under which
     * PreferencesUtils stores one item.
     */
    private String UserName = "userName";
    private String UserNickName = "userNickName";
    private String UserPhoneNum = "userPhoneNum";
    private String UserHeaderUrl = "userHeaderUrl";
    private String UserEmail = "userEmail";
    private String isTouchID = "isTouchId";
    private String CreatedUserId = "createFailId";
    private String QINIU_TOKEN = "qiniu_token";
    private String QINIU_KEY = "qiniu_key";
    /**
     * Holds the key "devid"; setDevId must write through this.devId because its parameter shadows
     * this field.
     */
    private String devId = "devid";


    public List<GateWayBean> getGateWayBeanList() {
        return gateWayBeanList;
    }

    public List<GateWayBean> getGateWayBeanListOnlyOldLinker() {
        //Get gateway list
        List<GateWayBean> gateWayBeanOldList = new ArrayList<>();
        for (GateWayBean gateWayBean : gateWayBeanList) {
            // Keeps only gateways whose product ID equals this constant exactly; the result is a
            // new list, so removing from it leaves the cached list intact.
            if (TextUtils.equals(gateWayBean.getProductID(), "SLIFE_GW0001-7406593c56")) {
                gateWayBeanOldList.add(gateWayBean);
            }
        }
        return gateWayBeanOldList;
    }


    public List<GateWayBean> getGateWayBeanListOnlyMIFILinker() {
        List<GateWayBean> gateWayBeanMIFIList = new ArrayList<>();
        for (GateWayBean gateWayBean : gateWayBeanList) {
            // Same exact-match filter against the second product ID constant.
            if (TextUtils.equals(gateWayBean.getProductID(), "SLIFE_GW0001_EanbDKo7Re")) {
                gateWayBeanMIFIList.add(gateWayBean);
            }
        }
        return gateWayBeanMIFIList;
    }

    public void setGateWayBeanList(List<GateWayBean> gateWayBeanList) {
        this.gateWayBeanList = gateWayBeanList;
    }

    private static UserAccountUtil userAccountUtil;

    private UserAccountUtil() {

    }

    /**
     * All state in this class belongs to the one instance returned here.
     */
    public static UserAccountUtil getInstance() {
        if (userAccountUtil == null) {
            userAccountUtil = new UserAccountUtil();
        }
        return userAccountUtil;
    }

    public boolean isBindGateWay() {
        return isBindGateWay;
    }

    public void setBindGateWay(boolean bindGateWay) {
        isBindGateWay = bindGateWay;
    }

    public void saveUserAccountAndPassword(String account, String password) {
        this.userAccount = account;
        userPassword = password;
        // Fields answer immediately, and preferences survive a restart. After a restart the fields
        // start null and the getters fall back to the stored values.
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), "userAccount", account);
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), "userPassword", password);
    }

    public String getUserAccount() {
        // A null or empty in-memory value falls back to the stored one, which may itself be
        // missing.
        if (TextUtils.isEmpty(userAccount)) {
            return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), "userAccount");
        } else {
            return userAccount;
        }

    }

    public String getUserPassword() {
        if (TextUtils.isEmpty(userPassword)) {
            return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), "userPassword");
        } else {
            return userPassword;
        }
    }

    /**
     * Save user token
     * @param userToken
     */
    public void saveUserToken(String userToken) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), "userToken", userToken);
        // Also copies the token into DevUsrUnit's static field; getUserToken reads only
        // preferences, not that field.
        DevUsrUnit.token = userToken;
    }

    /**
     * Get user token
     * @return
     */
    public String getUserToken() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), "userToken");
    }

    /**
     * Keep the open id in memory
     * @param openId
     */
    public void setUserOpenId(String openId) {
        // Memory only; no stored copy is written, so it is lost on restart.
        this.openId = openId;
    }

    public void setUserId(String userId) {
        // Memory only; saveUserId writes the stored copy separately, and getUserId prefers this
        // one.
        this.userId = userId;
    }

    /**
     * Save user id to cache
     * @param userId
     */
    public void saveUserId(String userId) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), "userId", userId);
    }

    /**
     * User detailed information
     * @param userDetialResponse
     */
    public void saveUserDetailInfo(UserDetialResponse userDetialResponse) {
        // Five profile values, each under its own key; a later call overwrites all five.
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserName, userDetialResponse.getRealName());
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserNickName, userDetialResponse.getNickName());
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserPhoneNum, userDetialResponse.getPhone());
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserHeaderUrl, userDetialResponse.getIconURL());
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserEmail, userDetialResponse.getEmail());
    }

    public String getUserName() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), UserName);
    }

    public void setUserName(String userName) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserName, userName);
    }
    public String getUserNickName() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), UserNickName);
    }
    public void setDevId(String devId) {
        // Writes under the key "devid" from the field, with the parameter as the value.
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), this.devId, devId);
    }
    public String getDevId() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), devId);
    }
    public String getUserPhoneNum() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), UserPhoneNum);
    }

    public String getUserHeaderUrl() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), UserHeaderUrl);
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), UserHeaderUrl, userHeaderUrl);
    }

    public String getUserEmail() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), UserEmail);
    }

    public String getUserId() {
        // Same memory-then-preferences fallback as getUserAccount.
        if (TextUtils.isEmpty(userId)) {
            return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), "userId");
        } else {
            return userId;

        }
    }

    public List<DeviceFromServerBaseBean.DevlistBean> getDevlistBeans() {
        return devlistBeans;
    }

    public void setDevlistBeans(List<DeviceFromServerBaseBean.DevlistBean> devlistBeans) {
        this.devlistBeans = devlistBeans;
    }

    public List<DeviceFromServerBaseBean.DevlistBean> getDevlistBeansNoGateWay() {
        return devlistBeansNoGateWay;
    }

    public void setDevlistBeansNoGateWay(List<DeviceFromServerBaseBean.DevlistBean> devlistBeansNoGateWay) {
        this.devlistBeansNoGateWay = devlistBeansNoGateWay;
    }

    /**
     * Whether use touch id or not
     * @param use
     */
    public void saveTouchId(boolean use) {
        // Stored as a boolean under the key "isTouchId".
        PreferencesUtils.putBoolean(ContextUtils.getInstance().getContext(), isTouchID, use);
    }

    public boolean getTouchId() {
        return PreferencesUtils.getBoolean(ContextUtils.getInstance().getContext(), isTouchID);
    }

    /**
     * Starts empty, so the getter returns null only after a setter passes null.
     */
    private List<String> gateWayDevidList = new ArrayList<>();

    public List<String> getGateWayDevidList() {
        return gateWayDevidList;
    }

    public void setGateWayDevidList(List<String> gateWayDevidList) {
        this.gateWayDevidList = gateWayDevidList;
    }

    /**
     * Stored sight(device)'s UserId list
     */
    private List<String> userList = new ArrayList<>();


    /**
     * Copies the contents into the owned list rather than keeping the caller's list, so later
     * changes to that list do not show here; a null argument throws from addAll.
     */
    public void setDeviceUserList(List<String> devUserList) {
        userList.clear();
        userList.addAll(devUserList);
    }

    public List<String> getDeviceUserList() {
        // Returns the owned list itself, so changes made through it affect this cache.
        return userList;
    }

    /**
     * Stored current hub version
     */
    private HubVersion hubVersion;
    /**
     * Second hub version slot, kept apart from hubVersion with its own getter and setter.
     */
    private HubVersion hubMIFIVersion;

    public HubVersion getHubVersion() {
        return hubVersion;
    }

    public HubVersion getHubMIFIVersion() {
        return hubMIFIVersion;
    }

    public void setHubVersion(HubVersion hubVersion) {
        this.hubVersion = hubVersion;
    }

    public void setHubMIFIVersion(HubVersion hubVersion) {
        this.hubMIFIVersion = hubVersion;
    }

    public int createLockUserIdByte1(List<String> deviceUserIdList, List<String> failUserIdList) {
        if (failUserIdList == null) {
            failUserIdList = new ArrayList<>();
        }
        for (int i = 0; i < deviceUserIdList.size(); i++) {

        }
        // Result is the list size plus 20; for example, 3 ids give 23.
        return deviceUserIdList.size() + 20;
    }


    /**
     * Build a lock user id from the first byte and the second byte
     * @param deviceUserIdList
     * @param failUserList
     * @param isNewUser
     * @param haveFinger
     * @return
     */
    public String creatDeviceId(List<String> deviceUserIdList, List<String> failUserList, boolean isNewUser, boolean haveFinger) {
        // byte0 is the first free hex id from 20 upward. New users get a second byte of "05" when
        // haveFinger is true and "00" otherwise. Existing users get the lowest second byte not yet
        // used, from createLockUserIdSecond. For example, with an empty list, a new user with a
        // finger gets "14"+"05" = "1405".
        String byte0 = createLockUserFirstId(deviceUserIdList, failUserList);
        String deviceUserId = "";
        if (isNewUser) {
            deviceUserId = haveFinger == true ? byte0 + "05" : byte0 + "00";
        } else {
            String byte1 = createLockUserIdSecond(deviceUserIdList);
            deviceUserId = byte0 + byte1;
        }
        return deviceUserId;
    }


    /**
     * Create lock User Id first
     *
     * @param deviceUserIdList
     * @param failUserIdList
     * @return
     */
    public String createLockUserFirstId(List<String> deviceUserIdList, List<String> failUserIdList) {
        int id;
        if (failUserIdList == null) {
            failUserIdList = new ArrayList<>();
        }
        // Tries 20 to 255 in turn, matching hex of id plus "00" against both lists. For example,
        // with "1400" and "1500" present, 20 and 21 are taken and 22 gives "16". toHexString is
        // lowercase, so upper-case entries never match. If every value is taken, the loop ends at
        // 256 and "100" is returned.
        for (id = 20; id <= 255; id++) {
            //All the exsiting two values together
            String userId = Integer.toHexString(id) + "00";
            if (deviceUserIdList.contains(userId)) {
                continue;
            }
            //Judge duplicates or not
            if (failUserIdList.size() > 0 && failUserIdList.contains(userId)) {
                continue;
            }
            break;
        }
        // Returns the first byte alone, without the "00" used for matching.
        String userId = Integer.toHexString(id);
        return userId;
    }

    /**
     * Create lock User Id second digit
     *
     * @param deviceUserIdList
     * @return
     */
    public String createLockUserIdSecond(List<String> deviceUserIdList) {
        // Finds the smallest id from 0 to 4 that no entry uses as its second byte, read from
        // characters 2 and 3 as hex, across all entries whatever their first byte. For example,
        // ["1400","1401"] has 0 and 1 but not 2, giving "02". When 0 to 4 are all used, the loop
        // ends at 5 and gives "05". Each entry needs hex in positions 2 and 3, or substring or
        // parseInt throws.
        int id;
        //Get the second two digital
        for (id = 0; id <= 4; id++) {
            int position = 0;
            for (position = 0; position < deviceUserIdList.size(); position++) {
                if (id == Integer.parseInt(deviceUserIdList.get(position).substring(2, 4), 16)) {
                    break;
                }
            }
            if (position >= deviceUserIdList.size()) {
                break;
            }
        }
        // id is at most 5 here, so this branch always applies and pads the result to two digits.
        if (id < 10) {
            return "0" + Integer.toHexString(id);
        }
        return Integer.toHexString(id);
    }


    public String getQiNiuToken() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), QINIU_TOKEN);
    }

    public void setQiNiuToken(String token) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), QINIU_TOKEN, token);
    }

    public String getQiNiuKey() {
        return PreferencesUtils.getString(ContextUtils.getInstance().getContext(), QINIU_KEY);
    }

    public void setQiNiuKey(String key) {
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(), QINIU_KEY, key);
    }

    /**
     * store failed user id list
     * @param userId
     * @param devId
     */
    public void setFailUserId(String userId , String devId) {
        // The device id itself is the preference key, so each device keeps its own comma-separated
        // list. For example, stored "1400" plus userId "1500" becomes "1400,1500". contains is a
        // substring test, so an id found anywhere in the stored text is not added again. With
        // nothing stored, userId is written alone.
        String string = PreferencesUtils.getString(ContextUtils.getInstance().getContext(),devId);
        if (!TextUtils.isEmpty(string) && string != null) {
            if (!string.contains(userId)) {
                userId = string + "," + userId;
            } else {
                userId = string;
            }
        }
        PreferencesUtils.putString(ContextUtils.getInstance().getContext(),devId,userId);
    }

    /**
     * Get fail user id list
     * @param devId
     * @return
     */
    public List<String> getFailedUserIdList(String devId) {
        // Splits the stored text on commas; a missing or empty value gives an empty list.
        String string = PreferencesUtils.getString(ContextUtils.getInstance().getContext(),devId);
        List<String> failList = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            String[] ids = string.split(",");
            if (ids.length > 0) {
                for (int i=0; i<ids.length; i++) {
                    failList.add(ids[i]);
                }
            }
        }
        return failList;
    }

    public List<SightListBean.ScenelistBean> getScenelistBeans() {
        // Returned by reference and null until setScenelistBeans is called; the all-scenes list
        // below follows the same rule.
        return scenelistBeans;
    }

    public void setScenelistBeans(List<SightListBean.ScenelistBean> scenelistBeans) {
        this.scenelistBeans = scenelistBeans;
    }

    public void setScenelistAllBeans(List<SightListBean.ScenelistBean> scenelistAllBeans) {
        this.scenelistAllBeans = scenelistAllBeans;
    }

    public List<SightListBean.ScenelistBean> getScenelistAllBeans() {
        return scenelistAllBeans;
    }
}
