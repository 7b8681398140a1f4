/*
 * Shows one gateway's detail page: it reads the gateway's identity from the launching intent,
 * lists the cached devices whose linker equals this gateway's linkerId, and lets the user toggle
 * an edit mode to delete them. A delete first goes through a confirm dialog and is then sent
 * through DevicePresenter. On the success callback, the device is dropped from the shared cache in
 * UserAccountUtil, the list is rebuilt, and RxBus events tell other screens to refresh.
 * selectDeviceId carries the chosen id from the dialog to that callback. A name change posted on
 * RxBus updates the title and the name later forwarded to the settings screen.
 */
package com.braravex.iot.Activities.deviceset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.BoundDeviceAdapter;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class GateWayDetailActivity extends BaseActivity {
    public String currentDeviceId;
    public String productId;
    public String deviceName;
    public Unbinder unbinder;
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
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.bound_device)
    RecyclerView boundDevice;
    @BindView(R.id.nodevice)
    ImageView nodevice;
    @BindView(R.id.no_device_notice)
    FrameLayout noDeviceNotice;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.linker_pic)
    ImageView linkerPic;
    /**
     * True while the list shows delete buttons; only the imgEdit click flips it, and it is always
     * mirrored into the adapter.
     */
    boolean isEdit;
    private DevicePresenter devicePresenter;
    private String linkerId;
    private BoundDeviceAdapter boundDeviceAdapter;
    /**
     * Filtered view of the cached device list; the same instance is cleared and refilled on each
     * rebuild, so the adapter keeps pointing at it.
     */
    private List<DeviceFromServerBaseBean.DevlistBean> devlistBeanList;
    private String deviceVersion;
    /**
     * Id of the device picked for deletion, stored by delete() because the success callback
     * receives no device id of its own.
     */
    private String selectDeviceId;
    public String deviceSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gate_way_detail);
        // Binding must happen before init(), since init() writes to the bound views straight away.
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        init();
        registRxBus();
    }

    private void init() {
        setStatus(R.id.title);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.right_set_icon);
        rightText.setVisibility(View.INVISIBLE);

        // All six extras are read here and later forwarded unchanged to DeviceSetActivity; any key
        // absent from the bundle leaves its field null.
        Bundle bundle = getIntent().getExtras();
        currentDeviceId = bundle.getString("deviceId");
        productId = bundle.getString("productId");
        deviceName = bundle.getString("deviceName");
        linkerId = bundle.getString("linkerId");
        deviceSn = bundle.getString("deviceSn");
        deviceVersion = bundle.getString("deviceVersion");


        middleTitle.setText(deviceName);
        // Only this one product id swaps the linker picture; every other product keeps the image
        // set by the layout.
        if (TextUtils.equals(productId, "SLIFE_GW0001_EanbDKo7Re")) {
            linkerPic.setImageResource(R.drawable.wait_device_add_mifi);
        }
        initRecyclerView();

    }

    private void initRecyclerView() {
        // Reusing one list keeps the adapter's data reference valid across rebuilds, such as the
        // one run after a delete.
        if (devlistBeanList == null) {
            devlistBeanList = new ArrayList<>();
        } else {
            devlistBeanList.clear();
        }
        List<DeviceFromServerBaseBean.DevlistBean> dev = UserAccountUtil.getInstance().getDevlistBeansNoGateWay();
        if (dev != null) {
            for (int i = 0; i < dev.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so if linkerId is null, the devices
                // whose linker is also null are the ones listed.
                if (TextUtils.equals(dev.get(i).getLinker(), linkerId)) {
                    devlistBeanList.add(dev.get(i));
                }
            }
        }

        // With at least one match, the list and the edit icon show; with none, the empty notice
        // replaces both, so edit mode cannot be entered on an empty list.
        if (devlistBeanList.size() > 0) {
            boundDevice.setVisibility(View.VISIBLE);
            noDeviceNotice.setVisibility(View.GONE);
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            boundDevice.setVisibility(View.GONE);
            noDeviceNotice.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.GONE);
        }
        // The layout manager and divider are set up only on the first build; later rebuilds just
        // hand the refilled list to the adapter, so dividers are not added twice.
        if (boundDeviceAdapter == null) {
            boundDeviceAdapter = new BoundDeviceAdapter(R.layout.adapter_bound_device, devlistBeanList, mActivity);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(RecyclerView.VERTICAL);
            boundDevice.setLayoutManager(manager);
            boundDevice.addItemDecoration(new RxRecyclerViewDivider(0, 0, 40, 0));
            boundDevice.setAdapter(boundDeviceAdapter);
        } else {
            boundDeviceAdapter.setNewData(devlistBeanList);
        }

        // Set again on every rebuild, replacing the previous listener; only a tap on an item's
        // imgDelete child starts a delete, using that item's devid.
        boundDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imgDelete) {
                    DeviceFromServerBaseBean.DevlistBean b = (DeviceFromServerBaseBean.DevlistBean) boundDeviceAdapter.getItem(position);
                    delete(b.getDevid());
                }
            }
        });
    }

    private void delete(String deviceId) {
        selectDeviceId = deviceId;
        String notice = getResources().getString(R.string.delete_other_device);
        dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), notice, getResources().getString(R.string.delete_btn_name), new DialogClickListener() {
            @Override
            public void sure() {
                // The loading dialog stays up until the presenter reports back; the failure path
                // dismisses it.
                dialogUtils.showLoadingDialog();
                // The activity itself is the result listener, so the outcome arrives in
                // HttpRequestSuccess or HttpRequestFail with the delete event id.
                devicePresenter.deleteDevice(deviceId, GateWayDetailActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @OnClick({R.id.back_area, R.id.right_icon, R.id.imgEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                // When the flag is set, MainActivity is started before this page closes;
                // onBackPressed repeats the same two steps.
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(this, MainActivity.class);
                }
                finish();
                break;
            case R.id.right_icon:
                // Forwards the same six values this page was started with, except that deviceName
                // may have been replaced by RxBusCallBack.
                Bundle b = new Bundle();
                b.putString("deviceId", currentDeviceId);
                b.putString("productId", productId);
                b.putString("deviceName", deviceName);
                b.putString("linkerId", linkerId);
                b.putString("deviceSn", deviceSn);
                b.putString("deviceVersion", deviceVersion);
                IntentUtil.getInStance().startIntent(mActivity, DeviceSetActivity.class, b);
                break;
            case R.id.imgEdit:
                // Toggles between edit and normal mode; the icon, the flag and the adapter's
                // delete buttons change together.
                if (isEdit) {
                    imgEdit.setImageResource(R.mipmap.ic_edit);
                    isEdit = false;
                    boundDeviceAdapter.setEdit(false);

                } else {
                    imgEdit.setImageResource(R.mipmap.ic_yes_gray);
                    isEdit = true;
                    boundDeviceAdapter.setEdit(true);
                }

                break;
        }
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        // Keeping deviceName in step means a later tap on the settings icon forwards the new name,
        // not the one from the intent.
        if (msgEvent.getRequest() == RxBusEventId.RefreshDeviceName) {
            middleTitle.setText(msgEvent.getMsg());
            deviceName = msgEvent.getMsg();
        } else {
            msgEvent.getRequest();
        }
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        // Only the delete result is handled here; other event ids get just the base class
        // handling.
        if (eventId == EventIdConstant.DeleteDeviceInterface) {
            LogUtil.getInstance().e("delete", "删除设备成功");
            showMsg(getResources().getString(R.string.delete_device_success));
            // resetLinker receives false plus the product, linker and deleted device ids; both of
            // its callbacks are empty, so its outcome does not affect this page.
            devicePresenter.resetLinker(false, productId, linkerId, selectDeviceId, new SendAddUserToLockCallBack() {
                @Override
                public void SendSuccess() {

                }

                @Override
                public void SendFail(String fail) {
                }
            });
            // The cached list is edited and written back before the rebuild below, which reads the
            // same cache, so the deleted device no longer appears.
            List<DeviceFromServerBaseBean.DevlistBean> dev = UserAccountUtil.getInstance().getDevlistBeansNoGateWay();
            for (int i = 0; i < dev.size(); i++) {
                if (dev.get(i).getDevid().equals(selectDeviceId)) {
                    dev.remove(i);
                }
            }

            UserAccountUtil.getInstance().setDevlistBeansNoGateWay(dev);
            initRecyclerView();
            // The first event uses the raw id 104 and the second HubDetailDeleteDevice, both
            // carrying the text refresh.
            RxBusWc.getInstance().post(new MsgEvent(104, 1, "refresh"));
            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.HubDetailDeleteDevice, 1, "refresh"));
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String message) {
        super.HttpRequestFail(evenId, message);
        // The failure callback is moved onto the UI thread before touching dialogs and toasts;
        // only a failed delete dismisses the loading dialog and shows the failure message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (evenId == EventIdConstant.DeleteDeviceInterface) {
                    dismissDialog();
                    showMsg(getResources().getString(R.string.delete_fail));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields and detaches their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
