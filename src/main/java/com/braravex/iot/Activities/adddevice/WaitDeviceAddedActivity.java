/*
 * Shows setup instructions for the product id passed in the launching intent and, for one gateway
 * product id, runs the binding flow. When the window first gains focus, init sizes the icon, reads
 * the product id, and dealProductId picks the gif, the text and which next buttons appear. For the
 * gateway, the next button requests a serial over HTTP, and HttpRequestSuccess passes it to
 * BindDevice. A bind reply with code 1000 starts a five-second countdown thread that opens
 * MainActivity and closes the add-device screens. The two M1 ids instead go through
 * waitBluetoothAdd, either directly or after StepInstructionActivity returns a product id.
 */
package com.braravex.iot.Activities.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.connect.ConnectNoticeActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceBindBean;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitDeviceAddedActivity extends BaseActivity {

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

    @BindView(R.id.notice_icon)
    ImageView noticeIcon;
    @BindView(R.id.notice_info)
    TextView noticeInfo;
    @BindView(R.id.right_text)
    TextView rightText;
    /**
     * Guards init so the sizing and product handling run once, not on every focus change.
     */
    private boolean FirstTime = true;
    @BindView(R.id.add_notice_type)
    TextView addNoticeType;
    @BindView(R.id.next_install_instruction)
    TextView next_install_instruction;

    @BindView(R.id.next_bluetooth_bind)
    TextView next_bluetooth_bind;
    @BindView(R.id.next_linker_mifi_bind)
    TextView next_linker_mifi_bind;
    /**
     * Set from the intent extra in init and overwritten by onActivityResult; read by
     * waitBluetoothAdd and passed on to StepInstructionActivity.
     */
    private String productId;
    /**
     * Seconds left before toMainActivity navigates; decremented on a background thread and reset
     * to 5 each time the countdown starts.
     */
    private int waitCount = 5;
    private ZLoadingDialog zLoadingDialog;
    /**
     * Created only in the gateway branch of dealProductId; BindDevice needs it, and the only
     * button that leads to BindDevice is made visible in that same branch.
     */
    private DevicePresenter devicePresenter;
    /**
     * Serial parsed from the serial request reply; the countdown thread reads it later.
     */
    private String deviceSnFromAp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_device_added_lyout);
        ButterKnife.bind(this);
        holeBase.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F0F0F0));
        rightText.setText(R.string.bind_gate_way);
        registRxBus();
        setStatus(R.id.title);
    }

    /**
     * Runs from onWindowFocusChanged because the icon's measured width is only known after layout;
     * read during onCreate it would still be 0.
     */
    private void init() {
        if (!FirstTime) {
            return;
        } else {
            FirstTime = false;
            // The cast assumes the icon's parent is a FrameLayout; with any other parent,
            // getLayoutParams returns another type and the cast throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noticeIcon.getLayoutParams();

            LogUtil.getInstance().e("width", "width:" + noticeIcon.getMeasuredWidth());
            // Height is half the measured width plus 50 pixels, so a 600 px wide icon gets a
            // height of 350 px.
            layoutParams.height = noticeIcon.getMeasuredWidth() / 2 + 50;
            noticeIcon.setLayoutParams(layoutParams);
            // A missing extra leaves productId null, which matches no branch of dealProductId, so
            // only the default layout shows.
            productId = getIntent().getStringExtra(IntentUtil.getInStance().Param);
            dealProductId(productId);
        }
    }

    /**
     * Each id is compared exactly, and the first match picks the notice gif and text; an unknown
     * id changes nothing on screen.
     */
    private void dealProductId(String productId) {
        if (TextUtils.equals(productId, "CHW01_SENSOR-jdksa23i23")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.sensor_one_notice_icon, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_notice_sensor));
        } else if (TextUtils.equals(productId, "SMH01_DBELL1-123jk892kk")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.lock_p_one_add_notice, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_notice_lock));
        } else if (TextUtils.equals(productId, "SMH01_ALTOR1-8f427e332d")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.door_window_add_notice, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_notice_gate_magnetism));
        } else if (TextUtils.equals(productId, "SMH01_DBELL1-jdskla88l2")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.lock_f_one_add_notice, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_notice_lock_two));
        } else if (TextUtils.equals(productId, "SMH01_SOCK01-ecGkdgM0hE")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.repeater_add_notice_icon, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_notice_repeater));
        } else if (TextUtils.equals(productId, "SMH01_ALTOR1-ajY4L5BRgx")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_infra, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_infra_sensor));
        } else if (TextUtils.equals(productId, "SMH01_SALM01-cNzKbG2B9f")) {
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_smoke, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_smoke_sensor));
        } else if (TextUtils.equals(productId, "SMH01_M1_BASIC") ||
                TextUtils.equals(productId, "SMH01_M1_PRO")) {
            // The M1 ids keep the default notice text and instead reveal the two next buttons that
            // lead to waitBluetoothAdd.
            next_bluetooth_bind.setVisibility(View.VISIBLE);
            next_install_instruction.setVisibility(View.VISIBLE);
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_infra, noticeIcon);
        } else if (TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
            // Only this gateway branch creates the presenter and shows the serial request button,
            // and it hides the right text so ConnectNoticeActivity cannot be opened from here.
            devicePresenter = new DevicePresenter();
            next_linker_mifi_bind.setVisibility(View.VISIBLE);
            noticeInfo.setText(getResources().getString(R.string.add_device_linker_mifi));
            next_linker_mifi_bind.setText(getResources().getString(R.string.next));
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_mifi, noticeIcon);
            rightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        init();
    }

    @OnClick(R.id.back_area)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.next_bluetooth_bind)
    public void onNextBluetoothClicked() {
        waitBluetoothAdd();
    }


    @OnClick(R.id.next_linker_mifi_bind)
    /*设备添加*/
    public void onNextMifiClicked() {
        // Turns off the encryption flag stored in preferences before the serial request; nothing
        // in this activity sets it back.
        PreferencesUtils.putBoolean(ContextUtils.getInstance().getContext(), UrlConstant.isNeedEncrypt, false);
        Map<String, String> hashMap = new HashMap<>();
        // The body carries a single fixed sn entry, and the reply is handled in HttpRequestSuccess
        // under the MIFIGetSN id passed here.
        hashMap.put("sn", "sn");
        HttpUtils.getInstance().jsonRequest(UrlConstant.HUB_MIFI_GET_SN, hashMap, EventIdConstant.DeviceEvent.MIFIGetSN, false, false, this, false);
        // Within this class, only HttpRequestFail dismisses this dialog.
        showCurrentDialog();
    }

    /**
     * Switches the screen to the waiting state for the two M1 ids and hides both next buttons; any
     * other id, including null, leaves the screen as it is.
     */
    private void waitBluetoothAdd() {
        if (TextUtils.equals(productId, "SMH01_M1_BASIC")) {
            next_bluetooth_bind.setVisibility(View.GONE);
            next_install_instruction.setVisibility(View.GONE);
            next_install_instruction.setVisibility(View.INVISIBLE);
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_smoke, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_infra_sensor));
        } else if (TextUtils.equals(productId, "SMH01_M1_PRO")) {
            next_bluetooth_bind.setVisibility(View.GONE);
            next_install_instruction.setVisibility(View.GONE);
            LoadImageUtil.getInstance().showGifImage(mActivity, R.drawable.wait_device_add_smoke, noticeIcon);
            noticeInfo.setText(getResources().getString(R.string.add_device_infra_sensor));
        }

    }

    @OnClick(R.id.next_install_instruction)
    public void onNextInstallInstructionClicked() {
        // Request code 1 is the code onActivityResult checks before it takes the returned product
        // id.
        IntentUtil.getInStance().startIntentForResult(this, StepInstructionActivity.class, 1, productId);
    }

    @OnClick(R.id.right_text)
    public void onRightClicked() {
        IntentUtil.getInStance().startIntent(this, ConnectNoticeActivity.class);
    }

    @Override
    public void registRxBus() {
        // Events are delivered on the main thread, so accept can show the toast directly.
        addRxDestroy(RxBusWc.getInstance().
                register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        // For 107 the message is the String serial. The loop returns early
                        // only when that serial is already in the non-gateway device list.
                        if (msgEvent.getRequest() == 107) {
                            String msg = msgEvent.getMsg();
                            for (DeviceFromServerBaseBean.DevlistBean listBean : UserAccountUtil.getInstance().getDevlistBeansNoGateWay()) {
                                if (TextUtils.equals(listBean.getSn(), msg)) {
                                    return;
                                }
                            }
                        } else if (msgEvent.getRequest() == RxBusEventId.AddDeviceSuccess) {
                            ToastUtils.show(mActivity, getResources().getString(R.string.device_added));
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a matching request code and a non-null intent are needed, so a return that carries
        // no data is ignored.
        if (requestCode == 1 && data != null) {
            String proId = data.getStringExtra("productId");
            LogUtil.getInstance().e(proId);
            // A result without the productId extra sets productId to null, and waitBluetoothAdd
            // then does nothing.
            productId = proId;
            waitBluetoothAdd();
        }
    }

    /**
     * Builds the bind request: the serial goes in as both device id and sn, the product id is
     * fixed to the gateway id, and the user token and cloud key come from shared utilities.
     */
    private void BindDevice(String deviceId, String softVison, String hardVison, String mac) {
        DeviceBindBean deviceBindBean = new DeviceBindBean();
        DeviceBindBean.SystemBean systemBean = new DeviceBindBean.SystemBean();
        DeviceBindBean.RequestBean requestBean = new DeviceBindBean.RequestBean();
        DeviceBindBean.RequestBean.DeviceBean deviceBean = new DeviceBindBean.RequestBean.DeviceBean();
        DeviceBindBean.RequestBean.UserBean userBean = new DeviceBindBean.RequestBean.UserBean();
        deviceBean.setDevid(deviceId);
        deviceBean.setSwver(softVison);
        deviceBean.setSn(deviceId);
        deviceBean.setHwver(hardVison);
        deviceBean.setMac(mac);
        deviceBean.setProductid("SLIFE_GW0001_EanbDKo7Re");
        userBean.setToken(UserAccountUtil.getInstance().getUserToken());
        requestBean.setDevice(deviceBean);
        requestBean.setUser(userBean);
        systemBean.setIpp("3.0");
        systemBean.setKey(UrlConstant.DeviceCloudKey);
        deviceBindBean.setRequest(requestBean);
        deviceBindBean.setSystem(systemBean);
        devicePresenter.bindDevice(deviceBindBean, this);
    }

    /**
     * Counts down from 5 on a new thread, one second per step. At zero it posts BindDeviceSuccess
     * on the bus, opens MainActivity, and finishes this activity and AddDeviceTypeSelectActivity.
     */
    private void toMainActivity() {
        waitCount = 5;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (waitCount > 0) {
                    try {
                        // An interrupt skips the decrement for that pass, but the loop goes on, so
                        // the countdown still reaches zero.
                        Thread.sleep(1000L);
                        waitCount--;
                        Log.e("count", "count:" + waitCount);
                        if (waitCount == 0) {
                            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.BindDeviceSuccess, 1, "execute"));
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", deviceSnFromAp);
                            bundle.putString("deviceType", "SLIFE_GW0001_EanbDKo7Re");
                            List<String> list = new ArrayList<String>();
                            list.add(WaitDeviceAddedActivity.class.getSimpleName());
                            list.add(AddDeviceTypeSelectActivity.class.getSimpleName());
                            IntentUtil.getInStance().startIntent(WaitDeviceAddedActivity.this, MainActivity.class);
                            // ActivitiesManager finishes the listed screens by their class simple
                            // names, so both add-device screens close after MainActivity is
                            // started.
                            ActivitiesManager.getAppManager().finishActivities(list);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void HttpRequestSuccess(int reqistId, Object msg) {
        super.HttpRequestSuccess(reqistId, msg);
        if (reqistId == EventIdConstant.BindDeviceNewInterface) {
            try {
                // get("code").toString() accepts a numeric or a string code, so 1000 and "1000"
                // both match. A missing code throws JSONException, which is only printed.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String code = jsonObject.get("code").toString();
                LogUtil.getInstance().e("bind", "绑定返回 code:" + code);
                // The countdown is stopped for every reply code, before the success check.
                stopTimeCountDown();
                // Any code other than 1000 ends here with no message shown.
                if (TextUtils.equals(code, "1000")) {
                    LogUtil.getInstance().e("clean", "绑定成功");
                    toMainActivity();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (reqistId == EventIdConstant.DeviceEvent.MIFIGetSN) {
            String res = msg.toString();
            // The serial is the text before the first space-newline pair, less one more character.
            // For "ABC12X \n", indexOf gives 6, so the end is 5 and sn is "ABC12". The reply must
            // contain that pair for the range to be valid.
            String sn = TextUtils.substring(msg.toString(), 0, TextUtils.indexOf(msg.toString(), " \n") - 1);
            deviceSnFromAp = sn;
            LogUtil.getInstance().e("mifi", "MIFI返回 sn:" + res);
            // The software version, hardware version and MAC are fixed strings, not values read
            // from the device.
            BindDevice(sn, "8000.8.8", "7000.7.7", "AA:BB:CC:DD:EE:FF");
        }
    }

    @Override
    public void HttpRequestFail(int requestId, String error) {
        super.HttpRequestFail(requestId, error);
        dismissCurrentDialog();
        if (requestId == EventIdConstant.BindDeviceNewInterface) {
            // Server errors are matched by their exact text. The loading dialog is dismissed on
            // every failure, and any other message shows no toast.
            if (TextUtils.equals(error, "dev is already binded with other")) {
                ToastUtils.show(mActivity, "dev is already binded with other");
            } else if (TextUtils.equals(error, "dev is already binded with oneself")) {
                ToastUtils.show(mActivity, "dev is already binded with oneself");
            } else if (TextUtils.equals(error, "product not exists")) {
                ToastUtils.show(mActivity, "product not exists");
            }
        }
    }

    /**
     * Creates the dialog once and reuses it; back presses and touches outside it cannot cancel it.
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

    /**
     * Does nothing if showCurrentDialog has never run.
     */
    private void dismissCurrentDialog() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
        }

    }
}
