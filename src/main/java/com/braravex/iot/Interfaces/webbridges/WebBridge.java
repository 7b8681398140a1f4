/*
 * Receives calls from page JavaScript through its @JavascriptInterface methods. Each call's
 * arguments are packed into a new HashMap under fixed keys and passed, with a JsEventIdConstant
 * event id, to the one JsToJavaInterface given at construction. No method returns a value to the
 * page. Where a map carries a "callBackName" entry, any answer has to come back through whatever
 * the receiver does with that name. Android runs these methods on a WebView worker thread rather
 * than the main thread, so the receiver must move UI work to the main thread itself.
 */
package com.braravex.iot.Interfaces.webbridges;

import android.webkit.JavascriptInterface;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.constants.JsEventIdConstant;
import com.braravex.iot.utils.LogUtil;

import java.util.HashMap;

public class WebBridge {
    /**
     * The single receiver for every event except jslog. It may be null, in which case each call
     * builds its map, or nothing, and then drops it.
     */
    private JsToJavaInterface jsToJavaInterface;

    /**
     * The receiver is stored as given, and null is accepted.
     */
    public WebBridge(JsToJavaInterface JsToJavaInterface) {
        this.jsToJavaInterface = JsToJavaInterface;
    }

    @JavascriptInterface
    public void jslog(String msg) {
        // Goes only to the log, at error level under the tag "jsLog", and never reaches the
        // receiver.
        LogUtil.getInstance().e("jsLog", "jsLog:" + msg);
    }

    /*
     * 显示加载框
     * */
    @JavascriptInterface
    public void showProgDlg(String msg) {
        // "normalData" is the general payload key, shared by most events here, so the receiver
        // reads the message from it.
        HashMap<String, Object> data = new HashMap<>();
        data.put("normalData", msg);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ShowProgDialog, data);
        }


    }

    /*
     * 设置返回的键值对
     * */
    @JavascriptInterface
    public void setReturnData(Object data) {
        HashMap<String, Object> data1 = new HashMap<>();
        // The object from the page is wrapped unchanged under the same general key.
        data1.put("normalData", data);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.SetReturnData, data1);
        }
    }

    /*
     * 停止显示加载
     * */
    @JavascriptInterface
    public void stopProgDlg() {
        if (jsToJavaInterface != null) {
            // No map is built here: the receiver gets null as the payload for StopProgDlg and must
            // accept that.
            jsToJavaInterface.fromJs(JsEventIdConstant.StopProgDlg, null);
        }

    }

    @JavascriptInterface
    public void stopProgDlgAndShowToast(String msg) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("normalData", msg);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.StopProgDlgAndShowToast, data);
        }
    }

    @JavascriptInterface
    public void showToast(String msg) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("normalData", msg);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ShowToast, data1);
        }

    }

    @JavascriptInterface
    public void showAlert(String title, String msg) {
        HashMap<String, Object> data1 = new HashMap<>();
        // An alert carries two entries, the title under "title" and the message under the general
        // key.
        data1.put("title", title);
        data1.put("normalData", msg);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ShowAlert, data1);
        }
    }

    @JavascriptInterface
    public void showDateChooseView(String msg) {
        HashMap<String, Object> data1 = new HashMap<>();
        // The argument is stored as "callBackName" rather than as a message, as it is for the
        // input-dialog and language events below.
        data1.put("callBackName", msg);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ShowDateChooseView, data1);
        }
    }


    @JavascriptInterface
    public void pushWebViewController(String controllerName, String title, Object normalData) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("normalData", normalData);
        // The title argument is stored under "color", not "title", so the receiver must read it by
        // that key.
        data1.put("color", title);
        data1.put("nextPagePath", controllerName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.PushWebViewController, data1);
        }
    }

    @JavascriptInterface
    public void pushWebViewControllerJsContext(String controllerName, String title, String[] natives, Object normalData) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("normalData", normalData);
        data1.put("color", title);
        data1.put("nextPagePath", controllerName);
        // Same keys as pushWebViewController, plus the natives array passed through as given.
        data1.put("natives", natives);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.PushWebViewControllerJsContext, data1);
        }
    }


    @JavascriptInterface
    public void pushUIViewController(String controllerName, Object normalData) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("normalData", normalData);
        // The target goes under "className" here, while the web-view variants above use
        // "nextPagePath".
        data1.put("className", controllerName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.PushUIViewController, data1);
        }
    }


    @JavascriptInterface
    public void popViewController(boolean data) {
        HashMap<String, Object> data1 = new HashMap<>();
        // The boolean is boxed into the map under "reload".
        data1.put("reload", data);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.PopViewController, data1);
        }
    }



    @JavascriptInterface
    public void popToRootController(boolean data) {
        HashMap<String, Object> data1 = new HashMap<>();
        // Stored under "root", unlike the "reload" key used by popViewController.
        data1.put("root", data);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.PopToRootController, data1);
        }
    }

    @JavascriptInterface
    public void showInputDialog(String title, String callBackName) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("title", title);
        data1.put("callBackName", callBackName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.ShowInputDialog, data1);
        }
    }

    @JavascriptInterface
    public void getSystemLanguange(String callBackName) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("callBackName", callBackName);
        if (jsToJavaInterface != null) {
            jsToJavaInterface.fromJs(JsEventIdConstant.GetSystemLanguange, data1);
        }
    }


}
