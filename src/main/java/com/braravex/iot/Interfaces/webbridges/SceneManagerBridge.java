/*
 * Forwards scene listing, scene execution and change-notice calls from page JavaScript to
 * JsToJavaInterface, each with its own event id.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;

import java.util.HashMap;
import java.util.Map;

public class SceneManagerBridge {
    private JsToJavaInterface jsToJavaInterface;

    public SceneManagerBridge(JsToJavaInterface jsToJavaInterface){
        this.jsToJavaInterface = jsToJavaInterface;
    }

    /**
     * Unlike the other methods, this one passes no callback name and a null map, so the
     * GetAllScene handler must not read jsParams.
     */
    @JavascriptInterface
    public void getAllScene(){
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.GetAllScene,null);
        }
    }



    @JavascriptInterface
    public void excuteScene(String sceneId,String callbackName){
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        // The scene id goes under the key "scenId", and the receiver must use that exact key.
        result.put("scenId",sceneId);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.ExcuteScene,result);
        }
    }

    /**
     * Carries only the callback name; what counts as a change is decided by the receiver.
     */
    @JavascriptInterface
    public void sceneHasChange(String callbackName){
        Map<String,Object> result = new HashMap<>();
        result.put("callBackName",callbackName);
        if(jsToJavaInterface != null){
            jsToJavaInterface.fromJs(JsEventIdConstant.SceneHasChange,result);
        }
    }
}
