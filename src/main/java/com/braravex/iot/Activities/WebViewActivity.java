/*
 * Shows a web page in a WebView prepared by the parent's constructWebView. It loads the URL from
 * the intent's Param extra, or the MIFI admin page with its own title when that extra is null or
 * empty. The back area and the system back key both step back through the WebView history, and
 * only close the activity once no history is left.
 */
package com.braravex.iot.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braravex.iot.R;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.IntentUtil;

/**
 * 网页：打开 Param 中的地址，没有时打开 MIFI 网关的管理页
 */
public class WebViewActivity extends LoadWebBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setStatus(R.id.title);
        webView = findViewById(R.id.webView);
        constructWebView(webView);
        String url = getIntent().getStringExtra(IntentUtil.getInStance().Param);
        if (TextUtils.isEmpty(url)) {
            ((TextView) findViewById(R.id.left_text)).setText(R.string.device_mifi_webview);
            url = UrlConstant.MIFI_ADMIN_PAGE;
        }
        webView.loadUrl(url);
        findViewById(R.id.back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
