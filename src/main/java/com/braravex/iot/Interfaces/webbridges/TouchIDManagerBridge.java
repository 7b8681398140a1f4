/*
 * Passes Touch ID setting calls from page JavaScript: one turns the feature on or off and one asks
 * for its current state, and both forward the callback name for the reply.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

public class TouchIDManagerBridge {
    private JsToJavaInterface jsToJavaInterface;
    public TouchIDManagerBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }
    @JavascriptInterface
    public void enableTouchID(boolean isEnable,String callBackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callBackName);
        // The boolean is autoboxed to Boolean and stored under "isEnableId", so the receiver has
        // to cast the map value back to Boolean.
        result.put("isEnableId",isEnable);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.EnableTouchID,result);
        }
    }

    @JavascriptInterface
    public void currentEnable(String callBackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callBackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.CurrentEnable,result);
        }
    }



}
