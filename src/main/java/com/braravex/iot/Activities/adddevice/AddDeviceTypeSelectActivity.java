/*
 * Shows a fixed vertical list of device types that can be added, and sends a tap to the next
 * screen. onCreate builds the list before the adapter, because the adapter is built around that
 * same list and clicks read entries back from it by position. A tap first checks whether the
 * account has a bound gateway. Without one, every entry leads to ConnectNoticeActivity. With one,
 * the door lock opens a selection dialog, the hub entry goes to ConnectNoticeActivity with an
 * "addDeviceType" parameter, and every other entry passes its product id to
 * WaitDeviceAddedActivity. Both back routes may first reopen MainActivity, depending on a shared
 * static flag.
 */
package com.braravex.iot.Activities.adddevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.connect.ConnectNoticeActivity;
import com.braravex.iot.Interfaces.DoorLockSelectCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceListAdapter;
import com.braravex.iot.beans.device.DeviceBaseBean;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceTypeSelectActivity extends BaseActivity {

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
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Sets the row order shown on screen; it is filled in initDeviceList and indexed by click
     * position.
     */
    private List<DeviceBaseBean> deviceBaseBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_type_select);
        ButterKnife.bind(this);
        holeBase.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F6F6F6));
        // initDeviceList has to run before initAdapter, since the adapter is created with
        // deviceBaseBeanList and would otherwise receive null.
        initDeviceList();
        initAdapter();
        setStatus(R.id.title);
    }

    private void initDeviceList() {
        // The list is created only when null, but entries are appended without clearing, so a
        // second call would show all eight rows twice.
        if (deviceBaseBeanList == null) {
            deviceBaseBeanList = new ArrayList<>();
        }
        DeviceBaseBean adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.linker_icon_small);
        adapt.setDeviceName(getResources().getString(R.string.hub));

        // The click handler compares against this exact product id to send the hub entry to
        // ConnectNoticeActivity instead of WaitDeviceAddedActivity, so the two strings must stay
        // identical.
        adapt.setProductId("SLIFE_GW0001-7406593c56");
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.linker_mifi_small_icon);
        adapt.setDeviceName(getResources().getString(R.string.hub_mifi));
        adapt.setProductId("SLIFE_GW0001_EanbDKo7Re");
        deviceBaseBeanList.add(adapt);
        // No product id is set for the door lock. Its row is recognised by its display name, and
        // the id it passes on comes from the selection dialog.
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.lock1_small);
        adapt.setDeviceName(getResources().getString(R.string.door_lock));
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.gate_magnetism_home_icon);
        adapt.setDeviceName(getResources().getString(R.string.gate_magnetism));
        adapt.setProductId("SMH01_ALTOR1-8f427e332d");
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.sensor_home_icon);
        adapt.setDeviceName(getResources().getString(R.string.displacement_sensor));
        adapt.setProductId("CHW01_SENSOR-jdksa23i23");
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.infra_device_type);
        adapt.setDeviceName(getResources().getString(R.string.infra));
        adapt.setProductId("SMH01_ALTOR1-ajY4L5BRgx");
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.smoke_use_icon);
        adapt.setDeviceName(getResources().getString(R.string.smoke));
        adapt.setProductId("SMH01_SALM01-cNzKbG2B9f");
        deviceBaseBeanList.add(adapt);
        adapt = new DeviceBaseBean();
        adapt.setDeviceIcon(R.drawable.repeater_small);
        adapt.setDeviceName(getResources().getString(R.string.repeater));
        adapt.setProductId("SMH01_SOCK01-ecGkdgM0hE");
        deviceBaseBeanList.add(adapt);
    }

    private void initAdapter() {
        deviceListAdapter = new DeviceListAdapter(R.layout.adapter_device_item_layout, deviceBaseBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceList.addItemDecoration(new RxRecyclerViewDivider(0, 0, 50, 0));
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setAdapter(deviceListAdapter);
        // Position indexes deviceBaseBeanList directly, so the fourth row on screen is the gate
        // entry at index 3, matching the order of the add calls above.
        deviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserAccountUtil.getInstance().isBindGateWay()) {
                    DeviceBaseBean deviceBaseBean = deviceBaseBeanList.get(position);
                    // Both sides of this comparison come from the same string resource, so the
                    // match holds in any locale.
                    if (TextUtils.equals(getResources().getString(R.string.door_lock), deviceBaseBean.getDeviceName())) {
                        dialogUtils.showSelectDoorLockDialog(new DoorLockSelectCallBack() {
                            @Override
                            public void SelectDoorLock(String productId) {
                                // The dialog is closed before navigating, and
                                // WaitDeviceAddedActivity receives the productId chosen in the
                                // dialog.
                                dialogUtils.dismissSelectDoorLockDailg();
                                IntentUtil.getInStance().startIntent(AddDeviceTypeSelectActivity.this, WaitDeviceAddedActivity.class,
                                        productId);
                            }
                        });
                    } else {
                        if (TextUtils.equals(deviceBaseBean.getProductId(), "SLIFE_GW0001-7406593c56"))
                            IntentUtil.getInStance().startIntent(AddDeviceTypeSelectActivity.this, ConnectNoticeActivity.class, "addDeviceType");
                        else
                            IntentUtil.getInStance().startIntent(AddDeviceTypeSelectActivity.this, WaitDeviceAddedActivity.class,
                                    deviceBaseBean.getProductId());
                    }
                } else
                    IntentUtil.getInStance().startIntent(AddDeviceTypeSelectActivity.this, ConnectNoticeActivity.class);
            }
        });
    }


    @OnClick(R.id.back_area)
    public void onViewClicked() {
        // isNeedBackToMain is a static flag shared across screens; when it is set, MainActivity is
        // started before this screen closes.
        if (UsedConstants.isNeedBackToMain)
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain)
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        finish();
    }
}
