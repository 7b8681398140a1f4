/*
 * Lets page JavaScript ask for an HTTP POST: the url, callback name and params are packed into a
 * map and forwarded under the Post event id.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

public class HttpBridge {
    private JsToJavaInterface jsToJavaInterface;

    public HttpBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }

    @JavascriptInterface
    public void post(String url,String callbackName,Object postParams){
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("url",url);
        // postParams is kept as the Object received from JavaScript, and the receiver decides how
        // to read or serialize it.
        result.put("postParams",postParams);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.Post,result);
        }
    }
}
