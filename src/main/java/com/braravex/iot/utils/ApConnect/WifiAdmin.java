/*
 * Builds a WifiConfiguration for an open, WEP or WPA/WPA2 network, adds it to the system
 * WifiManager, and later enables it by network id. CreateWifiInfo has to run first, because
 * enableNetWork takes the networkId that it stores in the returned configuration.
 */
package com.braravex.iot.utils.ApConnect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * 创建并启用Wi-Fi配置
 */
public class WifiAdmin {

    private final WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 生成配置并加入系统，返回的配置带networkId
     *
     * @param type 1无密码，2 WEP，3 WPA/WPA2
     */
    public WifiConfiguration CreateWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes, e.g. ssid MyNet becomes
        // "MyNet".
        config.SSID = "\"" + ssid + "\"";
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == 3) {
            // The quotes mark the key as an ASCII passphrase rather than a hex key.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        // addNetwork returns -1 when the system rejects the configuration, and that value is
        // stored as is in networkId.
        config.networkId = mWifiManager.addNetwork(config);
        return config;
    }

    public boolean enableNetWork(int networkId) {
        return mWifiManager.enableNetwork(networkId, true);
    }
}
