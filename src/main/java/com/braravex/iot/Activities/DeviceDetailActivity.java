/*
 * Shows the detail screen for one smart-home device and adapts its layout to the product ID passed
 * in the launching intent. init reads the device identifiers and battery value from the intent
 * extras and configures the views for the product. It then asks DevicePresenter for the device's
 * message list and switch state. Server replies come back through HttpRequestSuccess, keyed by
 * event id, and live changes (name, battery, normally-open mode, smoke, infrared and sensor state)
 * arrive through RxBusCallBack. Fields such as clockOpenOrClose, power, smokeStatus, infraLevel
 * and isClickOff carry state between these callbacks, the click handlers and DeviceSetActivity.
 */
package com.braravex.iot.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceWarningAdapter;
import com.braravex.iot.beans.DeviceWarningInfoBean;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.LockSwitchStateBean;
import com.braravex.iot.beans.device.LockUserBeanFromServer;
import com.braravex.iot.beans.device.SensitivityUploadBean;
import com.braravex.iot.beans.device.SmokeStatus;
import com.braravex.iot.beans.msg.DeviceMessageFromServer;
import com.braravex.iot.beans.msg.WarningMessageFromServerBean;
import com.braravex.iot.beans.result.BaseResult;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers and fields used here without a local declaration, such as mActivity, dialogUtils,
 * setStatus, showMsg, queryLockUser, registRxBus and the countdown methods, come from BaseActivity
 * or its ancestors.
 */
