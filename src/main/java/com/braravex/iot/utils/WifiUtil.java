/*
 * Lazily created singleton of Wi-Fi helpers. It offers a one-shot scan that reports results once,
 * and a check that the current Wi-Fi connection's SSID contains a given part. It also checks
 * whether location services are on, removes saved configurations by SSID, and joins a WPA/WPA2 or
 * open network by adding and enabling a configuration. Except for scanning, callers pass in the
 * system managers.
 */
package com.braravex.iot.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import java.util.List;

/**
 * Wi-Fi扫描、连接与状态
 */
public class WifiUtil {

    private static WifiUtil wifiUtil;

    public static WifiUtil getInstance() {
        if (wifiUtil == null) {
            wifiUtil = new WifiUtil();
        }
        return wifiUtil;
    }

    /**
     * 扫描附近的Wi-Fi，扫描结果广播到达后回调一次
     */
    public void startScanWifi(final ScanResultsListener scanResultsListener) {
        // The application context is used, so the receiver is not tied to the page that started
        // the scan.
        final Context context = ContextUtils.getInstance().getContext().getApplicationContext();
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The anonymous receiver unregisters itself on the first broadcast, so each call yields at
        // most one callback; if no broadcast arrives, it stays registered.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                // The broadcast extra that says whether results were updated is not read, so the
                // list passed on may come from an earlier scan.
                scanResultsListener.onScanResults(wifiManager.getScanResults());
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Registration happens before startScan so the result broadcast cannot be missed;
        // startScan's boolean result is not checked.
        wifiManager.startScan();
    }

    /**
     * 当前已连接Wi-Fi且SSID包含ssidPart
     */
    public boolean isWifiConnected(ConnectivityManager connectivityManager, WifiManager wifiManager, String ssidPart) {
        // A null NetworkInfo is treated as not connected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID returns the name in double quotes, so contains is used rather than equals; e.g.
        // ssidPart Gate matches "Gate_01".
        return wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().contains(ssidPart);
    }

    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 a single call covers all location modes; older versions count either the
            // GPS or the network provider as enabled.
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 删除已保存的该SSID的配置
     */
    public void removeInfo(WifiManager wifiManager, String ssid) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // getConfiguredNetworks can return null, e.g. while Wi-Fi is off, and then nothing is
        // removed.
        if (configurations == null) {
            return;
        }
        for (WifiConfiguration configuration : configurations) {
            // Saved SSIDs carry quotes, so the plain ssid is quoted before comparing, and every
            // matching entry is removed, not only the first.
            if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                wifiManager.removeNetwork(configuration.networkId);
            }
        }
    }

    public boolean connectWifiPassword(WifiManager wifiManager, String ssid, String password) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        // The password is quoted as an ASCII passphrase, and key management is WPA_PSK only, so
        // this method targets WPA/WPA2 personal networks.
        configuration.preSharedKey = "\"" + password + "\"";
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return connect(wifiManager, configuration);
    }

    public boolean connectWifiNoPassword(WifiManager wifiManager, String ssid) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return connect(wifiManager, configuration);
    }

    private boolean connect(WifiManager wifiManager, WifiConfiguration configuration) {
        int networkId = wifiManager.addNetwork(configuration);
        // The && chain stops at the first failure: -1 from addNetwork means rejected, and
        // enableNetwork with true also disables other networks. True means all three requests were
        // accepted, not that the link is already up.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }
}
