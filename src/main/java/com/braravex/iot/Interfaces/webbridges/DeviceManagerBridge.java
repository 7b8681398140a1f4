/*
 * Turns device and group management calls from a WebView page into JsToJavaInterface.fromJs calls.
 * Each method builds a new HashMap holding the page's callback name under "callBackName" plus its
 * arguments, then forwards it with a JsEventIdConstant id. Nothing is returned directly, so
 * results must reach JavaScript through the named callback. Methods annotated @JavascriptInterface
 * run on a WebView background thread, not on the UI thread.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

//DeviceManagerBridge
public class DeviceManagerBridge {
    /**
     * Shared receiver; if it is null, every method builds its map and then silently drops it.
     */
    private JsToJavaInterface jsToJavaInterface;
    public DeviceManagerBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }

    @JavascriptInterface
    public void getGroupInfo(String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetGroupInfo,result);
        }
    }

    /**
     * The group name goes under the key "graoupName", and the receiver must read exactly that
     * spelling; removeGroup uses the same key.
     */
    @JavascriptInterface
    public void getGroupDeivceListInfo(String graoupName,String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("graoupName",graoupName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetGroupDeivceListInfo,result);
        }
    }

    /**
     * Stores the groupInfo array itself under "groupInfo", so the receiver has to cast the map
     * value back to Object[].
     */
    @JavascriptInterface
    public void saveGroupInfo(Object[] groupInfo,String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("groupInfo",groupInfo);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.SaveGroupInfo,result);
        }
    }

    /**
     * groupName is stored under "graoupName", matching getGroupDeivceListInfo, so a single key
     * reads the group name for both events.
     */
    @JavascriptInterface
    public void removeGroup(String groupName,String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("graoupName",groupName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.RemoveGroup,result);
        }
    }

    @JavascriptInterface
    public void getAllDeviceListInfo(String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetAllDeviceListInfo,result);
        }
    }

    @JavascriptInterface
    public void getGroupAndDevListInfo(String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetGroupAndDevListInfo,result);
        }
    }

    /**
     * Only deviceId and the callback name are sent; what removal does is decided by the receiver
     * of RemoveDevice.
     */
    @JavascriptInterface
    public void removeDevice(String deviceId,String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("deviceId",deviceId);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.RemoveDevice,result);
        }
    }

    /**
     * Sends deviceId and newName as given; there is no trimming or empty check here, so validation
     * is left to the receiver.
     */
    @JavascriptInterface
    public void updateDeviceNickname(String deviceId,String newName,String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("deviceId",deviceId);
        result.put("newName",newName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.UpdateDeviceNickname,result);
        }
    }

    /**
     * Carries only the callback name, like getGroupInfo and getAllDeviceListInfo; the event id
     * alone tells the receiver what to do.
     */
    @JavascriptInterface
    public void reloadDevice(String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.ReloadDevice,result);
        }
    }

    /**
     * Also carries only the callback name; the count comes back to JavaScript through that
     * callback, not as a return value.
     */
    @JavascriptInterface
    public void getAllDeviceCount(String callbackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetAllDeviceCount,result);
        }
    }
}