public class DeviceDetailActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.warning_list)
    RecyclerView warningList;
    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.battery)
    TextView battery;
    @BindView(R.id.battery_icon)
    ImageView batteryIcon;
    @BindView(R.id.power_progress)
    ProgressBar powerProgress;
    @BindView(R.id.power_area)
    LinearLayout powerArea;
    @BindView(R.id.controlBtn)
    TextView controlBtn;
    @BindView(R.id.message_area)
    LinearLayout messageArea;
    @BindView(R.id.more_message)
    ImageView moreMessage;
    @BindView(R.id.normally_open_mode)
    TextView normallyOpenMode;
    @BindView(R.id.close_normally_mode_btn)
    TextView closeNormallyModeBtn;
    @BindView(R.id.normally_open_mode_area)
    FrameLayout normallyOpenModeArea;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.btn_lock)
    TextView btnLock;
    @BindView(R.id.btn_unlock)
    TextView btnUnlock;
    @BindView(R.id.m1_lock_function)
    LinearLayout m1LockFunction;
    @BindView(R.id.btn_lock_ready)
    TextView btnLockReady;
    @BindView(R.id.device_state)
    TextView deviceState;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy. The bound views must not
     * be touched after that.
     */
    public Unbinder unbinder;

    /**
     * The identifiers below are copied from the intent extras in init. They are passed to
     * presenter calls and forwarded to DeviceSetActivity, and deviceSn is the key most RxBus
     * branches use to ignore events for other devices.
     */
    public String currentDeviceId;
    public String productId;
    public String deviceName;
    public String linkerId;
    public String deviceSn;
    private DevicePresenter devicePresenter;
    private List<DeviceWarningInfoBean> deviceWarningInfoBeanList;
    private DeviceWarningAdapter deviceWarningAdapter;
    /**
     * Holds a percentage for the SMH01_DBELL1 and M1 products, taken from the extras or from lock
     * user info. For SMH01_ALTOR1-ajY4L5BRgx it is replaced by a level code that showPower maps to
     * a fixed percentage.
     */
    private int power;
    private boolean isNormalOpen = false;
    /**
     * The last switch code applied by dealSwitchState, where 1 means on and any other value is
     * treated as off. The control button toggles against it, and the smoke icons pick online or
     * offline from it.
     */
    private int clockOpenOrClose = 0;
    /**
     * While true, a successful event 40000 reply re-requests the switch state. RxBus event 109 and
     * MagneticSensorsEvent set it to false, and nothing in this class sets it back to true.
     */
    private boolean isNeedGetSwitchState = true;
    private boolean isShareDevice;
    /**
     * Set when the user starts a close-normal-open or smoke-mute request. The matching
     * confirmation event or timeOut clears it, so confirmations the user did not ask for show no
     * dialog change or toast.
     */
    private boolean isClickOff;
    /**
     * Cleared each time a new close-normal-open request is sent, so the first matching
     * confirmation for that request is accepted.
     */
    private boolean normalOpenControllSuccess;
    /**
     * The infrared level from status key "2" or from an InfraRedPetFiltering event. It is sent to
     * the settings screen only for SMH01_ALTOR1-ajY4L5BRgx.
     */
    private int infraLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_layout);
        // Binding must come before init, because init writes to the bound views straight away.
        // RxBus registration comes after init, so callbacks find the presenter and lists already
        // created.
        unbinder = ButterKnife.bind(this);
        init();
        registRxBus();
    }

    private void init() {
        setStatus(R.id.title);
        leftText.setText(getResources().getString(R.string.back));
        devicePresenter = new DevicePresenter();
        deviceWarningInfoBeanList = new ArrayList<>();
        powerProgress.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_23AA42));
        // Requires the launching intent to carry extras, since every lookup below goes through
        // this bundle. A missing "battery" key reads as 0.
        Bundle bundle = getIntent().getExtras();
        currentDeviceId = bundle.getString("deviceId");
        productId = bundle.getString("productId");
        deviceName = bundle.getString("deviceName");
        linkerId = bundle.getString("linkerId");
        deviceSn = bundle.getString("deviceSn");
        power = bundle.getInt("battery");
        isShareDevice = bundle.getBoolean("isShareDevice");
        middleTitle.setText(deviceName);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.right_set_icon);

        // For the two SMH01_DBELL1 products the percentage battery and the normally-open area are
        // shown. A power of 0, for example when the extra was absent, is treated as unknown, so
        // the lock user info is fetched and its GET_LOCK_USER_INFO reply overwrites power and sets
        // the normally-open text.
        if (TextUtils.equals(productId, "SMH01_DBELL1-123jk892kk") || TextUtils.equals(productId, "SMH01_DBELL1-jdskla88l2")) {
            //门
            //需要显示电量
           powerProgress.setProgress(power);
           battery.setText(power + "%");
            powerArea.setVisibility(View.VISIBLE);
            normallyOpenModeArea.setVisibility(View.VISIBLE);
            if (power == 0) {
                devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), currentDeviceId, this);
            }
            queryLockUser(deviceSn, linkerId, devicePresenter);
        } else if (TextUtils.equals(productId, "SMH01_M1_BASIC") || TextUtils.equals(productId, "SMH01_M1_PRO")) {
            //m1
            powerProgress.setProgress(power);
            battery.setText(power + "%");
            powerArea.setVisibility(View.VISIBLE);
            normallyOpenModeArea.setVisibility(View.VISIBLE);
            // Same handling as the SMH01_DBELL1 branch, plus the extra row of lock, unlock and
            // ready buttons that only M1 products show.
            m1LockFunction.setVisibility(View.VISIBLE);
            btnLock.setVisibility(View.VISIBLE);
            btnUnlock.setVisibility(View.VISIBLE);
            btnLockReady.setVisibility(View.VISIBLE);
            if (power == 0) {
                devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), currentDeviceId, this);
            }
            queryLockUser(deviceSn, linkerId, devicePresenter);

        } else if (TextUtils.equals(productId, "CHW01_SENSOR-jdksa23i23")) {
            // CHW01_SENSOR-jdksa23i23  alarm
            powerArea.setVisibility(View.GONE);
            // The sensor product has no battery display. Its sensitivity text comes from the
            // cached device list in UserAccountUtil, not from a new request.
            normallyOpenModeArea.setVisibility(View.VISIBLE);
            List<DeviceFromServerBaseBean.DevlistBean> devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
            // If the cached list is null or empty, the sensitivity text is left as the layout
            // defines it.
            if (devlistBeans != null && devlistBeans.size() > 0) {
                String status = "";
                for (int i = 0; i < devlistBeans.size(); i++) {
                    // Matches on devid and stops at the first hit. If no entry matches, status
                    // stays empty and the text below is cleared.
                    if (TextUtils.equals(currentDeviceId, devlistBeans.get(i).getDevid())) {
                        // The entry's state object is serialised back to a JSON string so it can
                        // be read with org.json. For example, a state with devsensitivity "2"
                        // becomes a JSON string with that key, and the text shows the sensitivity
                        // label followed by CommonUtil.showSensitivity of "2".
                        status = GsonUtil.getInstance().ToJsonString(devlistBeans.get(i).getState());
                        break;
                    }
                }

                try {
                    if (TextUtils.isEmpty(status)) {
                        normallyOpenMode.setText("");
                    } else {
                        JSONObject jsonObject = new JSONObject(status);
                        // optString returns an empty string when the key is absent, so a state
                        // without devsensitivity still reaches showSensitivity without an
                        // exception.
                        String devsensitivity = jsonObject.optString("devsensitivity");
                        normallyOpenMode.setText(getResources().getString(R.string.sensitivity_show) + "-" + CommonUtil.showSensitivity(devsensitivity));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(productId, "SMH01_SOCK01-ecGkdgM0hE")) {
            // 无线转发器
            controlBtn.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the mode area's space in the layout, while GONE removes the battery
            // area entirely.
            powerArea.setVisibility(View.GONE);
            normallyOpenModeArea.setVisibility(View.INVISIBLE);
        }else if (TextUtils.equals(productId, "SMH01_SALM01-cNzKbG2B9f")) {
            // smokeStatus is created here so that parseSmokeState, which writes into it without a
            // null check, has an object when the switch-state reply arrives.
            if (smokeStatus == null){
                smokeStatus = new SmokeStatus();
            }
            powerProgress.setProgress(power);
            // The battery text is only a placeholder while the area stays hidden. showSmokeState
            // or a SmokePower event replaces it with a level-based percentage.
            battery.setText(getResources().getString(R.string.full));
            powerArea.setVisibility(View.INVISIBLE);
            normallyOpenModeArea.setVisibility(View.VISIBLE);
            closeNormallyModeBtn.setVisibility(View.INVISIBLE);
            closeNormallyModeBtn.setText("");
            // The same button is reused as the smoke mute button, so its text is cleared and a
            // mute drawable is set in place of the close-mode label.
            closeNormallyModeBtn.setBackgroundResource(R.drawable.smoke_mute_unchecked);
            normallyOpenMode.setText(R.string.smoke_normal);
        } else {
            // Every other product, including both SMH01_ALTOR1 IDs, starts with battery and mode
            // hidden. showPower can still reveal the battery area later.
            powerArea.setVisibility(View.GONE);
            normallyOpenModeArea.setVisibility(View.INVISIBLE);
        }

        // Both requests go out for every product. Their replies arrive as GET_DEVICE_MESSAGE and
        // GET_DEVICE_WARNING_SWICH_STATE in HttpRequestSuccess.
        devicePresenter.getDeviceMessage(currentDeviceId, this, true);
        devicePresenter.requestWarningSwich(currentDeviceId, this, false);
        // Code 1 draws the "on" icon until the real switch state arrives and dealSwitchState
        // redraws it.
        dealDeviceIcon(productId, 1);
    }

    private void initWarningList(List<DeviceWarningInfoBean> WarningInfoBeanList) {
        // The first call creates the adapter, a vertical layout manager and one divider
        // decoration. Later calls only pass new data, so dividers do not stack up on each refresh.
        if (deviceWarningAdapter == null) {
            deviceWarningAdapter = new DeviceWarningAdapter(R.layout.adapter_warning_info, WarningInfoBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            deviceWarningAdapter.setContext(this);
            warningList.setLayoutManager(linearLayoutManager);
            warningList.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
            warningList.setAdapter(deviceWarningAdapter);
        } else {
            deviceWarningAdapter.setNewData(WarningInfoBeanList);
        }
    }

    /**
     * 处理设备开关状态
     *
     * @param code
     */
    public void dealSwitchState(String productId, int code) {
        // The code is stored before the views change, so the next tap on controlBtn sends its
        // opposite. For example, a code of 0 gives lock_off here, and the next tap sends 1.
        clockOpenOrClose = code;
        if (code == 1) {
            controlBtn.setBackgroundResource(R.drawable.lock_on);
        } else {
            controlBtn.setBackgroundResource(R.drawable.lock_off);
        }
        dealDeviceIcon(productId, code);

    }

    /**
     * 根据开关状态更新设备图标
     *
     * @param product
     * @param code
     */
    private void dealDeviceIcon(String product, int code) {
        // Picks the drawable by product and code. A product that matches no branch keeps its
        // current icon, and SMH01_SOCK01 ignores the code.
        if (TextUtils.equals("SMH01_DBELL1-123jk892kk", product)) {
            if (code == 1) {
                deviceIcon.setImageResource(R.drawable.lock_one_icon_big);
            } else {
                deviceIcon.setImageResource(R.drawable.lock_one_icon_big_close);
            }
        } else if (TextUtils.equals("SMH01_DBELL1-jdskla88l2", product)) {
            if (code == 1) {
                deviceIcon.setImageResource(R.drawable.lock_two_icon_big);
            } else {
                deviceIcon.setImageResource(R.drawable.lock_two_icon_big_close);
            }
        } else if (TextUtils.equals("SMH01_ALTOR1-8f427e332d", product)) {
            if (code == 1) {
                deviceIcon.setImageResource(R.drawable.gate_magnetism_open_icon);
            } else {
                deviceIcon.setImageResource(R.drawable.gate_magnetism_close);
            }
        } else if (TextUtils.equals("CHW01_SENSOR-jdksa23i23", product)) {
            if (code == 1) {
                deviceIcon.setImageResource(R.drawable.sensor_icon_open);
            } else {
                deviceIcon.setImageResource(R.drawable.sensor_icon_close);
            }
        } else if (TextUtils.equals("SMH01_SOCK01-ecGkdgM0hE", product)) {
            deviceIcon.setImageResource(R.drawable.repeater);
        } else if (TextUtils.equals("SMH01_ALTOR1-ajY4L5BRgx", product)) {
            if (code == 1) {
                deviceIcon.setImageResource(R.drawable.infra_online);
            } else {
                deviceIcon.setImageResource(R.drawable.infra_offline);
            }
        }else if (TextUtils.equals("SMH01_SALM01-cNzKbG2B9f", product)){
            // For smoke, an active warning replaces the online icon when the code is 1. When the
            // code is not 1 and a warning is active, the icon is left as it is.
            if (code == 1){
                if (smokeStatus != null){
                    if (smokeStatus.isWarnning()){
                        deviceIcon.setImageResource(R.drawable.smoke_warnning);
                    }else {
                        deviceIcon.setImageResource(R.drawable.smoke_online);
                    }
                }else {
                    deviceIcon.setImageResource(R.drawable.smoke_online);
                }
            }else {
                if (smokeStatus != null){
                    if (!smokeStatus.isWarnning()){
                        deviceIcon.setImageResource(R.drawable.smoke_offline);
                    }
                }else {
                    deviceIcon.setImageResource(R.drawable.smoke_offline);
                }
            }
        }
    }

    /**
     * Click dispatch for the five bound controls. The lock, unlock and ready buttons are not in
     * this list.
     */
    @OnClick({R.id.back_area, R.id.controlBtn, R.id.more_message, R.id.close_normally_mode_btn, R.id.right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                // When the static flag isNeedBackToMain is set, MainActivity is started before
                // this screen finishes. onBackPressed applies the same rule.
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(this, MainActivity.class);
                }
                finish();
                break;
            case R.id.controlBtn:
                // Sends the opposite of the current state. The button and icon change only when
                // the SET_LOCK_OPEN_OR_CLOSE reply reports success.
                if (clockOpenOrClose == 1) {
                    devicePresenter.setLockOpenOrClose(currentDeviceId, 0, this);
                } else {
                    devicePresenter.setLockOpenOrClose(currentDeviceId, 1, this);
                }
                break;
            // The dialog receives the activity's own message list, so it shows whatever the last
            // GET_DEVICE_MESSAGE or event 40000 reply left there. Its dismiss listener does
            // nothing.
            case R.id.more_message:
                //显示更多消息
                dialogUtils.showMoreLockWarningMessageDailog(deviceWarningInfoBeanList, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                break;
            // This button has two roles. It closes normally-open mode for SMH01_DBELL1 products
            // and turns on mute for the smoke product. Both paths show a loading dialog and start
            // a countdown, and neither treats SendSuccess as completion. Completion comes from the
            // CloseNormalOpenMode or SmokeDissvolume RxBus event, failure from SendFail, and no
            // answer at all from timeOut.
            case R.id.close_normally_mode_btn:
                // 关闭常开模式
                if (TextUtils.equals(productId,"SMH01_DBELL1-123jk892kk" )||TextUtils.equals(productId,"SMH01_DBELL1-jdskla88l2" )){
                    //请求服务器,关闭常开模式
                    dialogUtils.showLoadingDialog();
                    startTimeCountDown();
                    isClickOff = true;
                    // Reset so that the confirmation for this new request is not skipped by the
                    // success flag left over from an earlier request.
                    normalOpenControllSuccess = false;
                    devicePresenter.closeNormalOpen(deviceSn, productId, linkerId, new SendAddUserToLockCallBack() {
                        @Override
                        public void SendFail(String errorMsg) {
                            LogUtil.getInstance().e("send", "SendFail:" + errorMsg);
                            // The UI work is posted with runOnUiThread so it runs on the main
                            // thread, whichever thread calls SendFail.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialogUtils != null) {
                                        dialogUtils.dismissLoadingDialog();
                                        stopTimeCountDown();
                                        showMsg(getResources().getString(R.string.control_fail));
                                    }
                                }
                            });
                        }

                        @Override
                        public void SendSuccess() {

                        }
                    });
                }

                if (TextUtils.equals(productId,"SMH01_SALM01-cNzKbG2B9f")){
                    //请求服务器,开启消音
                    dialogUtils.showLoadingDialog();
                    startTimeCountDown();
                    isClickOff = true;
                    // Sends the "dissvolumeOn" operation through the presenter using the device
                    // serial and linker id.
                    devicePresenter.smokeOperate("dissvolumeOn", deviceSn, linkerId, new SendAddUserToLockCallBack() {
                        @Override
                        public void SendFail(String errorMsg) {
                            LogUtil.getInstance().e("send", "SendFail:" + errorMsg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialogUtils != null) {
                                        dialogUtils.dismissLoadingDialog();
                                    }
                                    stopTimeCountDown();
                                    showMsg(getResources().getString(R.string.control_fail));
                                }
                            });
                        }

                        @Override
                        public void SendSuccess() {

                        }
                    });
                }
                break;
            case R.id.right_icon:
                // The keys match those init reads, so the settings screen receives the same
                // identifiers. deviceName reflects any RxBus rename.
                Bundle bundle = new Bundle();
                bundle.putString("deviceId",currentDeviceId);
                bundle.putString("productId",productId);
                bundle.putString("deviceName",deviceName);
                bundle.putString("linkerId",linkerId);
                bundle.putString("deviceSn",deviceSn);
                bundle.putBoolean("isShareDevice",isShareDevice);
                if (TextUtils.equals(productId,"SMH01_SALM01-cNzKbG2B9f")){
                    // putSerializable requires SmokeStatus to be Serializable. The settings screen
                    // gets the status as last parsed or updated by RxBus.
                    bundle.putSerializable("smokeStatus",smokeStatus);
                }
                if (TextUtils.equals(productId,"SMH01_ALTOR1-ajY4L5BRgx")){
                    bundle.putInt("infraLevel",infraLevel);
                }
                IntentUtil.getInStance().startIntent(this, DeviceSetActivity.class, bundle);

                break;
        }
    }

    /**
     * Each case parses object.toString() with Gson into a reply bean and compares its code to
     * UrlConstant.requestSuccessCode before touching the UI.
     */
    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        switch (eventId) {
            // On success this re-requests the switch state while isNeedGetSwitchState is still
            // true. It then appends each alarm's content and uptime to deviceWarningInfoBeanList
            // and refreshes the list only when at least one alarm arrived.
            case 40000:
                // 设备的更多信息
                WarningMessageFromServerBean warningMessageFromServerBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), WarningMessageFromServerBean.class);
                if (TextUtils.equals(warningMessageFromServerBean.getCode(), UrlConstant.requestSuccessCode)) {
                    if (isNeedGetSwitchState) {
                        devicePresenter.requestWarningSwich(currentDeviceId, this, false);
                    }
                    List<WarningMessageFromServerBean.AlarmlistBean> alarmlist = warningMessageFromServerBean.getAlarmlist();
                    if (alarmlist != null && alarmlist.size() > 0) {
                        for (int i = 0; i < alarmlist.size(); i++) {
                            DeviceWarningInfoBean deviceWarningInfoBean = new DeviceWarningInfoBean();
                            deviceWarningInfoBean.setWarningMsg(alarmlist.get(i).getContent());
                            deviceWarningInfoBean.setWarningTime(alarmlist.get(i).getUptime());
                            // This case appends to deviceWarningInfoBeanList without clearing it,
                            // unlike the GET_DEVICE_MESSAGE case.
                            deviceWarningInfoBeanList.add(deviceWarningInfoBean);
                        }
                        initWarningList(deviceWarningInfoBeanList);
                    }
                } else {
                    ToastUtils.show(this, R.string.get_data_fail);
                }
                break;
            case EventIdConstant.GET_DEVICE_WARNING_SWICH_STATE:
                //获取锁的开关状态
                LockSwitchStateBean lockSwitchStateBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockSwitchStateBean.class);
                if (TextUtils.equals(lockSwitchStateBean.getCode(), UrlConstant.requestSuccessCode)) {
                    // dealSwitchState runs before the smoke parsing below, so clockOpenOrClose
                    // already holds the new value when smokeNormal chooses the online or offline
                    // icon.
                    dealSwitchState(productId, lockSwitchStateBean.getOnoff());
                    // SMH01_SOCK01 keeps the control button invisible, as init set it. Every other
                    // product reveals it once a state is known.
                    if (!TextUtils.equals(productId, "SMH01_SOCK01-ecGkdgM0hE")) {
                        controlBtn.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(productId,"SMH01_SALM01-cNzKbG2B9f")){
                        //烟雾
                        String status = lockSwitchStateBean.getStatus();
                        try {
                            JSONObject jsonObject = new JSONObject(status);
                            LogUtil.getInstance().e("info","烟雾状态：" + jsonObject.toString());
                            parseSmokeState(jsonObject);
                            showSmokeState();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.equals(productId,"SMH01_ALTOR1-ajY4L5BRgx")){
                        //红外
                        String status = lockSwitchStateBean.getStatus();
                        try {
                            JSONObject jsonObject = new JSONObject(status);
                            LogUtil.getInstance().e("info","红外状态：" + jsonObject.toString());
                            parseInfraState(jsonObject);
                            //更新当前电量
                            showPower(power);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.show(this, R.string.get_data_fail);
                }
                break;
            case EventIdConstant.SET_LOCK_OPEN_OR_CLOSE:
                //设置锁开
                LogUtil.getInstance().e("lock", "设置开关成功");
                // The reply only carries a result code, not the new state, so the new state is
                // derived from the state held before the tap.
                BaseResult baseResult1 = GsonUtil.getInstance().getGson().fromJson(object.toString(), BaseResult.class);
                if (TextUtils.equals(baseResult1.getCode(), UrlConstant.requestSuccessCode)) {
                    // clockOpenOrClose still holds the pre-tap state. For example, with 1 the tap
                    // sent 0, so success applies 0.
                    if (clockOpenOrClose == 1) {
                        //表示目前是开着的状态，现在需要关闭
                        dealSwitchState(productId, 0);
                    } else {
                        //表示目前是关着的状态，现在要打开
                        dealSwitchState(productId, 1);
                    }
                } else {
                    ToastUtils.show(this, R.string.set_fail);
                }
                break;
            case EventIdConstant.GET_LOCK_USER_INFO:
                //获取锁的用户列表
                LogUtil.getInstance().e("tag", "获取到锁的用户信息：" + object.toString());
                // Reads only the first result entry. Its devpower replaces power and its noropen
                // decides the normally-open display, for example noropen 1 shows the close button
                // and the "open" text.
                LockUserBeanFromServer lockUserBeanFromServer = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockUserBeanFromServer.class);
                if (TextUtils.equals(lockUserBeanFromServer.getCode(), UrlConstant.requestSuccessCode)) {
                    // An empty or null result hides the battery area. A reply whose code is not
                    // the success code changes nothing and shows no toast.
                    if (lockUserBeanFromServer.getResult() != null && lockUserBeanFromServer.getResult().size() > 0) {
                        if (lockUserBeanFromServer.getResult().size() > 0) {
                            int devpower = lockUserBeanFromServer.getResult().get(0).getDevpower();
                            int noropen = lockUserBeanFromServer.getResult().get(0).getNoropen();
                            power = devpower;
                            battery.setText(power + "%");
                            powerProgress.setProgress(power);
                            isNormalOpen = noropen == 1;
                        }
                        powerArea.setVisibility(View.VISIBLE);
                        if (isNormalOpen) {
                            closeNormallyModeBtn.setVisibility(View.VISIBLE);
                            normallyOpenMode.setText(R.string.normal_open_mode_open);
                        } else {
                            closeNormallyModeBtn.setVisibility(View.INVISIBLE);
                            normallyOpenMode.setText(R.string.normal_open_mode_close);
                        }
                    } else {
                        powerArea.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case EventIdConstant.GET_DEVICE_MESSAGE:
                //获取设备的消息
                LogUtil.getInstance().e("info", "设备消息：" + object.toString());
                // Cleared before parsing so that each refresh replaces the messages instead of
                // adding to them.
                deviceWarningInfoBeanList.clear();
                DeviceMessageFromServer deviceMessageFromServer = GsonUtil.getInstance().getGson().fromJson(object.toString(), DeviceMessageFromServer.class);
                if (TextUtils.equals(deviceMessageFromServer.getCode(), UrlConstant.requestSuccessCode)) {
                    List<DeviceMessageFromServer.MsglistBean> msglist = deviceMessageFromServer.getMsglist();
                    if (msglist != null && msglist.size() > 0) {
                        for (DeviceMessageFromServer.MsglistBean listBean : msglist) {
                            DeviceWarningInfoBean deviceWarningInfoBean = new DeviceWarningInfoBean();
                            deviceWarningInfoBean.setWarningMsg(listBean.getContent());
                            // The time string is decoded to a long with Long.decode before
                            // formatting. A non-numeric value throws NumberFormatException.
                            deviceWarningInfoBean.setWarningTime(TimeUtils.getTime(Long.decode(listBean.getTime())));
                            // The reserved field is stored as the message author shown by the
                            // adapter.
                            deviceWarningInfoBean.setMessageAuthor(listBean.getReserved());
                            String content = listBean.getContent();
                            // The message type code comes from the server type string. "alarm"
                            // gives 3 when the content contains the low-voltage text and 4
                            // otherwise, "state" and "lockEvent" give 2, and "event" gives 2
                            // without a nickname and 5 with one. Any other type leaves the bean's
                            // default.
                            if (TextUtils.equals("alarm", listBean.getType())) {
                                if (content.contains("电压低")) {
                                    //电压低
                                    deviceWarningInfoBean.setMessageType(3);
                                } else {
                                    deviceWarningInfoBean.setMessageType(4);
                                }
                            } else if (TextUtils.equals("state", listBean.getType())) {
                                deviceWarningInfoBean.setMessageType(2);
                            } else if (TextUtils.equals("event", listBean.getType())) {
                                if (TextUtils.isEmpty(listBean.getNickName())) {
                                    //默认开门
                                    deviceWarningInfoBean.setMessageType(2);
                                } else {
                                    //用户开门
                                    deviceWarningInfoBean.setMessageType(5);
                                }
                            } else if (TextUtils.equals("lockEvent", listBean.getType())) {
                                //默认开门
                                deviceWarningInfoBean.setMessageType(2);
                            }
                            deviceWarningInfoBeanList.add(deviceWarningInfoBean);
                        }
                        // The adapter is refreshed only when at least one message arrived. With an
                        // empty list, the call is skipped even though the list was cleared.
                        initWarningList(deviceWarningInfoBeanList);
                    }
                } else {
                    ToastUtils.show(this, R.string.get_data_fail);
                }
                break;
        }
    }

    /**
     * 解析红外状态
     * @param jsonObject
     */
    private void parseInfraState(JSONObject jsonObject) {
        // Reads only keys "1" and "2". Key "0" is checked but not used. Values are read as strings
        // and parsed, so a non-numeric value throws NumberFormatException, which is not a
        // JSONException.
        if (jsonObject != null){
            if (jsonObject.has("0")){

            }
            // Stored in power as a level code. The caller passes it to showPower, which maps codes
            // 0 to 3 to percentages.
            if (jsonObject.has("1")){
                //电量
                power = Integer.parseInt(jsonObject.optString("1"));
            }
            if (jsonObject.has("2")){
                //红外等级
                infraLevel = Integer.parseInt(jsonObject.optString("2"));
            }
        }
    }

    @Override
    public void HttpRequestFail(final int evenId, final String message) {
        super.HttpRequestFail(evenId, message);
        // The failure may be reported off the main thread, so the toast is posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the event 40000 request and the switch-state request show the server
                // message. Failures of other requests are silent here.
                switch (evenId) {
                    case 40000:
                        ToastUtils.show(mActivity, message);
                        break;
                    case EventIdConstant.GET_DEVICE_WARNING_SWICH_STATE:
                        ToastUtils.show(mActivity, message);
                        break;
                }
            }
        });

    }

    /**
     * RxBus的回调
     *
     * @param msgEvent
     */
    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        // Dispatches on the request id. Most branches first return when the event's extra info
        // does not equal this device's serial. CloseNormalOpenMode instead compares the message
        // text with the serial.
        super.RxBusCallBack(msgEvent);
        if (msgEvent.getRequest() == RxBusEventId.RefreshDeviceName) {
            //更新了设备名称
            middleTitle.setText(msgEvent.getMsg());

            // Kept in the field so the settings screen opened from right_icon receives the new
            // name.
            deviceName = msgEvent.getMsg();
        } else if (msgEvent.getRequest() == 109) {
            //收到了推送的消息
            isNeedGetSwitchState = false;
            // The flag is cleared first, so the event 40000 path does not also re-request the
            // switch state.
            devicePresenter.getDeviceMessage(currentDeviceId, this, false);
        } else if (msgEvent.getRequest() == RxBusEventId.MagneticSensorsEvent) {
            isNeedGetSwitchState = false;
        } else if (msgEvent.getRequest() == RxBusEventId.LockPower) {
            //接收到了电量状态的改变
            if (!TextUtils.isEmpty(msgEvent.getMsg())
                    && TextUtils.equals(deviceSn, msgEvent.getExtraInfo())) {
                // The event's percentage is shown directly and is not stored in power.
                int newPower = Integer.parseInt(msgEvent.getmMsg());
                battery.setText(newPower + "%");
                powerProgress.setProgress(newPower);
                powerArea.setVisibility(View.VISIBLE);
            }
        } else if (msgEvent.getRequest() == RxBusEventId.CreatLockUserSuccess) {
            //刷新设备消息
            devicePresenter.getDeviceMessage(currentDeviceId, this, false);
        } else if (msgEvent.getRequest() == RxBusEventId.DeleteLockUserSuccess) {
            //刷新设备消息
            devicePresenter.getDeviceMessage(currentDeviceId, this, false);
        } else if (msgEvent.getRequest() == RxBusEventId.OpenLock) {
            //刷新设备消息
            devicePresenter.getDeviceMessage(currentDeviceId, this, false);
        } else if (msgEvent.getRequest() == RxBusEventId.UserChangeNotice) {
            //刷新设备消息
            devicePresenter.getDeviceMessage(currentDeviceId, this, false);
        } else if (msgEvent.getRequest() == RxBusEventId.CloseNormalOpenMode) {
            //是否设置了常开模式
            if (TextUtils.equals(msgEvent.getMsg(), deviceSn)) {
                // normalOpenControllSuccess is set here and cleared when a new switch-off is
                // requested, so a repeated matching event for the same request is ignored.
                if (!normalOpenControllSuccess) {
                    // Only a close request started on this screen finishes the loading dialog,
                    // updates the mode display and sends the device notice.
                    if (isClickOff) {
                        isClickOff = false;
                        normalOpenControllSuccess = true;
                        dialogUtils.dismissLoadingDialog();
                        stopTimeCountDown();
                        showMsg(getResources().getString(R.string.set_off_normal_open));
                        closeNormallyModeBtn.setVisibility(View.INVISIBLE);
                        normallyOpenMode.setText(R.string.normal_open_mode_close);
                        //通知设备关闭了常开模式
                        SensitivityUploadBean sensitivityUploadBean = new SensitivityUploadBean();
                        SensitivityUploadBean.StatusBean statusBean = new SensitivityUploadBean.StatusBean();
                        sensitivityUploadBean.setCommand(0);
                        sensitivityUploadBean.setDevid(currentDeviceId);
                        sensitivityUploadBean.setProductid(productId);
                        statusBean.setDevsensitivity(0);
                        sensitivityUploadBean.setStatus(statusBean);
                        devicePresenter.sendMessageToServer(GsonUtil.getInstance().ToJsonString(sensitivityUploadBean), linkerId, new SendAddUserToLockCallBack() {
                            @Override
                            public void SendFail(String errorMsg) {

                            }

                            @Override
                            public void SendSuccess() {

                            }
                        });
                    }
                }
            }
        } else if (msgEvent.getRequest() == RxBusEventId.OpenModeStatues) {
            //是否是常开模式
            if (!TextUtils.equals(msgEvent.getExtraInfo(), deviceSn)) {
                return;
            }
            String result = msgEvent.getMsg();
            LogUtil.getInstance().e("info", "Rx传过来的值：" + result);
            // Only the exact string "true" counts as normally-open. Any other message, including
            // empty, hides the close button.
            if (TextUtils.equals(result, "true")) {
                //开启了常开
                closeNormallyModeBtn.setVisibility(View.VISIBLE);
                normallyOpenMode.setText(R.string.normal_open_mode_open);
            } else {
                closeNormallyModeBtn.setVisibility(View.INVISIBLE);
                normallyOpenMode.setText(R.string.normal_open_mode_close);
            }
        } else if (msgEvent.getRequest() == RxBusEventId.SmokeWarnning){
            //烟雾状态改变
            if (!TextUtils.equals(msgEvent.getExtraInfo(),deviceSn)){
                return;
            }
            String msg = msgEvent.getmMsg();
            if (smokeStatus == null){
                smokeStatus = new SmokeStatus();
            }
            // The message is parsed as an integer, where 1 means an active warning. For example,
            // "1" shows the red alarm text and the mute button, and "0" returns to the online or
            // offline icon chosen by clockOpenOrClose.
            boolean isWarnning = Integer.parseInt(msg) == 1;
            smokeStatus.setWarnning(isWarnning);
            if (Integer.parseInt(msg) == 1){
                deviceIcon.setImageResource(R.drawable.smoke_warnning);
                CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_alarm),ContextCompat.getColor(this,R.color.color_EC1212));
                closeNormallyModeBtn.setVisibility(View.VISIBLE);
                closeNormallyModeBtn.setText("");
                closeNormallyModeBtn.setBackgroundResource(R.drawable.smoke_mute_unchecked);
            }else {
                if (clockOpenOrClose == 1){
                    deviceIcon.setImageResource(R.drawable.smoke_online);
                }else {
                    deviceIcon.setImageResource(R.drawable.smoke_offline);
                }
                normallyOpenMode.setText(R.string.smoke_normal);
                closeNormallyModeBtn.setVisibility(View.INVISIBLE);
            }
        }else if (msgEvent.getRequest() == RxBusEventId.SmokeDissvolume){
            //语音开关状态
            if (!TextUtils.equals(msgEvent.getExtraInfo(),deviceSn)){
                return;
            }
            // Acts only while a mute request from this screen is pending. The button returns to
            // the unchecked mute drawable.
            if (isClickOff){
                isClickOff = false;
                stopTimeCountDown();
                dismissDialog();
                showMsg(getResources().getString(R.string.set_off_normal_open));
                closeNormallyModeBtn.setText("");
                closeNormallyModeBtn.setBackgroundResource(R.drawable.smoke_mute_unchecked);
            }
        }else if (msgEvent.getRequest() == RxBusEventId.SmokeState){
            //产品状态0无故障  1故障 2欠压 3语音关闭
            if (!TextUtils.equals(msgEvent.getExtraInfo(),deviceSn)){
                return;
            }
            // Stored in smokeStatus only when it exists. The display is updated either way.
            int productState = Integer.parseInt(msgEvent.getmMsg());
            if (smokeStatus != null){
                smokeStatus.setProductState(productState);
            }
            showProductState(productState);
        }else if (msgEvent.getRequest() == RxBusEventId.SmokePower){
            //电量
            if (!TextUtils.equals(msgEvent.getExtraInfo(),deviceSn)){
                return;
            }
            int powerState = Integer.parseInt(msgEvent.getmMsg());
            // The level is shown first and then stored, so showSmokeState and the settings screen
            // see the latest value.
            showPower(powerState);
            if (smokeStatus != null){
                smokeStatus.setPowerState(powerState);
            }
        }else if (msgEvent.getRequest() == RxBusEventId.InfraRedPowerState){
            //电量
            if (!TextUtils.equals(msgEvent.getExtraInfo(), deviceSn)) {
                return;
            }
            // Stored in power so that a later switch-state reply without key "1" passes this level
            // to showPower.
            power = Integer.parseInt(msgEvent.getmMsg());
            showPower(power);
        }else if (msgEvent.getRequest() == RxBusEventId.InfraRedPetFiltering){
            //红外等级
            if (!TextUtils.equals(msgEvent.getExtraInfo(),deviceSn)){
                return;
            }
            // Kept only for forwarding to the settings screen. Nothing on this screen displays it.
            infraLevel = Integer.parseInt(msgEvent.getmMsg());
        }else if (msgEvent.getRequest() == RxBusEventId.DistanceSensorEvent) {
            //传感器灵敏度更新了
            if (!TextUtils.equals(msgEvent.getExtraInfo(), deviceSn)) {
                return;
            }
            String senSorResult = msgEvent.getmMsg();

            // Reuses the normally-open text view for the sensor sensitivity, in the same format
            // init uses.
            normallyOpenMode.setText(getResources().getString(R.string.sensitivity_show) + "-" + CommonUtil.showSensitivity(senSorResult));
        }
    }

    /**
     * Created by init for the smoke product or by the first SmokeWarnning event. The other
     * branches check it for null before writing to it.
     */
    private SmokeStatus smokeStatus;
    /**
     * Only keys present in the status overwrite their fields, and the other fields keep earlier
     * values. For example, {"0":"1","3":"2"} sets warning true and power state 2. Values go
     * through optString, so both the string "1" and the number 1 parse as 1. The caller must make
     * sure smokeStatus is not null.
     */
    public void parseSmokeState(JSONObject jsonObject){
        if (jsonObject != null){
            //产品报警状态
            if (jsonObject.has("0")){
                int warnning = Integer.parseInt(jsonObject.optString("0"));
                if (warnning == 1){
                    smokeStatus.setWarnning(true);
                }else {
                    smokeStatus.setWarnning(false);
                }
            }

            //自检状态  0=未自检 1=自检中
            if (jsonObject.has("1")){
                int selfCheckState = Integer.parseInt(jsonObject.optString("1"));
                if (selfCheckState == 1){
                    smokeStatus.setOpenSelfCheck(true);
                }else {
                    smokeStatus.setOpenSelfCheck(false);
                }
            }

            // 自检结果
            if (jsonObject.has("2")){
                int selfCheckResult = Integer.parseInt(jsonObject.optString("2"));
                smokeStatus.setSelfCheckResult(selfCheckResult);
            }

            //电量状态
            if (jsonObject.has("3")){
                int powerState = Integer.parseInt(jsonObject.optString("3"));
                smokeStatus.setPowerState(powerState);
            }

            //语音开关状态
            if (jsonObject.has("4")){
                int voiceSwitch = Integer.parseInt(jsonObject.optString("4"));
                // The value 1 maps to dissVolume true and any other number to false. The same
                // pattern applies to keys "0" and "1" above.
                if (voiceSwitch == 1){
                    smokeStatus.setDissVolume(true);
                }else {
                    smokeStatus.setDissVolume(false);
                }
            }

            //产品状态0无故障  1故障 2欠压 3语音关闭
            if (jsonObject.has("5")){
                int productState = Integer.parseInt(jsonObject.optString("5"));
                smokeStatus.setProductState(productState);
            }
        }
    }

    /**
     * Requires smokeStatus to be non-null. A warning takes priority and shows the red alarm text
     * with the mute button. Otherwise the normal display is drawn, and a known product state can
     * then replace the text.
     */
    private void showSmokeState() {
        //烟雾报警状态
        if (smokeStatus.isWarnning()){
            deviceIcon.setImageResource(R.drawable.smoke_warnning);
            CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_alarm),ContextCompat.getColor(this, R.color.color_EC1212));
            closeNormallyModeBtn.setText("");
            closeNormallyModeBtn.setVisibility(View.VISIBLE);
            closeNormallyModeBtn.setBackgroundResource(R.drawable.smoke_mute_unchecked);
        }else {
            smokeNormal();
            //非烟雾报警状态
            // 产品状态：0正常，1故障，2欠压 3靜音
            CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_normal),ContextCompat.getColor(this,R.color.color_999));
            // A product state of -1 skips the override. For example, state 2 replaces the normal
            // text with the red low-power text.
            if (smokeStatus.getProductState() != -1){
                showProductState(smokeStatus.getProductState());
            }
        }
        // A power state of -1 hides the battery area. Any other value is drawn as a level by
        // showPower.
        if (smokeStatus.getPowerState() == -1){
            //没有收到
            powerArea.setVisibility(View.INVISIBLE);
        }else {
            powerArea.setVisibility(View.VISIBLE);
            showPower(smokeStatus.getPowerState());
        }
    }

    /**
     * Maps level codes to fixed percentages: 0 is 25% in red with the low-power icon, and 1, 2 and
     * 3 are 50%, 75% and 100% in green. Any other value changes nothing except making the area
     * visible.
     */
    private void showPower(int powerState){
        // The area is forced visible first, because the smoke and infrared paths may have hidden
        // it in init.
        if (powerArea.getVisibility() == View.INVISIBLE || powerArea.getVisibility() == View.GONE){
            powerArea.setVisibility(View.VISIBLE);
        }
        switch (powerState){
            case 0:
                powerProgress.setProgress(25);
                CommonUtil.changeProgressbarColorDynamic(this, powerProgress, R.color.color_ef7b6c);
                battery.setText("25%");
                batteryIcon.setImageResource(R.drawable.low_power_red);
                break;
            case 1:
                powerProgress.setProgress(50);
                CommonUtil.changeProgressbarColorDynamic(this, powerProgress, R.color.green);
                battery.setText("50%");
                batteryIcon.setImageResource(R.drawable.power_icon);
                break;
            case 2:
                powerProgress.setProgress(75);
                CommonUtil.changeProgressbarColorDynamic(this, powerProgress, R.color.green);
                battery.setText("75%");
                batteryIcon.setImageResource(R.drawable.power_icon);
                break;
            case 3:
                powerProgress.setProgress(100);
                CommonUtil.changeProgressbarColorDynamic(this, powerProgress, R.color.green);
                battery.setText("100%");
                batteryIcon.setImageResource(R.drawable.power_icon);
                break;
        }
    }

    /**
     * States 0 and 3 also reset the icon and hide the mute button through smokeNormal. States 1
     * and 2 change only the text and colour. Any other value changes nothing.
     */
    private void showProductState(int productState){
        // 产品状态：0正常，1故障，2欠压 3静音
        switch (productState){
            case 0:
                CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_normal),ContextCompat.getColor(this,R.color.color_999));
                smokeNormal();
                break;
            case 1:
                //故障
                CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_trouble),ContextCompat.getColor(this,R.color.red));
                break;
            case 2:
                //欠压
                CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_low_power),ContextCompat.getColor(this,R.color.red));
                break;
            case 3:
                //静音
                CommonUtil.changeTextColor(normallyOpenMode,getResources().getString(R.string.smoke_mute),ContextCompat.getColor(this,R.color.color_999));
                smokeNormal();
                break;
        }
    }

    private void smokeNormal(){
        // Follows the last switch code: 1 shows the online icon and any other value the offline
        // icon.
        deviceIcon.setImageResource(clockOpenOrClose == 1 ? R.drawable.smoke_online : R.drawable.smoke_offline);
        closeNormallyModeBtn.setVisibility(View.INVISIBLE);
        closeNormallyModeBtn.setText("");
    }

    @Override
    public void timeOut() {
        // Ends a pending close or mute request that got no confirmation. isClickOff is cleared
        // first, so a late confirmation event no longer closes the dialog or shows the success
        // message.
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isClickOff = false;
                dialogUtils.dismissLoadingDialog();
                showMsg(getResources().getString(R.string.set_off_normal_close_fail));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same exit rule as the back_area click. finish is called directly instead of the default
        // back handling.
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the ButterKnife view references held by this
        // activity.
        unbinder.unbind();
    }
}
