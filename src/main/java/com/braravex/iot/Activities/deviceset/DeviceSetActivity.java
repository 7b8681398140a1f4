/*
 * Shows and edits the settings of one device. Extras from the launching intent fill the fields,
 * the product id picks one kind of device, and initSettingList turns that kind into the rows of a
 * RecyclerView. A tap is routed by the row's settingType when it has one, and otherwise by its
 * position; it then opens a dialog, a popup, another screen or a presenter call. Presenter results
 * come back through HttpRequestSuccess and HttpRequestFail, bus messages through RxBusCallBack,
 * and countdown expiry through timeOut, and these handlers rewrite rows in place by fixed index,
 * mostly 2 or 3. Lock rows are built only after the user count has been fetched in two chained
 * requests.
 */
package com.braravex.iot.Activities.deviceset;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.WebViewActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.DialogClickWithInputListenr;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.Interfaces.SensitivitySetCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceSettingAdapter;
import com.braravex.iot.Views.popwindows.SensitivitySetPop;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.DeviceSettingBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.beans.device.HubVersion;
import com.braravex.iot.beans.device.LockAppointUserBean;
import com.braravex.iot.beans.device.LockUserBeanFromServer;
import com.braravex.iot.beans.device.SmokeStatus;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.luck.picture.lib.tools.ScreenUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the device's identity and kind in fields that initData fills once, and later handlers read
 * them to choose the row, message or request that applies. The row list and its adapter are
 * created on the first initSettingList call and reused after that. Handlers that index into the
 * adapter's data therefore change the same beans that settingBeanList holds.
 */
