/*
 * Lets the user pick a nearby device hotspot (any SSID containing "DeviceAp"), joins it, and then
 * opens WaitConnectActivity. onCreate asks for location permission. It then either treats an
 * existing hotspot connection as done, or scans and lists matching networks in a RecyclerView that
 * allows one selection. The next button connects to the chosen hotspot on worker threads, while a
 * 500 ms polling thread and the base class countdown watch for success or timeout. Those threads
 * report back by posting MsgEvent ids through RxBusWc, and RxBusCallBack turns each id into a
 * dialog change, a toast, an error report, a retry or the next screen.
 */
package com.braravex.iot.Activities.connect;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.MorePermissionCallBack;
import com.braravex.iot.Interfaces.WifiListEditPassword;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.SelectWifiAdapter;
import com.braravex.iot.beans.DeviceApInfoBean;
import com.braravex.iot.beans.WifiInfoBean;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.ApConnect.WifiAdmin;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PermissionUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.WifiUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

//只含有设备热点前缀的热点名
public class SwichWifiActivity extends BaseActivity {

    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.device_hotspot)
    RecyclerView deviceHotspot;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    private SelectWifiAdapter selectWifiAdapter;
    /**
     * Scanned device hotspots, created on the first scan result and never cleared, so later scans
     * only append SSIDs not already present.
     */
    private List<WifiInfoBean> wifiInfoBeanList;
    /**
     * Matched with contains(), not as a prefix, both when filtering scan results and when deciding
     * whether the current connection is a device hotspot.
     */
    private String SSIDStartName = "DeviceAp";
    /**
     * Passed unchanged to WifiAdmin.CreateWifiInfo for every hotspot, with or without a password.
     */
    private int ApPwdMode = 3;
    /**
     * Entry whose selection box was last tapped; it may have been deselected since, which is why
     * the next button checks isSelected() as well as null.
     */
    private WifiInfoBean wifiInfoBean;
    private DeviceApInfoBean deviceApInfoBean;
    private WifiManager mWifiMangaer;
    /**
     * Both location permissions are requested because Android withholds Wi-Fi scan results without
     * location access.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private WifiAdmin mWifiAdmin;
    private int waitConnectCount = 0;
    private volatile boolean isStartConnect;
    /**
     * Stops judgeIsNeedRegisterReceiver from registering the same receiver twice; the receiver
     * sets it back to true when it unregisters itself.
     */
    private boolean isNeedRegisterReceiver = true;
    /**
     * Counts failed connect attempts across worker threads; it is changed only inside synchronized
     * (SwichWifiActivity.this) and reset to 0 on success or after giving up.
     */
    private volatile int reconnectCount = 0;
    /**
     * Sent with every connection attempt whose capabilities mention WPA or PSK.
     */
    private String hotPassword = "YOUR_HOTSPOT_PASSWORD";
    /**
     * Loop guard for the polling thread in checkWifiIsConnected; the timeout event sets it to
     * false to end that loop.
     */
    private volatile boolean isNeedStartWait = true;
    /**
     * Set only by the connectivity receiver; while it is empty, iniAdapter creates the adapter
     * with isConnectDeviceWifi true.
     */
    private String deviceId;
    /**
     * Main success flag, written by the polling thread and the receiver; once true it ends the
     * poll loop and blocks further reConnect calls.
     */
    private volatile boolean isConnectedDevice;
    private DevicePresenter devicePresenter;
    @BindView(R.id.notice_info)
    TextView noticeInfo;
    @BindView(R.id.notice_area)
    LinearLayout noticeArea;
    private ConnectivityManager connManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switchwifi_layout);
        // Views must be bound before setStatus and before any later code touches the bound fields.
        ButterKnife.bind(this);
        setStatus(R.id.allView);
        PermissionUtil.getInstance().initRxPermission(this);
        mWifiMangaer = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiAdmin = new WifiAdmin(this);
        mWifiMangaer = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Shared by every isWifiConnected call and by the receiver's getNetworkInfo lookup.
        connManager = (ConnectivityManager) ContextUtils.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        devicePresenter = new DevicePresenter();
        // Registered before any work starts, so events posted by worker threads reach
        // RxBusCallBack.
        registRxBus();
        getIntentData();
        // Starts the flow; the scan callback or an RxBus event later dismisses the loading dialog
        // shown there.
        checkPermissons(permissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Later steps call setDeviceId on this bean without a null check, so the launching
            // intent is expected to carry it under IntentUtil's Param key.
            deviceApInfoBean = (DeviceApInfoBean) intent.getSerializableExtra(IntentUtil.getInStance().Param);
        }
    }

    //检查wifi权限
    private void checkPermissons(String[] requestPermissions) {
        // The dialog stays up through the permission request and scan, until ScanWifi's callback
        // or an RxBus handler dismisses it.
        dialogUtils.showLoadingDialog();
        LogUtil.getInstance().e("权限", "权限检测弹出dialog");
        PermissionUtil.getInstance().requestPermissions(requestPermissions, new MorePermissionCallBack() {
            @Override
            public void grantComplete() {
                LogUtil.getInstance().e("Permission", "grantComplete");
            }

            @Override
            public void grantFailPermissions(List<String> failPermissions) {
                LogUtil.getInstance().e("Permission", "grantFailPermissions");
                // An empty failure list means every requested permission was granted.
                if (failPermissions.size() == 0) { //wifi权限获取全部通过后去检测配网逻辑里的wifi连接状态
                    if (!WifiUtil.getInstance().isWifiConnected(connManager, mWifiMangaer, SSIDStartName)) { //判断wifi是否已经连接成功了
                        ScanWifi();
                    } else {
                        // wifiInfoBean is assigned only when a list item is tapped, so on this
                        // first pass it is normally null and the code scans even though a hotspot
                        // is already connected.
                        if (wifiInfoBean == null) {
                            //如果这里没有获得到SSID的数据，那么就去扫描附近的WIFI
                            ScanWifi();
                        } else {
                            if (TextUtils.isEmpty(wifiInfoBean.getSSID())) {
                                ScanWifi();
                            } else {
                                String SSID = wifiInfoBean.getSSID();
                                LogUtil.getInstance().e("ippEuropeLog", "获取到SSID:" + SSID);
                                // The chosen SSID becomes the device id, and 1.5 s later the
                                // AreadyConnected event opens WaitConnectActivity.
                                deviceApInfoBean.setDeviceId(SSID);
                                waitSomeTimeToNextActivity();
                            }
                        }
                    }
                } else {
                    // Requests again only the permissions that were refused, so the callback runs
                    // once more with a smaller list.
                    String[] strings = failPermissions.toArray(new String[failPermissions.size()]);
                    checkPermissons(strings);
                }
            }

            @Override
            public void grantFailNotNotice(List<String> notNoticePermissions) {
                LogUtil.getInstance().e("Permission", "grantFailNotNotice");
                // Reached for permissions refused with "don't ask again"; the app can no longer
                // show the system prompt, so the user is sent to the app's settings page instead,
                // and Cancel closes this screen.
                if (notNoticePermissions.size() != 0) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice_dialog),
                            getResources().getString(R.string.get_wifi_permission_fail),
                            new DialogClickListener() {
                                @Override
                                public void sure() {
                                    //跳转到设置界面去打开权限
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", SwichWifiActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    try {
                                        SwichWifiActivity.this.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void cancel() {
                                    SwichWifiActivity.this.finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers the connectivity receiver on the application context, at most once until the
     * receiver unregisters itself.
     */
    private void judgeIsNeedRegisterReceiver() {
        if (isNeedRegisterReceiver) {
            LogUtil.getInstance().e("ippEuropeLog", "开始注册广播");
            isNeedRegisterReceiver = false;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getApplicationContext().registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Waits 1500 ms on a plain thread, then posts AreadyConnectedDevieWifiSuccess, which
     * RxBusCallBack answers by opening WaitConnectActivity.
     */
    private void waitSomeTimeToNextActivity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AreadyConnectedDevieWifiSuccess, 1, "execute"));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Turns Wi-Fi on if needed, scans, and keeps only SSIDs containing SSIDStartName, each
     * starting unselected and with its password hidden.
     */
    private void ScanWifi() {
        if (!mWifiMangaer.isWifiEnabled()) {
            mWifiMangaer.setWifiEnabled(true);
        }
        WifiUtil.getInstance().startScanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> scanResults) {
                if (wifiInfoBeanList == null) {
                    wifiInfoBeanList = new ArrayList<>();
                }
                LogUtil.getInstance().e("ippEuropeLog", "搜索到的wifi的list长度:" + scanResults.size());
                if (scanResults != null && scanResults.size() > 0) {
                    for (int i = 0; i < scanResults.size(); i++) {
                        // Hidden networks report an empty SSID and are skipped.
                        if (!TextUtils.isEmpty(scanResults.get(i).SSID)) {
                            if (scanResults.get(i).SSID.contains(SSIDStartName)) {
                                WifiInfoBean scannedWifi = new WifiInfoBean();
                                scannedWifi.setSSID(scanResults.get(i).SSID);
                                scannedWifi.setSelected(false);
                                scannedWifi.setShowPassword(false);
                                scannedWifi.setCapabilities(scanResults.get(i).capabilities);
                                boolean isHave = false;
                                // Deduplicates by SSID. If one scan reports "DeviceAp_1" twice, it
                                // is added once, and the same happens on every later scan.
                                if (wifiInfoBeanList.size() != 0) {
                                    for (WifiInfoBean wifiInfoBean : wifiInfoBeanList) {
                                        if (TextUtils.equals(scannedWifi.getSSID(), wifiInfoBean.getSSID())) {
                                            isHave = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isHave) wifiInfoBeanList.add(scannedWifi);
                            }
                        }
                    }
                    // Only runs when the scan returned something; a scan with results but no
                    // matching SSID still refreshes the adapter, leaving an empty list and showing
                    // the notice area.
                    iniAdapter();
                }
                LogUtil.getInstance().e("log", "在SCAN_RESULTS_AVAILABLE_ACTION取消了dialog");
                // Closes the dialog opened in checkPermissons, whether or not anything matched.
                dialogUtils.dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.back_area, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.next_btn:
                if (wifiInfoBean == null) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.select_one_device));
                    return;
                }
                if (!wifiInfoBean.isSelected()) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.select_one_device));
                    return;
                }
                // Keeps a device id that is already set, and otherwise uses the selected SSID.
                if (TextUtils.isEmpty(deviceApInfoBean.getDeviceId())) {
                    String SSID = wifiInfoBean.getSSID();
                    deviceApInfoBean.setDeviceId(SSID);
                }
                // Already on a device hotspot: go straight on, with no connect attempt or
                // countdown.
                if (WifiUtil.getInstance().isWifiConnected(connManager, mWifiMangaer, SSIDStartName)) {
                    //如果当前已经连接到AP热点的情况就直接跳转到检测配网页面
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ConnectDevieWifiSuccess, 1, "execute"));
                    IntentUtil.getInStance().startIntent(mActivity, WaitConnectActivity.class, deviceApInfoBean);
                } else {
                    // On Android 10 (API 29) and later this screen does not connect itself; it
                    // hands the selected SSID to WaitConnectActivity as an extra argument.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //安卓10及以上直接跳转到等待连接页面并传入所选的SSID
                        RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ConnectDevieWifiSuccess, 1, "execute"));
                        IntentUtil.getInStance().startIntent(mActivity, WaitConnectActivity.class, deviceApInfoBean, wifiInfoBean.getSSID());
                    } else {
                        // Must be reset before the poll thread starts, or a true value left from
                        // an earlier run would end its loop at once.
                        isConnectedDevice = false;
                        // The poller starts before connect() so a connection made by any path is
                        // noticed.
                        checkWifiIsConnected();
                        dialogUtils.showLoadingDialog();
                        isStartConnect = true;
                        isNeedRegisterReceiver = false;
                        WifiUtil.getInstance().removeInfo(mWifiMangaer, wifiInfoBean.getSSID());
                        // Starts the base class countdown; when it expires, timeOut posts
                        // WaitConnectDeviceWifiTimeOut, which stops the poller and reports a bind
                        // error.
                        startTimeCountDown(60);
                        connect();
                    }

                }
                break;
        }
    }

    /**
     * Builds a configuration through WifiAdmin and enables it, then runs the blocking WifiUtil
     * connect call on a new thread so the UI thread is not held.
     */
    private void connect() {
        // Any capability string mentioning WPA or PSK takes the password path; everything else is
        // joined without a password.
        if (wifiInfoBean.getCapabilities().contains("WPA") || wifiInfoBean.getCapabilities().contains("WPA2") || wifiInfoBean.getCapabilities().contains("PSK")) {
            Log.e("wifi", "连接有密码的wifi");
            mWifiAdmin.enableNetWork(mWifiAdmin.CreateWifiInfo(wifiInfoBean.getSSID(), hotPassword, ApPwdMode).networkId);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean state = WifiUtil.getInstance().connectWifiPassword(mWifiMangaer, wifiInfoBean.getSSID(), hotPassword);
                    LogUtil.getInstance().e("ippEuropeLog", "connect state:" + state);
                    if (!state) {
                        LogUtil.getInstance().e("ippEuropeLog", "connect wifi fail,reconnecting");
                        // The lock keeps count and decision consistent when attempts overlap.
                        // Failures 1 to 5 each schedule a retry through reConnect, and the sixth
                        // sets reconnectCount to 6 > 5, resets it and posts ConnectWifiFail
                        // instead.
                        synchronized (SwichWifiActivity.this) {
                            reconnectCount++;
                            if (reconnectCount > 5) {
                                reconnectCount = 0;
                                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ConnectWifiFail, 1, "execute"));
                            } else {
                                // Skips the retry if the poller or receiver already saw the
                                // hotspot connected.
                                if (!isConnectedDevice) {
                                    reConnect();
                                }
                            }
                        }
                    }
                }
            }).start();
        } else {
            Log.e("wifi", "连接没密码的wifi");
            // Open hotspots get an empty password but otherwise follow the same retry rule as the
            // password branch.
            mWifiAdmin.enableNetWork(mWifiAdmin.CreateWifiInfo(wifiInfoBean.getSSID(), "", ApPwdMode).networkId);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean state = WifiUtil.getInstance().connectWifiNoPassword(mWifiMangaer, wifiInfoBean.getSSID());
                    if (!state) {
                        LogUtil.getInstance().e("ippEuropeLog", "connect wifi fail");
                        LogUtil.getInstance().e("ippEuropeLog", "connect wifi fail,reconnecting");
                        synchronized (SwichWifiActivity.this) {
                            reconnectCount++;
                            if (reconnectCount > 5) {
                                reconnectCount = 0;
                                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ConnectWifiFail, 1, "execute"));
                            } else {
                                if (!isConnectedDevice) {
                                    reConnect();
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    //开启一个线程每500毫秒检测一次是否已连接到设备热点
    private void checkWifiIsConnected() {
        // Re-enables polling in case an earlier timeout had switched it off.
        isNeedStartWait = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks every 500 ms until the hotspot is connected or isNeedStartWait is cleared
                // by the timeout handler.
                while (!isConnectedDevice) {
                    if (isNeedStartWait) {
                        if (WifiUtil.getInstance().isWifiConnected(connManager, mWifiMangaer, SSIDStartName)) {
                            isConnectedDevice = true;
                            // Stops the countdown so timeOut cannot fire after a successful
                            // connection.
                            stopTimeCountDown();
                            WifiInfo wifiInfo = mWifiMangaer.getConnectionInfo();
                            String SSID;
                            if (wifiInfo != null) {
                                SSID = wifiInfo.getSSID();
                                // WifiInfo.getSSID() returns UTF-8 names wrapped in double quotes,
                                // so this device id can differ from the scanned SSID text.
                                deviceApInfoBean.setDeviceId(SSID);
                            }
                            reconnectCount = 0;
                            isStartConnect = false;
                            // Posting from this thread leaves the dialog dismissal and the
                            // navigation to RxBusCallBack.
                            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AreadyConnectedDevieWifiSuccess, 1, "execute"));
                        }
                    } else {
                        break;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Waits 1500 ms, then posts NeedReconnectWifi, whose handler calls connect() again; this
     * spaces retries out instead of looping at once.
     */
    private void reConnect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.NeedReconnectWifi, 1, "execute"));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 监听网络连接变化的广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignored once a device connection has been recorded, so a later connectivity change
            // cannot trigger navigation twice.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !isConnectedDevice) {
                NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo.isConnected()) {
                    WifiInfo wifiInfo = mWifiMangaer.getConnectionInfo();
                    if (wifiInfo != null) {
                        String SSID = wifiInfo.getSSID();
                        // A Wi-Fi connection to any other network leaves isConnectedDevice false
                        // and the receiver registered.
                        if (SSID.contains(SSIDStartName)) {
                            if (dialogUtils != null) {
                                dialogUtils.dismissLoadingDialog();
                            }
                            reconnectCount = 0;
                            isConnectedDevice = true;
                            deviceId = SSID;
                            isStartConnect = false;
                            deviceApInfoBean.setDeviceId(deviceId);
                            LogUtil.getInstance().e("ippEuropeLog", "在广播中 检测到当前已经连接到了设备wifi 跳转到等待绑定页面");
                            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AreadyConnectedDevieWifiSuccess, 1, "execute"));
                            // Unregisters itself after success and sets the registration flag back
                            // so the receiver could be registered again.
                            if (mBroadcastReceiver != null) {
                                isNeedRegisterReceiver = true;
                                getApplicationContext().unregisterReceiver(mBroadcastReceiver);
                            }
                        }else{
                            isConnectedDevice=false;
                        }
                    }
                }
            }
        }
    };

    /**
     * Creates the adapter, layout manager, divider and click handling on the first call only;
     * later calls just swap in the list, since all are attached to the same RecyclerView.
     */
    private void iniAdapter() {
        if (selectWifiAdapter != null) {
            selectWifiAdapter.setNewData(wifiInfoBeanList);
        } else {
            selectWifiAdapter = new SelectWifiAdapter(this, R.layout.adapter_select_wifi, wifiInfoBeanList);
            // deviceId is filled only by the receiver, so a list built before that point gets
            // isConnectDeviceWifi true.
            if (TextUtils.isEmpty(deviceId)) {
                selectWifiAdapter.isConnectDeviceWifi = true;
            } else {
                selectWifiAdapter.isConnectDeviceWifi = false;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            deviceHotspot.setLayoutManager(layoutManager);
            //设置item的间距
            deviceHotspot.addItemDecoration(new RxRecyclerViewDivider(0, 0, 10, 0));
            deviceHotspot.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        //点击的是标记是否选中的项
                        case R.id.item_is_selected:
                            // Toggles the tapped entry, then clears every other entry, so at most
                            // one hotspot is selected at a time.
                            if (wifiInfoBeanList.get(position).isSelected()) {
                                wifiInfoBeanList.get(position).setSelected(false);
                            } else {
                                wifiInfoBeanList.get(position).setSelected(true);
                            }
                            resetList(wifiInfoBeanList, position);
                            // Assigned even when the tap deselected the entry; the next button
                            // rejects an unselected wifiInfoBean.
                            wifiInfoBean = wifiInfoBeanList.get(position);
                            adapter.notifyDataSetChanged();
                            break;
                        case R.id.show_hide_password:
                            if (wifiInfoBeanList.get(position).isShowPassword()) {
                                wifiInfoBeanList.get(position).setShowPassword(false);
                            } else {
                                wifiInfoBeanList.get(position).setShowPassword(true);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            deviceHotspot.setAdapter(selectWifiAdapter);
            selectWifiAdapter.setEditPasswordListener(new WifiListEditPassword() {
                @Override
                public void setPassword(String wifiSSID, String password) {
                }

                @Override
                public void showPassword() {
                }

                @Override
                public void hidePassword() {
                }
            });
        }
        // Shows the notice area when no device hotspot has been found, e.g. after a scan whose
        // SSIDs all lack SSIDStartName.
        if (wifiInfoBeanList.size() == 0) {
            noticeArea.setVisibility(View.VISIBLE);
        } else {
            noticeArea.setVisibility(View.GONE);
        }
    }

    /**
     * Clears selection on every index except nowItem and leaves nowItem as the caller set it.
     */
    private void resetList(List<WifiInfoBean> wifiInfos, int nowItem) {
        for (int i = 0; i < wifiInfos.size(); i++) {
            if (nowItem != i) {
                wifiInfos.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.WaitConnectDeviceWifiTimeOut, 1, "execute"));
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        // Central handler for the events posted by the worker threads and the timeout; each case
        // except NeedReconnectWifi first closes the loading dialog.
        switch (msgEvent.getRequest()) {
            case RxBusEventId.WaitConnectDeviceWifiTimeOut:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                // Ends the polling loop in checkWifiIsConnected.
                isNeedStartWait = false;
                ToastUtils.show(this, R.string.wait_connect_device_time_out);
                String reportDeviceId = deviceApInfoBean.getDeviceId();
                String msg = "连接设备AP失败-" + reportDeviceId;
                // Reports the failed hotspot connection with code 3 and a message that carries the
                // device id.
                devicePresenter.reportBindErrors(reportDeviceId, 3,msg,this);
                break;
            case RxBusEventId.ConnectDevieWifiSuccess:
                LogUtil.getInstance().e("ippEuropeLog", "接收到wifi切换成功的消息");
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                break;
            case RxBusEventId.AreadyConnectedDevieWifiSuccess:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                // Reached from every success path (existing connection, poller, receiver), so each
                // one ends on the same screen.
                IntentUtil.getInStance().startIntent(mActivity, WaitConnectActivity.class, deviceApInfoBean);
                break;
            case RxBusEventId.ConnectWifiFail:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                ToastUtils.show(this, R.string.wait_connect_device_time_out);
                break;
            // Second half of the retry loop: reConnect posts this id after its delay and connect()
            // makes the next attempt.
            case RxBusEventId.NeedReconnectWifi:
                connect();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
