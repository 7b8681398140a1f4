// Stand-in for WifiUtils: scans through WifiManager and hands back the results; cancelAutoConnect drops a scan still waiting.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

public final class WifiUtils {
    private static BroadcastReceiver pending;
    private static Context pendingContext;
    private final Context context;
    private final WifiManager wifiManager;
    private ScanResultsListener scanListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        scanListener = listener;
        return this;
    }

    /** Results come when the system reports the scan; a refused scan hands back the last known results. */
    public void start() {
        cancelAutoConnect();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                cancelAutoConnect();
                scanListener.onScanResults(wifiManager.getScanResults());
            }
        };
        pending = receiver;
        pendingContext = context;
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            cancelAutoConnect();
            scanListener.onScanResults(wifiManager.getScanResults());
        }
    }

    public void cancelAutoConnect() {
        if (pending != null) {
            pendingContext.unregisterReceiver(pending);
            pending = null;
        }
    }
}
