/*
 * Hosts a subclass-supplied WebView that shows local web pages and exposes native bridge objects
 * to their JavaScript. Each onStart configures the view returned by initWebView, enables
 * JavaScript and DOM storage, keeps navigation under UrlConstant.LocalVueBaseUrl and registers
 * seven named bridges. Pages request navigation through fromJs, and native code pushes data into
 * pages with SendInfoToJs.
 */
package com.braravex.iot.fragments;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braravex.iot.Interfaces.JsToJavaInterface;
import com.braravex.iot.Interfaces.webbridges.DeviceManagerBridge;
import com.braravex.iot.Interfaces.webbridges.HttpBridge;
import com.braravex.iot.Interfaces.webbridges.IppBridge;
import com.braravex.iot.Interfaces.webbridges.SceneManagerBridge;
import com.braravex.iot.Interfaces.webbridges.TouchIDManagerBridge;
import com.braravex.iot.Interfaces.webbridges.UserCenterBridge;
import com.braravex.iot.Interfaces.webbridges.WebBridge;
import com.braravex.iot.constants.JsEventIdConstant;
import com.braravex.iot.network.UrlConstant;

import java.util.Map;

public abstract class BaseLoadWebFragment extends BaseFragment implements JsToJavaInterface {

    private WebView webView;

    /**
     * Runs on every start, so the settings and bridges are applied again each time the fragment
     * becomes visible.
     */
    public void onStart() {
        super.onStart();
        constructWebView();
    }

    private void constructWebView()
    {
        webView = initWebView();
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the URL. A null URL, or any URL
            // outside LocalVueBaseUrl, is not opened, while local pages return false and load
            // normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //只允许在本地页面之间跳转
                return url == null || !url.startsWith(UrlConstant.LocalVueBaseUrl);
            }
        });
        WebBridge bridge = new WebBridge(this);
        HttpBridge httpBridge = new HttpBridge(this);
        UserCenterBridge userCenterBridge = new UserCenterBridge(this);
        DeviceManagerBridge deviceManagerBridge = new DeviceManagerBridge(this);
        IppBridge ippBridge = new IppBridge(this);
        SceneManagerBridge sceneManagerBridge = new SceneManagerBridge(this);
        TouchIDManagerBridge touchIDManagerBridge = new TouchIDManagerBridge(this);
        // Each name becomes a global object in page JavaScript, e.g. window.httpBridge. Every
        // bridge receives this fragment as its constructor argument.
        webView.addJavascriptInterface(httpBridge, "httpBridge");
        webView.addJavascriptInterface(bridge, "webBridge");
        webView.addJavascriptInterface(userCenterBridge, "userCenterBridge");
        webView.addJavascriptInterface(deviceManagerBridge, "deviceManagerBridge");
        webView.addJavascriptInterface(ippBridge, "ippBridge");
        webView.addJavascriptInterface(sceneManagerBridge, "sceneManagerBridge");
        webView.addJavascriptInterface(touchIDManagerBridge, "touchIDManagerBridge");
    }

    public void SendInfoToJs(WebView web, String fun, String data){
        //调用js中的fun方法
        String callback="javascript:"+fun+"("+data+")";
        web.loadUrl(callback);
    }
    /**
     *
     * @param JsEventId  事件Id---由各自的页面自行负责
     */
    public void fromJs(int JsEventId, Map<String, Object> params) {
        // WebView methods must run on the UI thread, hence the runOnUiThread posts. For example,
        // nextPagePath "device/list" loads LocalVueBaseUrl followed by "device/list".
        if (JsEventId == JsEventIdConstant.PushWebViewControllerJsContext) {
            final String nextPagePath = (String) params.get("nextPagePath");
            final String path= UrlConstant.LocalVueBaseUrl+nextPagePath;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(path);
                }
            });
        }
        if (JsEventId == JsEventIdConstant.PopViewController) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.goBack();
                }
            });
        }
    }
    /**
     * Called from each onStart; the returned view receives all the settings and bridges.
     */
    public abstract WebView initWebView();
}
