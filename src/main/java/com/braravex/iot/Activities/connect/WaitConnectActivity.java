/*
 * Runs the setup of a device that is reached through its own Wi-Fi hotspot, then binds that device
 * to the signed-in user in the cloud. onCreate reads the device's network name, password and ID
 * from the intent, and start hands those values to ApSendUtil. On Android 10 and later, start
 * first joins the hotspot through a ConnectivityManager request; on earlier versions it calls
 * startConfig directly. When the device replies through apReceiveSuccess, the phone switches back
 * to the named network, and an RxBus event then runs BindDevice. The HTTP callbacks either lead to
 * MainActivity after a short wait or open retry and error dialogs. currentStep records the stage
 * reached, so retry can resume from it, and one countdown bounds each wait.
 */
package com.braravex.iot.Activities.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.adddevice.AddDeviceTypeSelectActivity;
import com.braravex.iot.Interfaces.ApReceiceCallBack;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.beans.DeviceApInfoBean;
import com.braravex.iot.beans.device.DeviceBindBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.ApConnect.ApSendUtil;
import com.braravex.iot.utils.ApConnect.FindDevice;
import com.braravex.iot.utils.ApConnect.MulticastSend;
import com.braravex.iot.utils.ApConnect.WifiAdmin;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.WifiUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.ipp.chuser.common.DeviceErr;
import com.syvovio.ipp.chuser.devusr.DevUsrNetData;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitConnectActivity extends BaseActivity implements ApReceiceCallBack {


    @BindView(R.id.show_image)
    ImageView showImage;
    @BindView(R.id.step_text)
    TextView stepText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.notice_info)
    TextView noticeInfo;

    private Unbinder unbinder;
    private WifiManager mWifiMangaer;
    private WifiAdmin mWifiAdmin;
    /**
     * Network name taken from the intent's DeviceApInfoBean; it may arrive wrapped in double
     * quotes, which startConfig strips for logging only.
     */
    private String getSSID;
    private String password;
    private DeviceApInfoBean deviceApInfoBean;
    /**
     * Hotspot name prefix from the ParamTwo extra; start uses it as the SSID pattern when
     * requesting the device hotspot.
     */
    private String linkerSSID;
    private DevicePresenter devicePresenter;
    private ZLoadingDialog zLoadingDialog;
    private ConnectivityManager connManager;
    /**
     * Set only by handler message 3. timeOut reads it to choose between restarting from the first
     * screen and retrying in place, and apReceiveSuccess and message 3 skip their work once it is
     * true.
     */
    private boolean isReceiveApReturn;
    private String apReturnType;
    private String deviceSn;
    private String useMacAddress;
    private String deviceSnFromAp;

    private String linkerSoftWare;
    private String linkerHardWare;
    private boolean isStartCleanRelationShip;
    private FindDevice findDevice;
    private MulticastSend multicast;
    /**
     * Security mode handed to WifiAdmin.CreateWifiInfo in the pre-Android 10 reconnect path.
     */
    private int ApPwdMode = 2;
    /**
     * Counts automatic reconnects to the named network; retryConnect allows four before showing
     * the retry dialog, and a successful switch or a confirmed retry resets it to 0.
     */
    private int reTryCount = 0;
    /**
     * Becomes true once the phone is back on the named network. Both the polling thread and the
     * Android 10+ network callback test it before posting NormalWifiConnected, so binding starts
     * once per switch.
     */
    private boolean isConnectedNormalWifi;
    /**
     * Stage reached: 1 is the hotspot exchange, 2 is the network switch and 3 is binding, and
     * retry resumes from these three. 4 and 5 are set by the relationship-cleanup chain in
     * HttpRequestSuccess.
     */
    private int currentStep = 1;
    /**
     * Allows exactly one automatic repeat of BindDevice after an unrecognised failure; it is reset
     * only when binding returns code "1000".
     */
    private int retryBindCount = 0;
    /**
     * Seconds left before toMainActivity posts BindDeviceSuccess; it is reset to 15 on every call.
     */
    private int waitCount = 15;
    private ApSendUtil apSendUtil;
    /**
     * The single outstanding network request. releaseNetwork unregisters it before any new request
     * is made, so at most one callback is live at a time.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * WPA2 passphrase used when start requests the device hotspot on Android 10 and later.
     */
    private String hotPassword = "YOUR_HOTSPOT_PASSWORD";

    /**
     * getIntentData must run before start, because start and startConfig read deviceApInfoBean,
     * linkerSSID, getSSID and deviceSn. The RxBus registration also comes before start, so events
     * posted by worker threads reach RxBusCallBack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_connect);
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        mWifiMangaer = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiAdmin = new WifiAdmin(this);
        setStatus(R.id.title);
        registRxBus();
        getIntentData();
        start();
        LogUtil.getInstance().e("ippEuropeLog", "waitConnectActivity创建");
    }

    /**
     * Requires the Param extra to hold a DeviceApInfoBean, because its getters are called
     * immediately. ParamTwo holds the hotspot prefix as a String.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        deviceApInfoBean = (DeviceApInfoBean) intent.getSerializableExtra(IntentUtil.getInStance().Param);
        linkerSSID = (String) intent.getSerializableExtra(IntentUtil.getInStance().ParamTwo);
        getSSID = deviceApInfoBean.getSsid();
        deviceSn = deviceApInfoBean.getDeviceId();
        password = deviceApInfoBean.getPassword();
    }

    private void showGif() {
        LoadImageUtil.getInstance().showGifImage(this, R.drawable.loading_gif, showImage);
    }


    /**
     * Every restart of the first stage comes through here, including retry's "sure" at step 1. It
     * resets currentStep to 1 and shows the non-cancelable loading dialog.
     */
    private void start() {
        LogUtil.getInstance().e("ippEuropeLog", "调用start方法");
        currentStep = 1;
        showCurrentDialog();
        connManager = (ConnectivityManager) ContextUtils.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            releaseNetwork();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // A fresh sender is built each time the hotspot comes up. Because apSendUtil
                    // is then non-null, startConfig reuses this instance instead of creating an
                    // unbound one.
                    apSendUtil = new ApSendUtil(deviceApInfoBean.getSsid(), deviceApInfoBean.getPassword());
                    DatagramSocket datagramSocketInstance = apSendUtil.getDatagramSocketInstance();
                    try {
                        // Binding the socket makes its datagrams leave over the hotspot network,
                        // not the default route. If binding throws, the error is only printed and
                        // configuration still starts.
                        network.bindSocket(datagramSocketInstance);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    startConfig();
                    // The request is kept, as releasing it drops the hotspot while packets are
                    // still sent; connectToNormalWifi releases it. The process-wide binding is
                    // cleared so later traffic uses the default network again.
                    connManager.bindProcessToNetwork(null);
                }

                @Override
                public void onUnavailable() {
                    // The system found no matching hotspot or the user declined the request, so
                    // this screen is closed. The system has released the request already.
                    networkCallback = null;
                    WaitConnectActivity.this.finish();
                }
            };
            // The last argument is not read by AndroidQWifiConnect; the hotspot is matched by
            // linkerSSID as a prefix together with hotPassword.
            AndroidQWifiConnect(linkerSSID, hotPassword, networkCallback, 1);
        } else {
            startConfig();
        }
    }


    /** Releases the network asked for last, if it is still held. */
    private void releaseNetwork() {
        // A callback that has already ended through onUnavailable set this field to null itself,
        // so it is not unregistered a second time.
        if (networkCallback != null) {
            connManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * The first parameter is used as an SSID prefix: with PATTERN_PREFIX, a value "Dev" matches an
     * access point named "Dev_01A2" but not "MyDev". The request stays registered until
     * releaseNetwork unregisters its callback, so the callback may fire again if the network
     * returns.
     */
    private void AndroidQWifiConnect(String deviceApInfoBean, String password, ConnectivityManager.NetworkCallback networkCallback, int isAP) {
        WifiNetworkSpecifier build = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(deviceApInfoBean, PatternMatcher.PATTERN_PREFIX))
                .setWpa2Passphrase(password)
                .build();


        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(build)
                .build();
        connManager.requestNetwork(request, networkCallback);
    }


    /**
     * Starts the device exchange on the current network binding, registers this activity for the
     * reply, and starts the countdown with 60. Pin and password come from the intent bean.
     */
    private void startConfig() {
        String startPin = deviceSn;
        String startPwd = password;
        Log.w("ippEuropeLog", "send data start--  pin is:" + startPin);
        String ssid = getSSID;
        // Example: getSSID "\"Home\"" has length 6 and starts and ends with a quote, so ssid
        // becomes "Home". A value of two characters or fewer is left as it is. The stripped value
        // only feeds the log line below.
        if (ssid != null && ssid.length() > 2) {
            String substring_head = ssid.substring(0, 1);
            String substring_end = getSSID.substring(getSSID.length() - 1, getSSID.length());
            if (substring_head.equals("\"") && substring_end.equals("\"")) {
                ssid = ssid.substring(1, getSSID.length() - 1);
            }
        }
        Log.w("", "ssid----------- " + ssid);
        LogUtil.getInstance().e("ippEuropeLog", "getSSID----------- " + getSSID + "-----deviceSn-----" + deviceSn);
        // Below Android 10 no sender exists yet, so one is built here with getSSID as read, quotes
        // included if present.
        if (apSendUtil == null) {
            apSendUtil = new ApSendUtil(getSSID, startPwd);
        }
        apSendUtil.setApReveiceCallBack(this);
        apSendUtil.startApConfig();
        startTimeCountDown(60);
    }

    /**
     * Returns the phone to the named network after the device has been configured. On Android 10
     * and later it releases the hotspot request and asks for the named network instead. On earlier
     * versions a worker thread rewrites the saved configuration and connects, and a failed attempt
     * feeds into retryConnect.
     */
    public void connectToNormalWifi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Releases the hotspot, or the home network asked for by an earlier try.
            releaseNetwork();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // Binding the whole process routes the following bind HTTP calls over this
                    // network.
                    connManager.bindProcessToNetwork(network);
                    // Event 7042 is handled in RxBusCallBack and starts BindDevice. It is posted
                    // only if the polling in checkWifiIsConnected has not posted it already.
                    if (!isConnectedNormalWifi) {
                        isConnectedNormalWifi = true;
                        RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.NormalWifiConnected, 1, "execute"));
                    }
                }

                @Override
                public void onUnavailable() {
                    // Joining the home network failed, and the system has released the request.
                    // The earlier setup screens are closed and the flow restarts from
                    // ConnectNoticeActivity.
                    networkCallback = null;
                    List<String> activityList = new ArrayList<>();
                    activityList.add(SwichWifiActivity.class.getSimpleName());
                    activityList.add(SelectWifiActivity.class.getSimpleName());
                    activityList.add(ConnectNoticeActivity.class.getSimpleName());
                    ActivitiesManager.getAppManager().finishActivities(activityList);
                    IntentUtil.getInStance().startIntent(mActivity, ConnectNoticeActivity.class);
                    finish();
                }
            };

            // The bean's SSID is used as a prefix pattern here too, so any network whose name
            // starts with it can satisfy the request.
            AndroidQWifiConnect(deviceApInfoBean.getSsid(), deviceApInfoBean.getPassword(), networkCallback, 2);

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        LogUtil.getInstance().e("ippEuropeLog", "开始切换wifi:" + deviceApInfoBean.getSsid());

                        // Runs removeInfo, CreateWifiInfo and connectWifiPassword for the same
                        // SSID in that order; enableNetWork receives the networkId of the
                        // configuration that was just created.
                        WifiUtil.getInstance().removeInfo(mWifiMangaer, deviceApInfoBean.getSsid());
                        mWifiAdmin.enableNetWork(mWifiAdmin.CreateWifiInfo(deviceApInfoBean.getSsid(), deviceApInfoBean.getPassword(), ApPwdMode).networkId);
                        boolean result = WifiUtil.getInstance().connectWifiPassword(mWifiMangaer, deviceApInfoBean.getSsid(), deviceApInfoBean.getPassword());
                        LogUtil.getInstance().e("ippEuropeLog", "切换wifi是否成功：" + result);
                        // On failure the thread waits 3 s and then hands over to retryConnect,
                        // unless the polling thread has meanwhile seen the named network.
                        if (!result) {
                            Thread.sleep(3000);
                            if (!isConnectedNormalWifi) {
                                retryConnect();
                            }

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    /**
     * Completes a retry loop: after 2 s it posts NeedReconnectWifiWaitActivity, and RxBusCallBack
     * answers that by calling connectToNormalWifi again.
     */
    private void reConnect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.NeedReconnectWifiWaitActivity, 1, "execute"));


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Example: reTryCount moves 0→1, 1→2, 2→3 and 3→4, each time starting a reconnect. The next
     * call finds it at 4, dismisses the loading dialog on the UI thread and opens the retry
     * dialog. Nothing happens once isConnectedNormalWifi is true.
     */
    private void retryConnect() {
        if (!isConnectedNormalWifi) {
            if (reTryCount < 4) {
                reTryCount = reTryCount + 1;
                LogUtil.getInstance().e("ippEuropeLog", "wifi无法联网，再次尝试连接wifi");
                reConnect();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissCurrentDialog();
                        LogUtil.getInstance().e("timeout", "重试次数达到，弹出dialog");
                        retry();
                    }
                });
            }
        }
    }

    /**
     * After 2 s it asks the presenter to delete every device under deviceSnFromAp. Success arrives
     * as CLEAN_ALL_DEVICE_OF_LINKER, which chains into cleanRelationShip.
     */
    private void deleteAllDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                devicePresenter.deleteAllDeviceOfLinker(deviceSnFromAp, WaitConnectActivity.this);
            }
        }).start();
    }

    /**
     * After 2 s it asks to clear the binding for deviceSnFromAp. Success arrives as
     * CleanBindRelationship, where code "1000" or "3008" leads to BindDevice. The token argument
     * is not read.
     */
    private void cleanRelationShip(String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                devicePresenter.cleanBindRelationShip(deviceSnFromAp, WaitConnectActivity.this);
                LogUtil.getInstance().e("ippEuropeLog", "开始清除绑定关系");
            }
        }).start();
    }

    /**
     * Builds the nested bind request and sends it. The device part carries deviceSn as both devid
     * and sn, plus the software and hardware versions, the MAC address and a fixed product id. The
     * user part carries the stored account token, and the system part carries the protocol version
     * and cloud key. The result returns through HttpRequestSuccess or HttpRequestFail under
     * BindDeviceNewInterface.
     */
    private void BindDevice(String deviceSn, String softWare, String hardWare, String macAdress) {
        com.braravex.iot.beans.device.DeviceBindBean DeviceBindBean = new DeviceBindBean();
        com.braravex.iot.beans.device.DeviceBindBean.SystemBean system = new DeviceBindBean.SystemBean();
        com.braravex.iot.beans.device.DeviceBindBean.RequestBean request = new DeviceBindBean.RequestBean();
        com.braravex.iot.beans.device.DeviceBindBean.RequestBean.DeviceBean device = new DeviceBindBean.RequestBean.DeviceBean();
        com.braravex.iot.beans.device.DeviceBindBean.RequestBean.UserBean user = new DeviceBindBean.RequestBean.UserBean();
        device.setDevid(deviceSn);
        device.setSwver(softWare);
        device.setSn(deviceSn);
        device.setHwver(hardWare);
        device.setMac(macAdress);
        LogUtil.getInstance().e("ippEuropeLog", "绑定参数:---deviceSn：" + deviceSn + "---softWare：" + softWare + "---hardWare：" + hardWare +
                "---macAdress：" + macAdress
        );
        device.setProductid("SLIFE_GW0001-7406593c56");
        user.setToken(UserAccountUtil.getInstance().getUserToken());
        request.setDevice(device);
        request.setUser(user);
        system.setIpp("3.0");
        system.setKey(UrlConstant.DeviceCloudKey);
        DeviceBindBean.setRequest(request);
        DeviceBindBean.setSystem(system);
        devicePresenter.bindDevice(DeviceBindBean, this);
    }

    /**
     * Both branches report the same error category to the server. If no device reply was recorded,
     * the flow goes back to the first setup screen; otherwise retry offers to resume from
     * currentStep.
     */
    @Override
    public void timeOut() {
        super.timeOut();
        LogUtil.getInstance().e("ippEuropeLog", "超时弹出dialog");

        if (!isReceiveApReturn) {
            String errorMsg = "绑定失败:" + deviceSnFromAp + "-未收到AP回复";
            LogUtil.getInstance().e("ippEuropeLog", errorMsg);
            devicePresenter.reportBindErrors(deviceSnFromAp, 4, errorMsg, this);
            retryToFirstStep();
        } else {
            String errorMsg = "绑定失败:" + deviceSnFromAp + "-等待超时";
            LogUtil.getInstance().e("ippEuropeLog", errorMsg);
            devicePresenter.reportBindErrors(deviceSnFromAp, 4, errorMsg, this);
            retry();
        }

    }

    /**
     * Stops multicast, device discovery and the hotspot sender, and clears the fields, so a later
     * start or startConfig builds a fresh ApSendUtil. "sure" closes the earlier setup screens and
     * reopens ConnectNoticeActivity; "cancel" stops WifiUtils auto-connect and closes this screen.
     */
    private void retryToFirstStep() {
        if (multicast != null) {
            multicast.MulticastThreadEnd();
        }
        multicast = null;
        if (findDevice != null) {
            findDevice.threadEnd();
        }
        findDevice = null;
        if (apSendUtil != null) {
            apSendUtil.stopSendAndReceive();
        }
        apSendUtil = null;


        // The toast and dialog are posted to the UI thread, so this method can be reached from
        // worker threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mActivity, getResources().getString(R.string.config_device_fail));
                dialogUtils.showConfirmDialog(getResources().getString(R.string.notice_dialog),
                        getResources().getString(R.string.config_fail_to_step_one), new DialogClickListener() {
                            @Override
                            public void sure() {
                                reTryCount = 0;
                                List<String> activityList = new ArrayList<String>();
                                activityList.add(SwichWifiActivity.class.getSimpleName());
                                activityList.add(SelectWifiActivity.class.getSimpleName());
                                activityList.add(ConnectNoticeActivity.class.getSimpleName());
                                ActivitiesManager.getAppManager().finishActivities(activityList);
                                IntentUtil.getInStance().startIntent(mActivity, ConnectNoticeActivity.class);
                                WaitConnectActivity.this.finish();

                            }

                            @Override
                            public void cancel() {
                                WifiUtils.withContext(mActivity).cancelAutoConnect();
                                WaitConnectActivity.this.finish();
                            }
                        });
            }
        });
    }

    /**
     * Uses the same teardown as retryToFirstStep. "sure" clears reTryCount and resumes by
     * currentStep: 1 reruns start, 2 reruns the network switch and 3 repeats BindDevice. At step 4
     * or 5 no branch matches, so "sure" only clears the counter.
     */
    private void retry() {
        if (multicast != null) {
            multicast.MulticastThreadEnd();
        }
        multicast = null;
        if (findDevice != null) {
            findDevice.threadEnd();
        }
        findDevice = null;
        if (apSendUtil != null) {
            apSendUtil.stopSendAndReceive();
        }
        apSendUtil = null;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mActivity, getResources().getString(R.string.config_device_fail));
                dialogUtils.showConfirmDialog(getResources().getString(R.string.notice_dialog),
                        getResources().getString(R.string.config_fail_try_again), new DialogClickListener() {
                            @Override
                            public void sure() {
                                reTryCount = 0;
                                if (currentStep == 1) {
                                    LogUtil.getInstance().e("ippEuropeLog", "从第一步开始重试");
                                    WaitConnectActivity.this.start();
                                } else if (currentStep == 2) {
                                    showCurrentDialog();
                                    connectToNormalWifi();
                                    LogUtil.getInstance().e("ippEuropeLog", "从连接正常wifi开始重试");
                                } else if (currentStep == 3) {
                                    showCurrentDialog();
                                    BindDevice(deviceSnFromAp, linkerSoftWare, linkerHardWare, useMacAddress);
                                    LogUtil.getInstance().e("ippEuropeLog", "从绑定设备绑定关系开始重试");
                                }
                            }

                            @Override
                            public void cancel() {
                                WifiUtils.withContext(mActivity).cancelAutoConnect();
                                WaitConnectActivity.this.finish();
                            }
                        });
            }
        });
    }

    @OnClick({R.id.back_area, R.id.left_text})
    public void onViewClicked(View view) {
        // left_text is also bound to this handler, but only back_area closes the screen.
        if (view.getId() == R.id.back_area) {
            finish();
        }
    }


    /**
     * Handles the three cloud replies of this flow. Device deletion leads to relationship cleanup.
     * Cleanup with code "1000" or "3008" leads to binding, and any other code shows a toast.
     * Binding stops the countdown, and only code "1000" continues to toMainActivity.
     */
    @Override
    public void HttpRequestSuccess(int eventId, Object entity) {
        super.HttpRequestSuccess(eventId, entity);
        switch (eventId) {
            case EventIdConstant.DeviceEvent.CleanBindRelationship:
                try {
                    JSONObject jsonObject = new JSONObject(entity.toString());
                    // A reply without "code" throws JSONException from get and ends in the catch
                    // below with the same failure toast.
                    if (!TextUtils.isEmpty(jsonObject.get("code").toString()) &&
                            (TextUtils.equals(jsonObject.get("code").toString(), "1000") ||
                                    TextUtils.equals(jsonObject.get("code").toString(), "3008"))) {
                        LogUtil.getInstance().e("ippEuropeLog", "清除绑定关系成功，开始绑定");

                        BindDevice(deviceSnFromAp, linkerSoftWare, linkerHardWare, useMacAddress);
                        currentStep = 5;
                    } else {
                        dismissCurrentDialog();
                        Toast.makeText(this, R.string.clean_relationship_failed, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissCurrentDialog();
                    Toast.makeText(this, R.string.clean_relationship_failed, Toast.LENGTH_SHORT).show();
                }

                break;

            case EventIdConstant.CLEAN_ALL_DEVICE_OF_LINKER:
                LogUtil.getInstance().e("ippEuropeLog", "清除成功，准备开始清除绑定关系");
                cleanRelationShip("");
                currentStep = 4;
                break;
            case EventIdConstant.BindDeviceNewInterface:
                try {
                    JSONObject jsonObject = new JSONObject(entity.toString());
                    String code = jsonObject.get("code").toString();
                    LogUtil.getInstance().e("ippEuropeLog", "绑定返回 code:" + code);
                    // The countdown stops for any parsed reply code, before the success check.
                    stopTimeCountDown();
                    if (TextUtils.equals(code, "1000")) {
                        retryBindCount = 0;
                        LogUtil.getInstance().e("ippEuropeLog", "绑定成功");
                        toMainActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * "sure" finishes the three earlier setup screens, replaces this screen with
     * ConnectNoticeActivity and then finishes this one. "cancel" does nothing.
     */
    private void showBindErrorDialog(String error) {
        LogUtil.getInstance().e("调用绑定错误弹框");
        dialogUtils.showOnlyConfirmDialog(getResources().getString(R.string.title_error),
                error, false, new DialogClickListener() {
                    @Override
                    public void sure() {
                        List<String> activityList = new ArrayList<String>();
                        activityList.add(ConnectNoticeActivity.class.getSimpleName());
                        Log.e("activity", "activity Name:" + ConnectNoticeActivity.class.getSimpleName());
                        activityList.add(SelectWifiActivity.class.getSimpleName());
                        activityList.add(SwichWifiActivity.class.getSimpleName());
                        ActivitiesManager.getAppManager().finishActivities(activityList);
                        RxActivityUtils.skipActivity(mActivity, ConnectNoticeActivity.class);
                        WaitConnectActivity.this.finish();

                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * The countdown stops for every failure, but only BindDeviceNewInterface is handled. Exact
     * server message strings pick the dialog. The first unrecognised failure repeats BindDevice
     * once and keeps the loading dialog; a second one shows the generic bind error and reports it.
     */
    @Override
    public void HttpRequestFail(int eventId, String errorString) {
        super.HttpRequestFail(eventId, errorString);
        stopTimeCountDown();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (eventId) {
                    case EventIdConstant.BindDeviceNewInterface:
                        if (TextUtils.equals(errorString, "dev is already binded with other")) {
                            dismissCurrentDialog();
                            showBindErrorDialog(getResources().getString(R.string.linker_has_been_binded));
                            String errorMsg = "设备已经被别人绑定-" + deviceSnFromAp + "-" + errorString;
                            LogUtil.getInstance().e("ippEuropeLog", errorMsg);
                            devicePresenter.reportBindErrors(deviceSnFromAp, 4, errorMsg, WaitConnectActivity.this);
                        } else if (TextUtils.equals(errorString, "dev is already binded with oneself")) {
                            LogUtil.getInstance().e("ippEuropeLog", "该设备已经被自己绑定了");
                            dismissCurrentDialog();
                            showBindErrorDialog(getResources().getString(R.string.linker_has_been_binded_by_yourself));
                        } else if (TextUtils.equals(errorString, "product not exists")) {
                            dismissCurrentDialog();
                            showBindErrorDialog(getResources().getString(R.string.device_not_registed));
                            String errorMsg = "绑定失败-" + deviceSnFromAp + "-" + errorString;
                            LogUtil.getInstance().e("ippEuropeLog", errorMsg);
                            devicePresenter.reportBindErrors(deviceSnFromAp, 4, errorMsg, WaitConnectActivity.this);
                        } else if (retryBindCount == 0) {
                            retryBindCount = retryBindCount + 1;
                            BindDevice(deviceSnFromAp, linkerSoftWare, linkerHardWare, useMacAddress);
                        } else {
                            showBindErrorDialog(getResources().getString(R.string.bind_device_error));
                            String errorMsg = "绑定失败-" + deviceSnFromAp + "-" + errorString;
                            LogUtil.getInstance().e("ippEuropeLog", errorMsg);
                            devicePresenter.reportBindErrors(deviceSnFromAp, 4, errorMsg, WaitConnectActivity.this);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Event 7002 carries DevUsrNetData. A code equal to DeviceErr.SUCCESS.code leads to
     * toMainActivity; any other code stops the countdown, hides the loading dialog and opens the
     * retry dialog.
     */
    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent event) {
        super.getHttpSuccessCallBack(event);
        switch (event.getEvent()) {
            case 7002:
                DevUsrNetData data = (DevUsrNetData) event.getData();

                if (data.getCode().equals(DeviceErr.SUCCESS.code)) {
                    LogUtil.getInstance().e("ippEuropeLog", "绑定成功");
                    stopTimeCountDown();
                    toMainActivity();
                } else {
                    stopTimeCountDown();
                    dismissCurrentDialog();
                    retry();
                }
                break;
        }
    }

    /**
     * Delays leaving the flow. A worker thread sleeps 1 s per tick, so 15 decrements take about 15
     * s, and it posts BindDeviceSuccess once, when waitCount reaches 0. An interrupted sleep skips
     * that tick's decrement.
     */
    private void toMainActivity() {
        waitCount = 15;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (waitCount > 0) {
                    try {
                        Thread.sleep(1000);
                        waitCount--;
                        Log.e("count", "count:" + waitCount);
                        if (waitCount == 0) {
                            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.BindDeviceSuccess, 1, "execute"));

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the failure payload's text as a toast after hiding the loading dialog.
     */
    @Override
    public void getHttpFailCallBack(BridgeTaskEvent event) {
        super.getHttpFailCallBack(event);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissCurrentDialog();
                ToastUtils.show(mActivity, event.getData().toString());
            }
        });
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent event) {
        super.getHttpErrorCallBack(event);

    }

    /**
     * Records the device's reported serial number, versions, MAC address and reply type, and stops
     * the countdown. It does not set isReceiveApReturn, so a later reply can overwrite these
     * values.
     */
    @Override
    public void apReceiveSuccess(String msg, String sn, String softWare, String hardWare, String macAddress) {
        LogUtil.getInstance().e("ippEuropeLog", "接收到配网的消息");

        if (!isReceiveApReturn) {
            linkerSoftWare = softWare;
            linkerHardWare = hardWare;
            useMacAddress = macAddress;

            LogUtil.getInstance().e("ippEuropeLog", "deviceSn:" + sn);
            apReturnType = msg;
            deviceSnFromAp = sn;
            stopTimeCountDown();
            LogUtil.getInstance().e("ippEuropeLog", "配网完成，开始切换wifi");
            // Starts the switch to the home network and the polling that detects it. On Android 10
            // and later, the network callback in connectToNormalWifi can also post 7042; whichever
            // sees the home network first posts it.
            connectToNormalWifi();
            checkWifiIsConnected();
            currentStep = 2;
        }
    }

    /**
     * A failed exchange is not acted on here, so the countdown started in startConfig keeps
     * running.
     */
    @Override
    public void apReceiveFail() {

    }

    /**
     * Creates the dialog once and reuses it on later calls. Back presses and outside taps cannot
     * close it, so only dismissCurrentDialog hides it.
     */
    private void showCurrentDialog() {
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(this);
            zLoadingDialog.setCancelable(false);
            zLoadingDialog.setLoadingBuilder(Z_TYPE.ELASTIC_BALL);
            zLoadingDialog.setCanceledOnTouchOutside(false);
            zLoadingDialog.setLoadingColor(ContextCompat.getColor(this, R.color.color_23AA42));
        }
        zLoadingDialog.show();
    }

    private void dismissCurrentDialog() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
        }
    }

    /**
     * Stops device discovery, hides the dialog and stops the countdown before the base logout
     * runs.
     */
    @Override
    public void LogOut() {
        if (findDevice != null) {
            findDevice.threadEnd();
        }
        dismissCurrentDialog();
        stopTimeCountDown();
        super.LogOut();
    }


    /**
     * Polls every 500 ms until isConnectedNormalWifi is true. A connected Wi-Fi whose SSID does
     * not contain "ExampleGateway" counts as the named network: for example "\"MyHome\"" passes,
     * while any SSID containing that text keeps the loop polling. On a match it resets reTryCount,
     * stops the countdown and posts NormalWifiConnected after 1.5 s.
     */
    private void checkWifiIsConnected() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true && !isConnectedNormalWifi) {
                    if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                        WifiInfo connectionInfo = mWifiMangaer.getConnectionInfo();
                        if (connectionInfo != null) {
                            if (!connectionInfo.getSSID().contains("ExampleGateway") && !isConnectedNormalWifi) {
                                //表明刚好切换网络
                                isConnectedNormalWifi = true;
                                reTryCount = 0;
                                stopTimeCountDown();
                                try {
                                    Thread.sleep(1500);
                                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.NormalWifiConnected, 1, "execute"));

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                isConnectedNormalWifi = false;
                            }
                        }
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
     * NormalWifiConnected moves to step 3 and binds, and NeedReconnectWifiWaitActivity repeats the
     * network switch. BindDeviceSuccess opens MainActivity and then finishes the setup screens,
     * this one included; mBundle is not passed to the intent.
     */
    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        int request = msgEvent.getRequest();
        switch (request) {
            case RxBusEventId.BindDeviceSuccess:
                dismissCurrentDialog();
                Bundle mBundle = new Bundle();
                mBundle.putString("deviceId", deviceSnFromAp);
                mBundle.putString("deviceType", "Type_Linker");
                List<String> activityList = new ArrayList<>();
                activityList.add(SwichWifiActivity.class.getSimpleName());
                activityList.add(SelectWifiActivity.class.getSimpleName());
                activityList.add(ConnectNoticeActivity.class.getSimpleName());
                activityList.add(WaitConnectActivity.class.getSimpleName());
                activityList.add(AddDeviceTypeSelectActivity.class.getSimpleName());
                IntentUtil.getInStance().startIntent(this, MainActivity.class);
                ActivitiesManager.getAppManager().finishActivities(activityList);
                break;
            case RxBusEventId.NormalWifiConnected:
                currentStep = 3;
                LogUtil.getInstance().e("ippEuropeLog", "准备开始绑定网关");
                BindDevice(deviceSnFromAp, linkerSoftWare, linkerHardWare, useMacAddress);
                break;
            case RxBusEventId.NeedReconnectWifiWaitActivity:
                LogUtil.getInstance().e("ippEuropeLog", "重试联网");
                connectToNormalWifi();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops discovery, the dialog and the countdown, and releases the requested network and
        // the process binding, so none of them outlive the activity.
        super.onDestroy();
        if (findDevice != null) {
            findDevice.threadEnd();
        }
        dismissCurrentDialog();
        stopTimeCountDown();
        if (connManager != null) {
            releaseNetwork();
            connManager.bindProcessToNetwork(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Message 1 repeats BindDevice. Message 3 applies only the first time: it sets
     * isReceiveApReturn, stops multicast and discovery, and copies the device details from the
     * bundle keys "sn", "resetTag", "softVersion", "hardwareVersion" and "macAddress". Unlike
     * apReceiveSuccess, it does not start the network switch.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    BindDevice(deviceSnFromAp, linkerSoftWare, linkerHardWare, useMacAddress);
                    break;

                case 3:
                    LogUtil.getInstance().e("handler", "接收到handler消息 3");
                    if (!isReceiveApReturn) {
                        isReceiveApReturn = true;
                        if (multicast != null) {
                            multicast.MulticastThreadEnd();
                        }
                        multicast = null;
                        if (findDevice != null) {
                            findDevice.threadEnd();
                        }
                        findDevice = null;
                        Bundle bundle = msg.getData();
                        String sn = bundle.getString("sn");
                        String resetTag = bundle.getString("resetTag");
                        linkerSoftWare = bundle.getString("softVersion");
                        linkerHardWare = bundle.getString("hardwareVersion");
                        useMacAddress = bundle.getString("macAddress");
                        LogUtil.getInstance().e("ippEuropeLog", "deviceSn:" + sn);
                        apReturnType = resetTag;
                        deviceSnFromAp = sn;
                        stopTimeCountDown();
                        LogUtil.getInstance().e("ippEuropeLog", "配网完成，开始切换wifi");
                        currentStep = 2;

                        break;
                    }
            }
        }
    };

}
