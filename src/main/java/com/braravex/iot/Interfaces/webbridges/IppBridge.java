/*
 * Forwards a command string and a linker id from page JavaScript under the Send event, together
 * with the callback name for the reply.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

//ipp bridge
public class IppBridge {
    private JsToJavaInterface jsToJavaInterface;

    public IppBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }

    @JavascriptInterface
    public void send(String cmd,String linkerId,String callbackName){
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        result.put("cmd",cmd);
        // The linkerId argument is stored under the key "linkId", which is the key the receiver
        // has to read.
        result.put("linkId",linkerId);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.Send,result);
        }
    }



}
