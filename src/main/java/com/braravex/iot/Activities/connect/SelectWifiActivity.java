/*
 * Lists nearby Wi-Fi networks so the user can pick one and enter its password, then passes the
 * device id, SSID and password to SwichWifiActivity. On the first resume it requests both location
 * permissions. Once all are granted it turns Wi-Fi on, shows a loading dialog, starts the base
 * countdown and scans. Scan results are filtered and merged into wifiInfoBeanList, which the
 * adapter displays and which the row-click and password callbacks change in place; wifiInfoBean
 * refers to the last row tapped. Either a scan result or timeOut closes the loading dialog.
 */
package com.braravex.iot.Activities.connect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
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
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.MorePermissionCallBack;
import com.braravex.iot.Interfaces.WifiListEditPassword;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.SelectWifiAdapter;
import com.braravex.iot.Views.dialog.ConnectWifiNotice;
import com.braravex.iot.beans.DeviceApInfoBean;
import com.braravex.iot.beans.WifiInfoBean;
import com.braravex.iot.utils.ApConnect.WifiAdmin;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PermissionUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.WifiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.notice_info)
    TextView noticeInfo;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.wifi_list)
    RecyclerView wifiList;
    @BindView(R.id.show_connect_notice)
    TextView showConnectNotice;
    private Unbinder unbinder;
    private WifiManager mWifiMangaer;
    private WifiAdmin mWifiAdmin;
    /**
     * Shared by the scan callbacks, the adapter and the click handlers; created on the first scan
     * result and only appended to, so networks from earlier scans stay listed.
     */
    private List<WifiInfoBean> wifiInfoBeanList;
    private SelectWifiAdapter selectWifiAdapter;
    /**
     * Last row tapped through item_is_selected; a second tap deselects it but the reference stays,
     * which is why next_step also checks isSelected.
     */
    private WifiInfoBean wifiInfoBean;
    /**
     * Param extra of the launching intent; may be null and is forwarded unchanged.
     */
    private String deviceId;
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private int ApPwdMode = 3;
    /**
     * Reset to 0 when all permissions are granted and raised by retry; the failure message is tied
     * to it reaching exactly 3.
     */
    private int retryCount = 0;
    private String SSIDStartName = "Acmehome";
    /**
     * Set to true again only after the app settings page has opened, so returning from settings
     * triggers a fresh permission check.
     */
    private boolean isNeedCheckPermission = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wifi);
        unbinder = ButterKnife.bind(this);
        // Prepares the permission helper before onResume calls requestPermissions through it.
        PermissionUtil.getInstance().initRxPermission(this);
        mWifiMangaer = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiAdmin = new WifiAdmin(this);
        getIntentData();
        initView();
    }

    private void initView() {
        setStatus(R.id.allView);
        // setFlags replaces every paint flag, which is why anti-aliasing is switched back on right
        // after.
        showConnectNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        showConnectNotice.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onResume() {
        super.onResume();
        //因为权限回调的时候会 执行onresume，所以这里用一个变量过滤
        if (isNeedCheckPermission) {
            // Cleared before requesting, so any resume caused by the permission dialog itself does
            // not request again.
            isNeedCheckPermission = false;
            checkPermissons(permissions);
        }
    }

    private void getIntentData() {
        deviceId = getIntent().getStringExtra(IntentUtil.getInStance().Param);
    }

    private void iniAdapter() {
        // Posted to the UI thread because it is called from scan callbacks and touches the
        // RecyclerView and adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call builds the layout manager, divider, row-click listener and
                // adapter around wifiInfoBeanList; later calls only hand the same list to
                // setNewData.
                if (selectWifiAdapter == null) {
                    selectWifiAdapter = new SelectWifiAdapter(mActivity, R.layout.adapter_select_wifi, wifiInfoBeanList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    wifiList.setLayoutManager(linearLayoutManager);
                    wifiList.addItemDecoration(new RxRecyclerViewDivider(0, 0, 10, 0));
                    // position indexes wifiInfoBeanList directly, because the adapter was built on
                    // that same list object.
                    wifiList.addOnItemTouchListener(new OnItemChildClickListener() {
                        @Override
                        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.show_hide_password:
                                    //点击箭头图标的时候，把它现在的状态反过来
                                    if (wifiInfoBeanList.get(position).isShowPassword()) {
                                        wifiInfoBeanList.get(position).setShowPassword(false);
                                    } else {
                                        wifiInfoBeanList.get(position).setShowPassword(true);
                                    }
                                    // The whole list is redrawn so the row whose flag changed
                                    // shows its new password visibility.
                                    adapter.notifyDataSetChanged();
                                    break;
                                case R.id.item_is_selected:
                                    //点击box_alpha 反馈，同时设置这是被选择的wifi
                                    if (wifiInfoBeanList.get(position).isSelected()) {
                                        wifiInfoBeanList.get(position).setSelected(false);
                                    } else {
                                        wifiInfoBeanList.get(position).setSelected(true);
                                    }
                                    //确保其他的item 永远都不会被选择
                                    resetList(wifiInfoBeanList, position);
                                    //记录当前选中状态的wifiinfo
                                    wifiInfoBean = wifiInfoBeanList.get(position);
                                    // Redraws every row so the row cleared by resetList also
                                    // updates; e.g. with row 1 selected, tapping row 3 selects 3
                                    // and clears 1, and tapping 3 again clears it while
                                    // wifiInfoBean still refers to it.
                                    adapter.notifyDataSetChanged();
                                    break;
                            }

                        }
                    });
                    wifiList.setAdapter(selectWifiAdapter);
                    // Only setPassword does anything: the adapter reports the typed text with its
                    // SSID, and the text is stored on the matching list item.
                    selectWifiAdapter.setEditPasswordListener(new WifiListEditPassword() {
                        @Override
                        public void showPassword() {

                        }

                        @Override
                        public void hidePassword() {

                        }

                        @Override
                        public void setPassword(String wifiId, String password) {
                            //先查询到当前所有的信息中有没有我需求的WiFiID
                            setCurrentPassword(wifiInfoBeanList, wifiId, password);
                        }
                    });
                } else {
                    // Reuses the existing adapter and only swaps in the list, so the listeners
                    // above are attached once.
                    selectWifiAdapter.setNewData(wifiInfoBeanList);
                }
            }
        });

    }

    /**
     * 更新当前信息中 输入的password
     */
    private void setCurrentPassword(List<WifiInfoBean> wifiInfoBeans, String wifiId, String password) {
        // Scan merges never add an SSID twice, so at most one item matches; an SSID not in the
        // list changes nothing.
        for (int i = 0; i < wifiInfoBeans.size(); i++) {
            if (TextUtils.equals(wifiInfoBeans.get(i).getSSID(), wifiId)) {
                wifiInfoBeans.get(i).setPASSWORD(password);
            }
        }
    }

    /**
     * 确保其他的item 永远都不会被选择
     */
    private void resetList(List<WifiInfoBean> wifiInfoBeans, int position) {
        // Clears every item other than position and leaves that item's flag as the caller just
        // toggled it, so at most one row is selected.
        for (int i = 0; i < wifiInfoBeans.size(); i++) {
            if (position != i) {
                wifiInfoBeans.get(i).setSelected(false);
            }
        }
    }

    /**
     * Requests the given permissions and reacts through the callback: a full grant starts the
     * scan, denied ones are requested again, and permanently denied ones lead to a settings
     * prompt.
     */
    private void checkPermissons(String[] permissions) {
        /**
         * 检查所有必须的权限，如果没有就申请
         */
        PermissionUtil.getInstance().requestPermissions(permissions, new MorePermissionCallBack() {
            /**
             * 都请求结束了，返回得到结果果，
             * grantFailPermissions ==0 说明权限全部拿到了，可以执行 下一步了
             */
            @Override
            public void grantFailPermissions(List<String> failPermissions) {
                if (failPermissions.size() == 0) {
                    // Order matters: Wi-Fi is enabled, the loading dialog and countdown start, and
                    // then the scan begins, whose result callback stops that countdown.
                    retryCount = 0;
                    if (!mWifiMangaer.isWifiEnabled()) {
                        mWifiMangaer.setWifiEnabled(true);
                    }
                    dialogUtils.showLoadingDialog();
                    startTimeCountDown();
                    //开启搜索wifi信号
                    scanWifi();
                } else {
                    //有不允许的权限，那就重新申请
                    String[] array = failPermissions.toArray(new String[failPermissions.size()]);
                    // Requests only the permissions still denied, and this same callback handles
                    // the new result.
                    checkPermissons(array);
                }
            }

            @Override
            public void grantComplete() {

            }

            @Override
            public void grantFailNotNotice(List<String> notNoticePermissions) {
                if (notNoticePermissions.size() != 0) {
                    //说明有权限被拒绝 去设置里面，弹出dialog 去提示用户
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice_dialog), getResources().getString(R.string.get_wifi_permission_fail), new DialogClickListener() {
                        @Override
                        public void sure() {
                            // Builds an intent for this app's details page in system settings,
                            // using a package: URI with the current package name.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            try {
                                startActivity(intent);
                                //跳到了设置界面，返回后可以再次check permission
                                isNeedCheckPermission = true;
                            } catch (Exception exception) {
                                // If the settings page cannot be opened, the exception is only
                                // logged and isNeedCheckPermission stays false, so returning here
                                // does not ask for permissions again.
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void cancel() {
                            // Declining the prompt closes the screen, since the list cannot be
                            // fetched without the permissions.
                            finish();
                        }
                    });
                }
            }
        });
    }

    private void scanWifi() {
        WifiUtil.getInstance().startScanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> list) {
                // Stops the countdown as soon as any result arrives, empty or not, so the scan
                // outcome rather than timeOut decides what is shown.
                stopTimeCountDown();
                // The list is created on the first result and kept afterwards, so later scans
                // merge into it.
                if (wifiInfoBeanList == null) {
                    wifiInfoBeanList = new ArrayList<>();
                }
                LogUtil.getInstance().e("ippEuropeLog", "搜索到的wifi的list长度:" + list.size());
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        //跳过空的和5G的SSID
                        if (!TextUtils.isEmpty(list.get(i).SSID) && !list.get(i).SSID.contains("5G") && !list.get(i).SSID.contains("5g")) {
                            WifiInfoBean wifiInfoBean = new WifiInfoBean();
                            Log.e("wifi", "wifiInfo:" + list.get(i).toString());
                            wifiInfoBean.setSSID(list.get(i).SSID);
                            wifiInfoBean.setSelected(false);
                            wifiInfoBean.setShowPassword(false);
                            // isAdd turns true when the SSID is already listed, so repeats are
                            // dropped both within one scan and across scans; e.g. two results
                            // named X give one item.
                            boolean isAdd = false;
                            if (wifiInfoBeanList.size() != 0) {
                                for (WifiInfoBean wifiinfo : wifiInfoBeanList) {
                                    if (TextUtils.equals(wifiInfoBean.getSSID(), wifiinfo.getSSID())) {
                                        isAdd = true;
                                        break;
                                    }
                                }
                            }
                            if (!isAdd) {
                                wifiInfoBeanList.add(wifiInfoBean);
                            }
                        }
                    }
                    iniAdapter();
                    dialogUtils.dismissLoadingDialog();
                } else {
                    // An empty result closes the loading dialog and shows the failure text, and no
                    // automatic rescan is started from here.
                    if (dialogUtils != null) {
                        dialogUtils.dismissLoadingDialog();
                        showMsg(getResources().getString(R.string.get_wifi_list_fail));
                    }
                }
            }
        });
    }

    /**
     * Uses the same filtering and merge as scanWifi, but on an empty result it waits two seconds,
     * starts scanWifi again and counts the attempt.
     */
    private void retry() {
        WifiUtil.getInstance().startScanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> list) {
                stopTimeCountDown();
                if (wifiInfoBeanList == null) {
                    wifiInfoBeanList = new ArrayList<>();
                }
                LogUtil.getInstance().e("ippEuropeLog", "重新搜索到的wifi的list长度:" + list.size());
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        //跳过空的和5G的SSID
                        if (!TextUtils.isEmpty(list.get(i).SSID) && !list.get(i).SSID.contains("5G") && !list.get(i).SSID.contains("5g")) {
                            WifiInfoBean wifiInfoBean = new WifiInfoBean();
                            wifiInfoBean.setSSID(list.get(i).SSID);
                            wifiInfoBean.setSelected(false);
                            wifiInfoBean.setShowPassword(false);
                            boolean isAdd = false;
                            if (wifiInfoBeanList.size() != 0) {
                                for (WifiInfoBean wifiinfo : wifiInfoBeanList) {
                                    if (TextUtils.equals(wifiInfoBean.getSSID(), wifiinfo.getSSID())) {
                                        isAdd = true;
                                        break;
                                    }
                                }
                            }
                            if (!isAdd) {
                                wifiInfoBeanList.add(wifiInfoBean);
                            }
                        }
                    }
                    iniAdapter();
                    dialogUtils.dismissLoadingDialog();
                } else {
                    try {
                        Thread.sleep(2000);
                        //自动重试，重新获取wifi list
                        scanWifi();
                        // The count is raised after the new scan has been started, and it is not
                        // reset here on success.
                        retryCount = retryCount + 1;
                        LogUtil.getInstance().e("scan", "扫描重试：" + retryCount);
                        // The message appears only when the count equals 3, e.g. on the third
                        // empty retry since permissions were granted; later empty retries pass
                        // without it.
                        if (retryCount == 3) {
                            // Posted to the UI thread because it touches the dialog and shows a
                            // message from inside a scan callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialogUtils != null) {
                                        dialogUtils.dismissLoadingDialog();
                                        showMsg(getResources().getString(R.string.get_wifi_list_fail));
                                    }
                                }
                            });

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void timeOut() {
        // Runs the base handling first, then on the UI thread closes the loading dialog if there
        // is one and toasts the same failure text used for an empty scan.
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                ToastUtils.show(mActivity, getResources().getString(R.string.get_wifi_list_fail));
            }
        });

    }

    @OnClick({R.id.back_area, R.id.next_step, R.id.show_connect_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.next_step:
                // Moves on only with a selected item that has a non-empty password; the order of
                // checks decides which toast appears, e.g. a deselected row shows unselected_wifi
                // even if a password was typed.
                if (wifiInfoBean != null) {
                    if (wifiInfoBean.isSelected()) {
                        if (TextUtils.isEmpty(wifiInfoBean.getPASSWORD())) {
                            ToastUtils.show(this, getResources().getString(R.string.uninput_password));
                        } else {
                            // Bundles the device id (possibly null), the chosen SSID and the typed
                            // password for SwichWifiActivity.
                            DeviceApInfoBean deviceApInfoBean = new DeviceApInfoBean();
                            deviceApInfoBean.setDeviceId(deviceId);
                            deviceApInfoBean.setPassword(wifiInfoBean.getPASSWORD());
                            deviceApInfoBean.setSsid(wifiInfoBean.getSSID());
                            IntentUtil.getInStance().startIntent(SelectWifiActivity.this, SwichWifiActivity.class, deviceApInfoBean);
                        }
                    } else {
                        ToastUtils.show(this, getResources().getString(R.string.unselected_wifi));
                    }
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.unselected_wifi));
                }
                break;
            case R.id.show_connect_notice:
                //弹出 温馨提示
                ConnectWifiNotice connectWifiNotice = new ConnectWifiNotice(this, R.style.custom_dialog2);
                connectWifiNotice.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate stopped before bind; unbinding releases the bound views
        // and click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
