/*
 * Shows a vertical list of devices for the equipment linkage screen. onCreate inflates the layout,
 * binds the annotated view fields, and builds the list with an adapter over a device list that
 * starts empty. Clicks on the back area and the add-device view reach onViewClicked through the
 * binding, and onDestroy releases the bindings. The view fields are valid only between the bind in
 * onCreate and the unbind in onDestroy.
 */
package com.braravex.iot.Activities.deviceset;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.EquipmentLinkageAdapter;
import com.braravex.iot.beans.device.DeviceBeanFromSerVer;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class EquipmentLinkageActivity extends BaseActivity {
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
    @BindView(R.id.set_device_name)
    TextView setDeviceName;
    @BindView(R.id.equipment_devices)
    RecyclerView equipmentDevices;
    @BindView(R.id.add_device)
    TextView addDevice;
    /**
     * Backing data for the adapter; created empty during the first setup if nothing has filled it.
     */
    private List<DeviceBeanFromSerVer> deviceBeanFromSerVerList;
    private EquipmentLinkageAdapter equipmentLinkageAdapter;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the view fields and
     * listeners.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding looks up every annotated id in the
        // inflated views.
        setContentView(R.layout.activity_equipment_linkage);
        unbinder = ButterKnife.bind(this);
        initAddedDeviceList();
    }

    /**
     * Needs equipmentDevices to be bound, so it must run after ButterKnife.bind, as it does in
     * onCreate.
     */
    private void initAddedDeviceList() {
        if (deviceBeanFromSerVerList == null) {
            deviceBeanFromSerVerList = new ArrayList<>();
        }
        equipmentLinkageAdapter = new EquipmentLinkageAdapter(R.layout.adapter_add_sight_device, deviceBeanFromSerVerList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        equipmentDevices.addItemDecoration(new RxRecyclerViewDivider(0, 0, 20, 0));
        equipmentDevices.setLayoutManager(linearLayoutManager);
        // Inflated without a parent and handed to the adapter as its empty-state view.
        View emptyequip = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null);
        equipmentLinkageAdapter.setEmptyView(emptyequip);
        equipmentDevices.setAdapter(equipmentLinkageAdapter);
        equipmentLinkageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            view.getId();
        });
    }

    @OnClick({R.id.back_area, R.id.add_device})
    public void onViewClicked(View view) {
        // The binding routes both the back area and the add-device view to this method, so the
        // view id picks the action. Only back_area has an effect here, which is to close the
        // screen.
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.add_device:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached the bind call, so it is checked before
        // use.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
