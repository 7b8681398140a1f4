/*
 * Exposes cache size and cache clearing to page JavaScript. Each call wraps the JS callback name
 * in a new map and hands it to the shared JsToJavaInterface with its event id, so the answer has
 * to come back asynchronously through that callback.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

public class CacheBridge {
    /**
     * Receiver for every call; when it is null, calls are dropped and JavaScript never hears back.
     */
    private JsToJavaInterface jsToJavaInterface;
    public CacheBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }

    @JavascriptInterface
    public void getCacheSize(String callBackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callBackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetCacheSize,result);
        }
    }

    @JavascriptInterface
    public void clearCache(String callBackName) {
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callBackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.ClearCache,result);
        }
    }

}