public class DeviceSetActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.set_device_name)
    TextView setDeviceName;
    @BindView(R.id.set_items)
    RecyclerView setItems;
    @BindView(R.id.delete_device)
    TextView deleteDevice;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.left_text)
    TextView leftText;
    /**
     * Number of distinct users shown for lock kinds. It is reset and set from the lock user
     * response, then increased by the distinct appointment ids, so it is complete only after
     * GET_LOCK_OPPOINT_USER_INFO has been handled.
     */
    private int userCount;
    private String deviceId;//设备ID
    private String deviceNickName;//用户设置昵称
    private String deviceGroup;//设备组
    private String linkerId;//设备关联网关ID
    private String productId;
    private String deviceSn;
    private String deviceVersion;
    /**
     * Device kind flags, fixed in initData. isLock and isM1Lock exclude all the others. The rest
     * come from separate tests, and initSettingList checks them in the order linker, displacement,
     * infra, smoke, then the acousto-optic flag.
     */
    private boolean isLock, isLinker, isDisplacement, isSmoke, isInfra, isAcoustoOpticAlarm, isM1Lock;
    /**
     * Holds the localized level label, not the raw value, so the popup callback compares labels
     * with getSensitivityValue rather than numbers.
     */
    private String deviceSensitivity;//微动传感器灵敏度
    private DeviceSettingAdapter deviceSettingAdapter;
    private List<DeviceSettingBean> settingBeanList;
    /**
     * True while a smoke self-check is pending. It blocks a second tap on row 2 and tells timeOut
     * whether to report a self-check failure. A result message, a failed send or timeOut clears
     * it.
     */
    private boolean isClickSelefCheck;
    /**
     * Name typed in the rename dialog, kept until CHANGE_DEVICE_INFO succeeds and then copied into
     * row 0, the header and the RefreshDeviceName bus message.
     */
    private String newNickName;
    private DevicePresenter devicePresenter;
    /**
     * Entry found by pareseDisplacement in the cached device list. It stays null when the id is
     * absent, and it is handed to SensitivitySetting exactly as found.
     */
    private DeviceFromServerBaseBean.DevlistBean currentDeviceBean;
    private SmokeStatus smokeStatus;
    /**
     * Comes from the extras and is replaced by InfraRedPetFiltering bus messages; parsInfraLevel
     * knows the values 0, 1 and 2.
     */
    private int infraLevel;
    private boolean isNeedWait;
    /**
     * Set only after an update command has been sent successfully. From then on
     * showLinkerUpdateDialog refuses further requests for this screen instance.
     */
    private boolean isSendHubUpdateCommond;
    private boolean isShareDevice;//是否是共享设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_set);
        // Binding must happen before initData, which writes to setDeviceName, deleteDevice and the
        // RecyclerView.
        unbinder = ButterKnife.bind(this);
        // The presenter must exist before initData, because lock kinds issue their first request
        // from there.
        devicePresenter = new DevicePresenter();
        setStatus(R.id.allView);
        initData();
        //接受Rxbus
        registRxBus();
    }

    private void initData() {
        // The launcher has to pass a Bundle, because every extra is read from it without a null
        // check. A missing key yields null for strings, false for booleans and 0 for ints.
        Bundle bundle = getIntent().getExtras();
        deviceId = bundle.getString("deviceId");//设备ID
        deviceNickName = bundle.getString("deviceName");//用户设置昵称
        deviceGroup = bundle.getString("deviceGroup");//设备组
        linkerId = bundle.getString("linkerId");//设备关联网关ID
        productId = bundle.getString("productId");
        deviceSn = bundle.getString("deviceSn");
        deviceVersion = bundle.getString("deviceVersion");
        isShareDevice = bundle.getBoolean("isShareDevice");
        setDeviceName.setText(deviceNickName);
        // Lock kinds defer the row list. A loading dialog is shown, and the rows are built when
        // the user info answers arrive, or with 0 users if the first request fails.
        if (TextUtils.equals(productId, "SMH01_DBELL1-123jk892kk") || TextUtils.equals(productId, "SMH01_DBELL1-jdskla88l2")) {
            isLock = true;
            dialogUtils.showLoadingDialog();
            getLockUserInfo(false);
        } else if (TextUtils.equals(productId, "SMH01_M1_BASIC") || TextUtils.equals(productId, "SMH01_M1_PRO")) {
            isM1Lock = true;
            dialogUtils.showLoadingDialog();
            getLockUserInfo(false);
        } else {
            // Each test below compares productId with a different string, so at most one of these
            // flags is set.
            if (TextUtils.equals(productId, "SLIFE_GW0001-7406593c56") || TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
                isLinker = true;
            }
            if (TextUtils.equals(productId, "CHW01_SENSOR-jdksa23i23")) {//微动传感器灵敏度
                isDisplacement = true;
            }
            if (TextUtils.equals(productId, "SMH01_SALM01-cNzKbG2B9f")) {
                isSmoke = true;
                smokeStatus = (SmokeStatus) bundle.getSerializable("smokeStatus");
            }
            if (TextUtils.equals(productId, "SMH01_ALTOR1-ajY4L5BRgx")) {
                isInfra = true;
                infraLevel = bundle.getInt("infraLevel");
            }

            if (TextUtils.equals(productId, "")) {
                isAcoustoOpticAlarm = true;
            }

            // Non-lock kinds build their rows at once; the user count passed here is shown only by
            // lock kinds.
            initSettingList(0);
        }
        // Shared devices cannot be deleted from here, and initSettingList also makes their name
        // row inert.
        if (isShareDevice) {
            deleteDevice.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the presenter for the lock's users. The answer arrives as GET_LOCK_USER_INFO in
     * HttpRequestSuccess or HttpRequestFail, and isShow is passed through unchanged.
     */
    private void getLockUserInfo(boolean isShow) {
        String userId = UserAccountUtil.getInstance().getUserId();
        devicePresenter.getLockUserInfo(userId, deviceId, this, isShow);
    }

    /**
     * Second request of the user-count chain, issued once the user response has been handled. Its
     * GET_LOCK_OPPOINT_USER_INFO result adds the appointment ids, rebuilds the rows and closes the
     * loading dialog.
     */
    private void getAppointUserInfo() {
        String userId = UserAccountUtil.getInstance().getUserId();
        devicePresenter.getLockAppointUserInfo(userId, deviceId, this, false);
    }

    /**
     * Rebuilds settingBeanList from scratch for the current device kind. Row 0 is always the
     * nickname and row 1 is always the serial number. Calling it again, as the lock chain and the
     * failure path do, replaces all row state, including spinners and texts set by earlier events.
     */
    private void initSettingList(int deviceUserCount) {
        if (settingBeanList == null) {
            settingBeanList = new ArrayList<>();
        }
        settingBeanList.clear();
        DeviceSettingBean bean;
        bean = new DeviceSettingBean();
        bean.setSettingName(getResources().getString(R.string.device_nick_name));
        bean.setSettingInfo(deviceNickName);
        // On shared devices the name row shows no arrow and cannot be clicked; the click handler
        // also checks isShareDevice before it opens the rename dialog.
        if (isShareDevice) {
            bean.setClickAble(false);
            bean.setHideRightIcon(true);
        }
        settingBeanList.add(bean);
        if (isLock) {
            DeviceSettingBean bean2;
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);
            settingBeanList.add(bean);
            bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.device_user));
            // Counts above 1 use the plural text, and 0 and 1 use the singular one. For example, 3
            // gives "3 " plus device_user_description, and 0 gives "0 " plus
            // device_user_one_description.
            if (deviceUserCount > 1) {
                bean2.setSettingInfo(deviceUserCount + " " + getResources().getString(R.string.device_user_description));
            } else {
                bean2.setSettingInfo(deviceUserCount + " " + getResources().getString(R.string.device_user_one_description));
            }
            settingBeanList.add(bean2);

            // Row 3 has no settingType, so a tap on it reaches position case 3, which opens
            // DeviceUserSetting with isOtc "true".
            DeviceSettingBean bean3 = new DeviceSettingBean();
            bean3.setSettingName(getResources().getString(R.string.otc));
            settingBeanList.add(bean3);

            // The mute row, at index 4, is added for every lock product except
            // SMH01_DBELL1-123jk892kk.
            if (!TextUtils.equals(productId, "SMH01_DBELL1-123jk892kk")) {
                DeviceSettingBean bean4 = new DeviceSettingBean();
                bean4.setSettingName(getResources().getString(R.string.mute));
                bean4.setSettingInfo("");
                bean4.setMute(true);
                settingBeanList.add(bean4);
            }
        } else if (isM1Lock) {
            DeviceSettingBean bean2;
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);
            settingBeanList.add(bean);
            bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.device_user));
            if (deviceUserCount > 1) {
                bean2.setSettingInfo(deviceUserCount + " " + getResources().getString(R.string.device_user_description));
            } else {
                bean2.setSettingInfo(deviceUserCount + " " + getResources().getString(R.string.device_user_one_description));
            }
            settingBeanList.add(bean2);
            DeviceSettingBean bean3 = new DeviceSettingBean();
            // From here on every M1 row carries a settingType, so taps on rows 3 to 9 go to
            // dealNewSettingAction rather than to the position switch.
            bean3.setSettingName(getResources().getString(R.string.auto_unlock));
            bean3.setSettingType("auto_unlock");
            settingBeanList.add(bean3);
            DeviceSettingBean bean4 = new DeviceSettingBean();
            bean4.setSettingName(getResources().getString(R.string.auto_lock));
            bean4.setSettingType("auto_lock");
            bean4.setSettingInfo("");
            bean4.setMute(true);
            settingBeanList.add(bean4);

            DeviceSettingBean bean5 = new DeviceSettingBean();
            bean5.setSettingName(getResources().getString(R.string.lock_and_ready));
            bean5.setSettingType("lock_and_ready");
            bean5.setSettingInfo("");
            settingBeanList.add(bean5);

            DeviceSettingBean bean6 = new DeviceSettingBean();
            bean6.setSettingName(getResources().getString(R.string.timezone_calibration));
            bean6.setSettingType("timezone_calibration");
            bean6.setSettingInfo("");
            settingBeanList.add(bean6);

            DeviceSettingBean bean7 = new DeviceSettingBean();
            bean7.setSettingName(getResources().getString(R.string.lock_calibration));
            bean7.setSettingType("lock_calibration");
            bean7.setSettingInfo("");
            settingBeanList.add(bean7);

            DeviceSettingBean bean8 = new DeviceSettingBean();
            bean8.setSettingName(getResources().getString(R.string.associated_management));
            bean8.setSettingType("associated_management");
            bean8.setSettingInfo("");
            settingBeanList.add(bean8);

            DeviceSettingBean bean9 = new DeviceSettingBean();
            bean9.setSettingName(getResources().getString(R.string.gateway_bind));
            bean9.setSettingType("gateway_bind");
            bean9.setSettingInfo("");
            settingBeanList.add(bean9);

            DeviceSettingBean bean10 = new DeviceSettingBean();
            bean10.setSettingName(getResources().getString(R.string.frameware_update));
            bean10.setSettingType("frameware_update");
            bean10.setSettingInfo("");
            settingBeanList.add(bean10);
        } else if (isLinker) {
            DeviceSettingBean bean2 = null;
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);

            settingBeanList.add(bean);
            // The cached online version depends on the product. SLIFE_GW0001-7406593c56 uses
            // getHubVersion, while SLIFE_GW0001_EanbDKo7Re uses getHubMIFIVersion and also gets a
            // web view row.
            HubVersion hubVersion = null;
            if(TextUtils.equals(productId, "SLIFE_GW0001-7406593c56") ) {
                hubVersion = UserAccountUtil.getInstance().getHubVersion();
            }else if(TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")){//MiFi
                hubVersion = UserAccountUtil.getInstance().getHubMIFIVersion();
                bean2 = new DeviceSettingBean();
                bean2.setSettingName(getResources().getString(R.string.device_mifi_webview));
                bean2.setSettingInfo(getResources().getString(R.string.device_mifi_webview));
                bean2.setClickAble(true);
                bean2.setSettingType("MIFIwebview");
            }
            DeviceSettingBean bean3 = new DeviceSettingBean();
            bean3.setSettingName(getResources().getString(R.string.device_version));
            bean3.setSettingInfo(deviceVersion);
            bean.setHideRightIcon(true);

            // The version row, at index 2, gets a red point only when a cached online soft version
            // and a local deviceVersion both exist and compareOnlinVersionAndLocal returns true
            // for them. The click handler reads this flag to choose between the update dialog and
            // a version fetch.
            if(hubVersion != null && hubVersion.getT() != null && !TextUtils.isEmpty(hubVersion.getT().getSoftVersion()) && !TextUtils.isEmpty(deviceVersion)) {
                if (CommonUtil.compareOnlinVersionAndLocal(hubVersion.getT().getSoftVersion(), deviceVersion)) {
                    bean3.setNeedShowRedPoint(true);
                }
            }
            settingBeanList.add(bean3);
            // The web view row goes last, at index 3, and bean2 is non-null only for this product
            // id.
            if(TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
                settingBeanList.add(bean2);
            }
        } else if (isDisplacement) {

            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);

            settingBeanList.add(bean);

            DeviceSettingBean bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.device_sensitivity));
            bean2.setHideRightIcon(false);
            // Must run before setSettingInfo, because it fills deviceSensitivity and, when no
            // value is known, turns the row into an unclickable spinner.
            pareseDisplacement(bean2, deviceId);
            bean2.setSettingInfo(deviceSensitivity);

            settingBeanList.add(bean2);
        } else if (isInfra) {
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);

            settingBeanList.add(bean);

            DeviceSettingBean bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.infra_level));
            bean2.setHideRightIcon(true);
            // The infra level row only shows text. Bus messages change that text in place at index
            // 2.
            bean2.setSettingInfo(parsInfraLevel(infraLevel));

            settingBeanList.add(bean2);
        } else if (isSmoke) {

            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);

            settingBeanList.add(bean);

            DeviceSettingBean bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.smoke_self_inspection));
            bean2.setHideRightIcon(false);
            // Row 2 starts empty. A tap starts a self-check, and SmokeSelfCheckResult or a failure
            // later fills in the outcome.
            bean2.setSettingInfo("");

            settingBeanList.add(bean2);
        } else if(isAcoustoOpticAlarm) {
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);
            settingBeanList.add(bean);

            DeviceSettingBean bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.warning_time));
            bean2.setSettingInfo("40s");
            bean2.setHideRightIcon(true);
            settingBeanList.add(bean2);

            bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.equipment_linkage));
            bean2.setHideRightIcon(false);
            bean2.setSettingInfo("0");
            settingBeanList.add(bean2);

            bean2 = new DeviceSettingBean();
            bean2.setSettingName(getResources().getString(R.string.sos));
            bean2.setHideRightIcon(false);
            bean2.setSettingInfo("");
            bean2.setRightImgResource(R.drawable.switch_icon_close);
            settingBeanList.add(bean2);
        }else {
            bean = new DeviceSettingBean();
            bean.setSettingName(getResources().getString(R.string.device_sn));
            bean.setSettingInfo(deviceSn);
            bean.setHideRightIcon(true);
            settingBeanList.add(bean);
        }

        // The adapter, layout manager, divider and click listener are set up only on the first
        // call. Later calls hand the same list, refilled in place, back to the adapter.
        if (deviceSettingAdapter == null) {
            deviceSettingAdapter = new DeviceSettingAdapter(R.layout.adapter_device_set_item, settingBeanList);
            LinearLayoutManager manager
                    = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayout.VERTICAL);
            setItems.setLayoutManager(manager);
            setItems.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
            setItems.setAdapter(deviceSettingAdapter);
            deviceSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Typed rows go to dealNewSettingAction. Untyped rows are dispatched by
                    // position, so one position means different things for each device kind.
                    DeviceSettingBean bean = settingBeanList.get(position);
                    String settingType = bean.getSettingType();
                    if(!TextUtils.isEmpty(settingType)) {
                        dealNewSettingAction(settingType, bean);
                    }else {
                        switch (position) {
                            case 0:
                                if (!isShareDevice) {
                                    // Sends a one-entry list holding devid, nickname and
                                    // productid. The new name appears on screen only when
                                    // CHANGE_DEVICE_INFO succeeds; on failure a toast is shown and
                                    // the old name stays.
                                    dialogUtils.showInputDialog(getResources().getString(R.string.set_device_name), new DialogClickWithInputListenr() {
                                        @Override
                                        public void Sure(String inputInfo) {
                                            newNickName = inputInfo;
                                            List<Map<String, Object>> deviceList = new ArrayList<>();
                                            Map<String, Object> deviceInfo = new HashMap<>();
                                            deviceInfo.put("devid", deviceId);
                                            deviceInfo.put("nickname", inputInfo);
                                            deviceInfo.put("productid", productId);
                                            deviceList.add(deviceInfo);
                                            devicePresenter.setDeviceInfo(deviceList, DeviceSetActivity.this);
                                        }

                                        @Override
                                        public void Cancel() {

                                        }
                                    });
                                }
                                break;
                            case 2:
                                if (isDisplacement) {
                                    // The sensitivity row is clickable only once a value is known,
                                    // either from the cached state or from a DistanceSensorEvent.
                                    if (deviceSettingAdapter.getData().get(2).isClickAble()) {
                                        SensitivitySetPop sensitivitySetPop = new SensitivitySetPop(mActivity);
                                        sensitivitySetPop.setHeight(ScreenUtils.getScreenHeight(mActivity));
                                        sensitivitySetPop.setWidth(ScreenUtils.getScreenWidth(mActivity));
                                        sensitivitySetPop.showPopupWindow();
                                        sensitivitySetPop.setCallBack(new SensitivitySetCallBack() {
                                            @Override
                                            public void SensitivitySet(int state) {
                                                // Compares labels. If the chosen level maps to the
                                                // label already shown, the popup stays open and
                                                // nothing happens. Otherwise the popup closes and
                                                // SensitivitySetting receives the device bean and
                                                // the raw level.
                                                if (!TextUtils.equals(getSensitivityValue(state), deviceSensitivity)) {
                                                    sensitivitySetPop.dismiss();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("device", currentDeviceBean);
                                                    bundle.putString("isOtc", "false");
                                                    bundle.putInt("sensitivity", state);
                                                    bundle.putString("linkerId", linkerId);
                                                    bundle.putBoolean("isShareDevice", isShareDevice);
                                                    IntentUtil.getInStance().startIntent(mActivity, SensitivitySetting.class, bundle);
                                                }
                                            }
                                        });

                                    } else {
                                        showMsg(getResources().getString(R.string.not_has_sensitivity));
                                    }

                                } else {
                                    if (isLock) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("devid", deviceId);
                                        bundle.putString("linkerId", linkerId);
                                        bundle.putString("isOtc", "false");
                                        bundle.putString("productId", productId);
                                        bundle.putBoolean("isShareDevice", isShareDevice);
                                        IntentUtil.getInStance().startIntent(mActivity, DeviceUserSetting.class, bundle);
                                    }
                                    // M1 locks open the same user screen, but the bundle carries
                                    // the product id SMH01_DBELL1-123jk892kk instead of their own.
                                    if (isM1Lock) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("devid", deviceId);
                                        bundle.putString("linkerId", linkerId);
                                        bundle.putString("isOtc", "false");
                                        bundle.putString("productId", "SMH01_DBELL1-123jk892kk");
                                        bundle.putBoolean("isShareDevice", isShareDevice);
                                        IntentUtil.getInStance().startIntent(mActivity, DeviceUserSetting.class, bundle);
                                    }

                                    // The flag is set before the request, so repeated taps while
                                    // the countdown of 30 runs do nothing. Row 2 shows a spinner
                                    // until a result, a send failure or timeOut resets it.
                                    if (isSmoke && !isClickSelefCheck) {//自检
                                        isClickSelefCheck = true;
                                        startTimeCountDown(30);
                                        deviceSettingAdapter.getData().get(2).setRightImgResource(R.drawable.check_circle);
                                        deviceSettingAdapter.getData().get(2).setExecuteAnimation(true);
                                        deviceSettingAdapter.getData().get(2).setSettingInfo("");
                                        deviceSettingAdapter.notifyDataSetChanged();
                                        // Success needs no action here because the outcome arrives
                                        // later as SmokeSelfCheckResult. A failed send clears the
                                        // flag and posts SmokeSelfCheckCommondSendFail, which
                                        // RxBusCallBack turns into a failed row.
                                        devicePresenter.smokeOperate("selfcheckOn", deviceId, linkerId, new SendAddUserToLockCallBack() {
                                            @Override
                                            public void SendSuccess() {
                                            }

                                            @Override
                                            public void SendFail(String fail) {
                                                isClickSelefCheck = false;
                                                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.SmokeSelfCheckCommondSendFail, 1, "fail"));
                                            }
                                        });
                                    }
                                    // For hubs, row 2 is the version row, so this branch decides
                                    // what a tap on the version does.
                                    if (isLinker) {
                                        // a hub missing from the gateway list counts as online
                                        boolean isOnlion = true;
                                        List<GateWayBean> beanList = UserAccountUtil.getInstance().getGateWayBeanList();
                                        // The loop has no break, so if several entries carry this
                                        // id, the last one decides.
                                        for (int index = 0; index < beanList.size(); index++) {
                                            if (TextUtils.equals(beanList.get(index).getLinkerId(), deviceId)) {
                                                isOnlion = beanList.get(index).isOnlion();
                                            }
                                        }
                                        if (isOnlion) {
                                            // A red point means a newer cached version is known,
                                            // so the update dialog opens. Without one, a version
                                            // is fetched only when none is cached; a cached
                                            // version with no red point means no update.
                                            if (deviceSettingAdapter.getData().get(position).isNeedShowRedPoint()) {

                                                showLinkerUpdateDialog();
                                            } else {
                                                HubVersion cachedVersion = TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re") ? UserAccountUtil.getInstance().getHubMIFIVersion() : UserAccountUtil.getInstance().getHubVersion();
                                                if (cachedVersion == null) {
                                                    showLoadingDialog();
                                                    // The response arrives as GetHubVersion or
                                                    // GetHubMIFIVersion in HttpRequestSuccess, which
                                                    // closes this loading dialog.
                                                    devicePresenter.getHubDeviceVersion(DeviceSetActivity.this, productId);
                                                } else {
                                                    showMsg(getResources().getString(R.string.no_update_msg));
                                                }
                                            }
                                        } else {
                                            showMsg(getResources().getString(R.string.linker_offline));
                                        }

                                    }
                                }
                                break;
                            case 3:
                                // Hub path: row 3 spins while linkerSwitchServer runs. Both
                                // callbacks move to the UI thread to stop the spinner and show the
                                // result text, and the success callback also stops the countdown.
                                if (isLinker) {
                                    startTimeCountDown(30);
                                    deviceSettingAdapter.getData().get(3).setRightImgResource(R.drawable.check_circle);
                                    deviceSettingAdapter.getData().get(3).setExecuteAnimation(true);
                                    deviceSettingAdapter.getData().get(3).setSettingInfo("");
                                    deviceSettingAdapter.notifyDataSetChanged();
                                    devicePresenter.linkerSwitchServer(linkerId, new SendAddUserToLockCallBack() {
                                        @Override
                                        public void SendSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopTimeCountDown();
                                                    deviceSettingAdapter.getData().get(3).setRightImgResource(R.drawable.point_right);
                                                    deviceSettingAdapter.getData().get(3).setExecuteAnimation(false);
                                                    deviceSettingAdapter.getData().get(3).setSettingInfo("成功");
                                                    deviceSettingAdapter.notifyDataSetChanged();
                                                }
                                            });

                                        }

                                        @Override
                                        public void SendFail(String fail) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMsg("Mqtt 命令发送失败");
                                                    deviceSettingAdapter.getData().get(3).setRightImgResource(R.drawable.point_right);
                                                    deviceSettingAdapter.getData().get(3).setExecuteAnimation(false);
                                                    deviceSettingAdapter.getData().get(3).setSettingInfo("失败");
                                                    deviceSettingAdapter.notifyDataSetChanged();
                                                }
                                            });

                                        }
                                    });

                                } else {
                                    // Any other kind that taps an untyped row 3 opens the user
                                    // screen in OTC mode with its own product id.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("devid", deviceId);
                                    bundle.putString("isOtc", "true");
                                    bundle.putString("linkerId", linkerId);
                                    bundle.putString("productId", productId);
                                    bundle.putBoolean("isShareDevice", isShareDevice);
                                    IntentUtil.getInStance().startIntent(mActivity, DeviceUserSetting.class, bundle);
                                }
                                break;
                        }
                    }
                }
            });

        } else {
            deviceSettingAdapter.setNewData(settingBeanList);
        }
    }

    /**
     * Handles rows that carry a settingType. Only MIFIwebview has an action, which opens
     * WebViewActivity without extras; every other type falls into the empty default.
     */
    private void dealNewSettingAction(String type, DeviceSettingBean bean) {
        switch (type) {
            case "MIFIwebview":
                IntentUtil.getInStance().startIntent(mActivity, WebViewActivity.class);
                break;

            default:

                break;
        }
    }

    /**
     * Looks up the device by id in the cached device list, keeps it in currentDeviceBean,
     * serializes its state back to JSON and reads devsensitivity from it. A null list, an absent
     * device or an empty state all give an empty value, which showSensitivity turns into an
     * unclickable spinner row.
     */
    private void pareseDisplacement(DeviceSettingBean bean2, String id) {
        List<DeviceFromServerBaseBean.DevlistBean> list = UserAccountUtil.getInstance().getDevlistBeans();
        String state = "";
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                if (TextUtils.equals(id, list.get(index).getDevid())) {
                    state = GsonUtil.getInstance().ToJsonString(list.get(index).getState());
                    currentDeviceBean = list.get(index);
                    break;
                }
            }
        }
        try {
            if (TextUtils.isEmpty(state)) {
                showSensitivity(bean2, "");
            } else {
                JSONObject object = null;
                object = new JSONObject(state);
                // optString returns an empty string when the key is absent, which produces the
                // same spinner row as a missing device.
                showSensitivity(bean2, object.optString("devsensitivity"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus path: stores only the label in deviceSensitivity, and the caller updates row 2 itself.
     */
    private void onlyShowSensitivity(String sensitivity) {
        deviceSensitivity = CommonUtil.showSensitivity(sensitivity);
    }

    /**
     * Maps a numeric string to a level label by comparing its float value with the Constant
     * levels. An empty string, or a value that matches no level, leaves the label empty and locks
     * the row. Any non-empty input must parse as a float.
     */
    private void showSensitivity(DeviceSettingBean bean2, String sensitivity) {
        if (TextUtils.isEmpty(sensitivity)) {
            deviceSensitivity = "";
            hideRightIcon(bean2);
        } else {
            if (Float.valueOf(sensitivity) == Constant.sensitivityLow) {
                deviceSensitivity = getResources().getString(R.string.low_level);
            } else if (Float.valueOf(sensitivity) == Constant.sensitivityMiddle) {
                deviceSensitivity = getResources().getString(R.string.middle_level);
            } else if (Float.valueOf(sensitivity) == Constant.sensitivityHigh) {
                deviceSensitivity = getResources().getString(R.string.high_level);
            } else {
                deviceSensitivity = "";
                hideRightIcon(bean2);

            }
        }
    }

    /**
     * Turns a level picked in the popup into the label used for the comparison with
     * deviceSensitivity. Any int that matches no Constant level gets the middle label.
     */
    private String getSensitivityValue(int sensitivityValue) {
        String value = getResources().getString(R.string.middle_level);
        if (sensitivityValue == Constant.sensitivityHigh) {
            value = getResources().getString(R.string.high_level);
        } else if (sensitivityValue == Constant.sensitivityMiddle) {
            value = getResources().getString(R.string.middle_level);

        } else if (sensitivityValue == Constant.sensitivityLow) {
            value = getResources().getString(R.string.low_level);
        }
        return value;
    }

    /**
     * Shows check_circle with an animation as a busy marker, clears the text and blocks clicks.
     * The DistanceSensorEvent branch of RxBusCallBack undoes all four.
     */
    private void hideRightIcon(DeviceSettingBean bean2){
        if(bean2 != null) {
            bean2.setRightImgResource(R.drawable.check_circle);
            bean2.setExecuteAnimation(true);
            bean2.setSettingInfo("");
            //获取不到状态，不让其点击
            bean2.setClickAble(false);
        }
    }


    @OnClick(R.id.back_area)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.delete_device)
    public void onClicked() {
        // Hubs get their own confirm text. The delete result comes back as DeleteDeviceInterface
        // in HttpRequestSuccess or HttpRequestFail.
        String message = isLinker ? getResources().getString(R.string.delete_linker_notice) : getResources().getString(R.string.delete_other_device);
        dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), message, getResources().getString(R.string.delete_btn_name), new DialogClickListener() {
            @Override
            public void sure() {
                devicePresenter.deleteDevice(deviceId, DeviceSetActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void HttpRequestSuccess(int evenId, Object object) {
        super.HttpRequestSuccess(evenId, object);
        switch (evenId) {

            case EventIdConstant.GET_LOCK_USER_INFO:
                LogUtil.getInstance().e("tag", "获取到锁的用户信息：" + object.toString());
                // If the code is not the success code, userCount stays 0 and no rows are built
                // here, but getAppointUserInfo still runs afterwards and builds them.
                LockUserBeanFromServer lockUserBeanFromServer = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockUserBeanFromServer.class);
                userCount = 0;
                if (TextUtils.equals(lockUserBeanFromServer.getCode(), UrlConstant.requestSuccessCode)) {
                    List<String> userIdList = new ArrayList<>();
                    if (!(lockUserBeanFromServer.getResult() == null || lockUserBeanFromServer.getResult().size() <= 0)) {
                        for (int index = 0; index < lockUserBeanFromServer.getResult().size(); index++) {
                            // Users are told apart by the first two characters of datas. These are
                            // taken before the permission check, so every entry's datas needs at
                            // least two characters. For example, 01a, 01b and 02c give the ids 01
                            // and 02 and a count of 2.
                            String idString = lockUserBeanFromServer.getResult().get(index).getDatas().substring(0, 2);
                            //过滤掉预约id
                            if (lockUserBeanFromServer.getResult().get(index).getDevpermission() == 5) {
                                lockUserBeanFromServer.getResult().remove(index);
                                // Stepping the index back after a removal makes the loop visit the
                                // element that moved into this slot; without it, the entry after a
                                // removed one would be skipped.
                                index -= 1;
                            } else {
                                if (!userIdList.contains(idString)) {
                                    userIdList.add(idString);
                                }
                            }
                        }
                        userCount = userIdList.size();
                        initSettingList(userCount);
                    } else {
                        userCount = 0;
                        initSettingList(0);
                    }
                }
                // Runs on every response path, success or not, and its handler closes the loading
                // dialog shown in initData.
                getAppointUserInfo();
                break;
            // Event 40010 leaves the settings flow: it starts MainActivity and finishes both
            // DeviceDetailActivity and this screen.
            case 40010:
                IntentUtil.getInStance().startIntent(mActivity, MainActivity.class);
                ActivitiesManager.getAppManager().finishActivity(DeviceDetailActivity.class);
                finish();
                break;
            case EventIdConstant.CHANGE_DEVICE_INFO:
                LogUtil.getInstance().e("success", "set name success");
                // Row 0 is the nickname for every kind, so this index is valid whatever the device
                // is. RefreshDeviceName lets other screens show the new name.
                settingBeanList.get(0).setSettingInfo(newNickName);
                setDeviceName.setText(newNickName);
                deviceSettingAdapter.notifyDataSetChanged();
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.RefreshDeviceName, 1, newNickName));
                break;
            case EventIdConstant.GET_LOCK_OPPOINT_USER_INFO:
                LockAppointUserBean lockAppointUserBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockAppointUserBean.class);
                // Appointment ids are counted the same way, by distinct two-character prefixes of
                // datas, and added to userCount. For example, 3 users plus appointments 05x and
                // 05y give 4. The rows are rebuilt and the dialog closed even when the bean or its
                // list is null.
                if (lockAppointUserBean != null && lockAppointUserBean.getDoorAppoint() != null) {
                    List<String> appointUserIdList = new ArrayList<>();
                    for (LockAppointUserBean.DoorAppointBean doorAppointBean : lockAppointUserBean.getDoorAppoint()) {
                        String idString = doorAppointBean.getDatas().substring(0, 2);
                        if (appointUserIdList.size() == 0) {
                            appointUserIdList.add(idString);
                        } else {
                            if (!appointUserIdList.contains(idString)) {
                                appointUserIdList.add(idString);
                            }
                        }
                    }
                    userCount += appointUserIdList.size();
                }
                initSettingList(userCount);
                dismissDialog();
                break;
            case EventIdConstant.DeleteDeviceInterface:
                LogUtil.getInstance().e("delete", "删除设备成功");
                showMsg(getResources().getString(R.string.delete_device_success));
                // The device is already deleted on the server at this point. resetLinker is fired
                // with empty callbacks, so its outcome changes nothing that follows.
                devicePresenter.resetLinker(isLinker, productId, linkerId, deviceId, new SendAddUserToLockCallBack() {
                    @Override
                    public void SendSuccess() {
                    }

                    @Override
                    public void SendFail(String fail) {

                    }
                });
                if (isLock) {
                    // Only isLock kinds reach this call; M1 locks do not.
                    UserAccountUtil.getInstance().setFailUserId("", deviceId);
                }
                // Other screens learn of the deletion through DeleteDevice. MainActivity is then
                // started, and both the detail screen and this one are finished.
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.DeleteDevice, 1, "execute"));
                IntentUtil.getInStance().startIntent(this, MainActivity.class);
                List<String> activityList = new ArrayList<>();
                activityList.add(DeviceDetailActivity.class.getSimpleName());
                activityList.add(DeviceSetActivity.class.getSimpleName());
                ActivitiesManager.getAppManager().finishActivities(activityList);
                finish();
                break;
            case EventIdConstant.GetHubVersion:
            case EventIdConstant.GetHubMIFIVersion:
                dismissDialog();
                // An empty response only closes the dialog. The SLIFE_GW0001-7406593c56 body is
                // the HubVersion itself, while the MiFi body wraps it under "data"; a JSON error
                // there leaves hubVersion null, which ends in the no-update message.
                if(!TextUtils.isEmpty(object.toString())){
                    HubVersion hubVersion= null;
                    if( evenId == EventIdConstant.GetHubVersion) {
                        hubVersion = GsonUtil.getInstance().getGson().fromJson(object.toString(), HubVersion.class);
                    }else if(evenId == EventIdConstant.GetHubMIFIVersion){
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(object.toString());
                            hubVersion = GsonUtil.getInstance().getGson().fromJson(jsonObject.getJSONObject("data").toString(), HubVersion.class);
                        } catch (JSONException e) {

                        }

                    }
                    // The update dialog opens when compareOnlinVersionAndLocal returns true for
                    // the fetched soft version and deviceVersion; any other outcome shows the
                    // no-update message.
                    if (hubVersion != null && hubVersion.getT() != null && CommonUtil.compareOnlinVersionAndLocal(hubVersion.getT().getSoftVersion(), deviceVersion)) {
                        showLinkerUpdateDialog();
                    }else{

                        showMsg(getResources().getString(R.string.no_update_msg));
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void HttpRequestFail(final int evenId, final String message) {
        super.HttpRequestFail(evenId, message);
        // The work is posted to the UI thread because it touches dialogs, toasts and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                switch (evenId) {
                    // A failed user fetch still builds the lock rows showing 0 users, and the
                    // appointment request is not started.
                    case EventIdConstant.GET_LOCK_USER_INFO:
                        initSettingList(0);
                        ToastUtils.show(mActivity, message);
                        break;
                    case EventIdConstant.CHANGE_DEVICE_INFO:
                        ToastUtils.show(mActivity, getResources().getString(R.string.change_device_name_fail));
                        break;
                    case EventIdConstant.DeleteDeviceInterface:
                        ToastUtils.show(mActivity, getResources().getString(R.string.fail_to_delete_device));
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    public void onCancel() {
        super.onCancel();
        dismissDialog();
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent event) {
        super.getHttpSuccessCallBack(event);
        switch (event.getEvent()) {
            // Event 7032 only closes the loading dialog.
            case 7032:
                dismissDialog();
                break;
        }
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent event) {
        super.getHttpFailCallBack(event);
        LogUtil.getInstance().e("", "");
        // Any failure reported here posts bus event 105 and closes this screen.
        RxBusWc.getInstance().post(new MsgEvent<>(105, 1, "execute"));
        finish();
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent event) {
        super.getHttpErrorCallBack(event);
    }

    @Override
    public void RxBusCallBack(MsgEvent event) {
        // Device-specific messages are matched against deviceSn through getExtraInfo, so a message
        // for another device is ignored. UnbindSuccess, the lock user events and
        // SmokeSelfCheckCommondSendFail are not filtered this way. The size checks guard the fixed
        // index 2 used by the row updates.
        super.RxBusCallBack(event);
        LogUtil.getInstance().e("message", "锁详情页面接收到了消息:" + event.getRequest());
        if (event.getRequest() == RxBusEventId.UnbindSuccess) {
            LogUtil.getInstance().e("message", "接收到了解绑的消息");
            stopTimeCountDown();
            dismissDialog();
            RxActivityUtils.skipActivityAndFinish(mActivity, MainActivity.class);
        } else if (event.getRequest() == RxBusEventId.RefreshLockUserNumber || event.getRequest() == RxBusEventId.DeleteLockUserSuccess) {
            // A change to the lock's users elsewhere reruns the two-request chain, which rebuilds
            // every row.
            getLockUserInfo(false);
        } else if (event.getRequest() == RxBusEventId.DistanceSensorEvent) {
            //设备的灵敏度

            LogUtil.getInstance().e("message", "接收到灵敏度：" + event.getmMsg());
            if (TextUtils.equals(deviceSn, event.getExtraInfo())) {
                onlyShowSensitivity(event.getmMsg());
                // Unlocks the sensitivity row: the label, clickability, arrow icon and stopped
                // animation reverse what hideRightIcon set.
                if (deviceSettingAdapter != null && deviceSettingAdapter.getData() != null && deviceSettingAdapter.getData().size() > 2) {
                    deviceSettingAdapter.getData().get(2).setSettingInfo(deviceSensitivity);
                    deviceSettingAdapter.getData().get(2).setClickAble(true);
                    deviceSettingAdapter.getData().get(2).setRightImgResource(R.drawable.point_right);
                    deviceSettingAdapter.getData().get(2).setExecuteAnimation(false);
                    deviceSettingAdapter.notifyDataSetChanged();
                }
            }

        } else if (event.getRequest() == RxBusEventId.SmokeSelfCheckResult) {
            if (TextUtils.equals(deviceSn, event.getExtraInfo())) {
                isClickSelefCheck = false;
                stopTimeCountDown();
                dismissDialog();
                // The message must be an integer string. parsSelfCheck maps it to a label, and a
                // failure label also adds a toast asking for another check.
                String selfCheckStatus = parsSelfCheck(Integer.parseInt(event.getmMsg()));
                if (deviceSettingAdapter != null && deviceSettingAdapter.getData() != null && deviceSettingAdapter.getData().size() > 2) {
                    if (TextUtils.equals(selfCheckStatus, getResources().getString(R.string.smoke_check_fail))) {
                        showMsg(getResources().getString(R.string.smoke_check_fail_for_check));
                    }
                    deviceSettingAdapter.getData().get(2).setRightImgResource(R.drawable.point_right);
                    deviceSettingAdapter.getData().get(2).setSettingInfo(selfCheckStatus);
                    deviceSettingAdapter.getData().get(2).setExecuteAnimation(false);
                    deviceSettingAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.getRequest() == RxBusEventId.InfraRedPetFiltering) {
            if (TextUtils.equals(deviceSn, event.getExtraInfo())) {
                // The integer message replaces infraLevel, and only the text of row 2 changes.
                infraLevel = Integer.parseInt(event.getmMsg());
                String infraString = parsInfraLevel(infraLevel);
                if (deviceSettingAdapter != null && deviceSettingAdapter.getData() != null && deviceSettingAdapter.getData().size() > 2) {
                    deviceSettingAdapter.getData().get(2).setSettingInfo(infraString);
                    deviceSettingAdapter.notifyDataSetChanged();
                }
            }
        } else if(event.getRequest() == RxBusEventId.HubGotNewVersion){
            if (TextUtils.equals(deviceSn, event.getExtraInfo())) {
                if (deviceSettingAdapter != null && deviceSettingAdapter.getData() != null && deviceSettingAdapter.getData().size() > 2) {
                    // A new hub version clears the red point on the version row and shows the
                    // message as the version text.
                    deviceSettingAdapter.getData().get(2).setNeedShowRedPoint(false);
                    deviceSettingAdapter.getData().get(2).setSettingInfo(event.getmMsg());
                    deviceSettingAdapter.notifyDataSetChanged();
                }
            }
        } else if(event.getRequest() == RxBusEventId.SmokeSelfCheckCommondSendFail) {
            // Posted by a failed self-check send. It stops the countdown and marks row 2 as
            // failed; the pending flag was already cleared by the sender.
            dismissDialog();
            stopTimeCountDown();
            showMsg(getResources().getString(R.string.smoke_check_fail_for_timeout));
            if (deviceSettingAdapter != null && deviceSettingAdapter.getData() != null && deviceSettingAdapter.getData().size() > 2) {
                deviceSettingAdapter.getData().get(2).setRightImgResource(R.drawable.point_right);
                deviceSettingAdapter.getData().get(2).setExecuteAnimation(false);
                deviceSettingAdapter.getData().get(2).setSettingInfo(getResources().getString(R.string.smoke_check_fail));
                deviceSettingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps infraLevel 0, 1 or 2 to its label, and any other value gives an empty string. The
     * switch reads the field, and both callers pass that same field.
     */
    private String parsInfraLevel(int state) {
        String value = "";
        switch (infraLevel) {
            case 0:
                value = getResources().getString(R.string.infra_level0);
                break;
            case 1:
                value = getResources().getString(R.string.infra_level1);
                break;
            case 2:
                value = getResources().getString(R.string.infra_level2);
                break;
        }
        return value;
    }

    /**
     * States 0 to 3 map to checking, success, fail and special. Anything else, such as 7, reads as
     * success.
     */
    private String parsSelfCheck(int state) {
        String value = getResources().getString(R.string.smoke_check_success);
        switch (state) {
            case 0:
                value = getResources().getString(R.string.smoke_checking);
                break;
            case 1:
                value = getResources().getString(R.string.smoke_check_success);
                break;
            case 2:
                value = getResources().getString(R.string.smoke_check_fail);
                break;
            case 3:
                value = getResources().getString(R.string.smoke_special);
                break;
            default:
                value = getResources().getString(R.string.smoke_check_success);
                break;
        }
        return value;
    }

    @Override
    public void timeOut() {
        // Closes any dialog, then reports by device kind. A pending smoke self-check marks row 2
        // as failed and clears its flag, a smoke device with nothing pending shows control_fail, a
        // hub marks row 3 as failed, and every other kind shows the delete failure message.
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (isSmoke) {
                    if (isClickSelefCheck) {
                        showMsg(getResources().getString(R.string.smoke_check_fail_for_timeout));
                        isClickSelefCheck = false;
                        deviceSettingAdapter.getData().get(2).setRightImgResource(R.drawable.point_right);
                        deviceSettingAdapter.getData().get(2).setSettingInfo(getResources().getString(R.string.smoke_check_fail));
                        deviceSettingAdapter.getData().get(2).setExecuteAnimation(false);
                        deviceSettingAdapter.notifyDataSetChanged();
                    }else{
                        showMsg(getResources().getString(R.string.control_fail));
                    }
                }else if(isLinker) {
                    showMsg(getResources().getString(R.string.smoke_check_fail_for_timeout));
                    deviceSettingAdapter.getData().get(3).setRightImgResource(R.drawable.point_right);
                    deviceSettingAdapter.getData().get(3).setSettingInfo(getResources().getString(R.string.smoke_check_fail));
                    deviceSettingAdapter.getData().get(3).setExecuteAnimation(false);
                    deviceSettingAdapter.notifyDataSetChanged();
                }else {
                    showMsg(getResources().getString(R.string.delete_fail));
                }
            }
        });

    }

    private void showLinkerUpdateDialog() {
        // The guard holds only after a successful send. A failed send leaves it false, so the user
        // can try again.
        if (isSendHubUpdateCommond) {
            showMsg(getResources().getString(R.string.not_repeat));
            return;
        }
        dialogUtils.showConfirmDialog(getResources().getString(R.string.confirm_title), deviceNickName + getResources().getString(R.string.have_update_msg), new DialogClickListener() {
            @Override
            public void sure() {
                showMsg(getResources().getString(R.string.start_update_hub));
                // The command payload is the JSON form of a one-key map, method set to
                // linkerupdate, sent to deviceId.
                Map<String, Object> map = new HashMap<>();
                map.put("method", "linkerupdate");
                devicePresenter.sendMessageToLinker(GsonUtil.getInstance().ToJsonString(map), deviceId, new SendAddUserToLockCallBack() {
                    @Override
                    public void SendSuccess() {
                        // blocks repeated update commands
                        isSendHubUpdateCommond = true;

                    }

                    @Override
                    public void SendFail(String fail) {
                        isSendHubUpdateCommond = false;
                        // The flag is reset directly, and the toast is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMsg(getResources().getString(R.string.update_msg_send_fail));
                            }
                        });

                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings after the base class has run its own teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
