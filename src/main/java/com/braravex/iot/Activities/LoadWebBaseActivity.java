/*
 * Sets up pages rendered in a WebView and handles what those pages ask for in return.
 * constructWebView takes a WebView and turns on JavaScript and DOM storage. It limits navigation
 * to two URL prefixes and exposes seven bridge objects to page scripts, each built with this
 * activity. Requests from the page arrive in fromJs, which either loads another local page or
 * steps back through history. When there is no history left, fromJs finishes the activity.
 * constructWebView must be called before fromJs, since fromJs uses the view it stores.
 */
package com.braravex.iot.Activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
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
import com.braravex.iot.utils.LogUtil;

import java.util.Map;

public class LoadWebBaseActivity extends BaseActivity implements JsToJavaInterface {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void constructWebView(WebView webView) {
        this.webView = webView;
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Script loaded from file URLs may not read content from other origins, while DOM storage
        // stays on for pages that use localStorage or sessionStorage.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            // Returning true cancels the navigation, so only URLs starting with LocalVueBaseUrl or
            // MIFI_ADMIN_PAGE load in this view; a null URL is cancelled too.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //只允许在本地页面和MIFI管理页之间跳转
                return url == null || !(url.startsWith(UrlConstant.LocalVueBaseUrl)
                        || url.startsWith(UrlConstant.MIFI_ADMIN_PAGE));
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        /*将Java对象映射到JS中供页面调用**/
        final WebBridge webBridge = new WebBridge(this);
        // Each bridge receives this activity; the second argument of addJavascriptInterface below
        // is the global name page scripts use to reach it, for example window.httpBridge.
        final HttpBridge httpBridge = new HttpBridge(this);
        final UserCenterBridge userCenterBridge = new UserCenterBridge(this);
        final DeviceManagerBridge deviceManagerBridge = new DeviceManagerBridge(this);
        final IppBridge ippBridge = new IppBridge(this);
        final SceneManagerBridge sceneManagerBridge = new SceneManagerBridge(this);
        final TouchIDManagerBridge touchIDManagerBridge = new TouchIDManagerBridge(this);
        webView.addJavascriptInterface(httpBridge, "httpBridge");
        webView.addJavascriptInterface(userCenterBridge, "userCenterBridge");
        webView.addJavascriptInterface(deviceManagerBridge, "deviceManagerBridge");
        webView.addJavascriptInterface(ippBridge, "ippBridge");
        webView.addJavascriptInterface(sceneManagerBridge, "sceneManagerBridge");
        webView.addJavascriptInterface(touchIDManagerBridge, "touchIDManagerBridge");
        webView.addJavascriptInterface(webBridge, "webBridge");
    }

    @Override
    public void fromJs(int JsEventId, Map<String, Object> data) {
        // The two checks below are separate ifs, so an id matching neither constant is only
        // logged.
        LogUtil.getInstance().e("js", "js回调的方法：" + JsEventId);
        //跳转到下一个页面
        if (JsEventId == JsEventIdConstant.PushWebViewControllerJsContext) {
            // The path is appended directly to LocalVueBaseUrl, so data must hold a String under
            // nextPagePath; for example "/devices" loads LocalVueBaseUrl followed by "/devices".
            String nextPagePath = (String) data.get("nextPagePath");
            final String path = UrlConstant.LocalVueBaseUrl + nextPagePath;
            // WebView methods must run on the UI thread, so the load is posted instead of being
            // done on the caller's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(path);
                }
            });
        }
        //返回上一页，没有上一页则关闭界面
        if (JsEventId == JsEventIdConstant.PopViewController) {
            // The same UI-thread rule covers canGoBack and goBack.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }
}
