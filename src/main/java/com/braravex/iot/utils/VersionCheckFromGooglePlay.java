/*
 * Fetches a store web page for this app's package on a new background thread, reads the whole body
 * into memory and pulls the published version out with a regular expression. The result goes to
 * the callback on that same background thread. On a match it calls getVersionSuccess; on no match
 * or any exception it calls getVersionFailed with a message. Callers that update views have to
 * switch to the main thread themselves.
 */
package com.braravex.iot.utils;

import com.braravex.iot.Interfaces.VersionCheckCallBack;
import com.braravex.iot.network.UrlConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从应用商店页面读取已发布的版本号。页面地址：UrlConstant.BaseUrl + "store/?id=<包名>"，
 * 版本号取自页面中的 itemprop="softwareVersion">版本号<
 */
public class VersionCheckFromGooglePlay {

    /**
     * Allows whitespace after the closing bracket and captures up to the next < or whitespace;
     * e.g. itemprop="softwareVersion">  1.12.16 < yields 1.12.16.
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");
    private final VersionCheckCallBack versionCheckCallBack;

    public VersionCheckFromGooglePlay(VersionCheckCallBack versionCheckCallBack) {
        this.versionCheckCallBack = versionCheckCallBack;
    }

    /**
     * 在子线程请求，结果在子线程回调
     */
    public void CheckCurrentVersion() {
        // The package name is read on the calling thread before the new thread starts, and needs
        // ContextUtils to hold a context.
        final String url = UrlConstant.BaseUrl + "store/?id=" + ContextUtils.getInstance().getContext().getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both setters take milliseconds, so RequestTimeOut is treated as seconds.
                    connection.setConnectTimeout(UrlConstant.RequestTimeOut * 1000);
                    connection.setReadTimeout(UrlConstant.RequestTimeOut * 1000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        // getInputStream throws for HTTP error statuses such as 404, which lands
                        // in the outer catch.
                        InputStream in = connection.getInputStream();
                        try {
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            // The nested finally blocks close the stream and then disconnect, even
                            // when reading throws.
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // The body is decoded as UTF-8 whatever charset the server declares.
                    Matcher matcher = VERSION.matcher(out.toString("UTF-8"));
                    if (matcher.find()) {
                        // Only the first match is reported.
                        versionCheckCallBack.getVersionSuccess(matcher.group(1));
                    } else {
                        versionCheckCallBack.getVersionFailed("version not found");
                    }
                } catch (Exception e) {
                    versionCheckCallBack.getVersionFailed(e.getMessage());
                }
            }
        }).start();
    }
}
