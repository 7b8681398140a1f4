/*
 * Keeps a JsToJavaInterface passed at construction but has no methods, so it forwards nothing.
 */
package com.braravex.iot.Interfaces.webbridges;

import com.braravex.iot.Interfaces.JsToJavaInterface;

public class WebUserInfo {
    private JsToJavaInterface jsToJavaInterface;

    public WebUserInfo(JsToJavaInterface JsToJavaInterface) {
        this.jsToJavaInterface = JsToJavaInterface;
    }


}
