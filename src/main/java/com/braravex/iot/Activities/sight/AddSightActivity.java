/*
 * Builds a new scene: on creation it asks the server for executable devices and keeps in data
 * those that have at least one action and are not one of two excluded product ids. The user picks
 * devices into sightData, which backs the list adapter. Each picked device starts with its first
 * action. Tapping a row's action opens OnOffPop to replace it, and the delete icon removes the row
 * and frees the device again. Saving checks the name and the list, sends one create request, and
 * on success notifies listeners over RxBusWc and closes. Both server replies arrive in
 * HttpRequestSuccess, told apart by event id.
 */
package com.braravex.iot.Activities.sight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.sight.AddSightBean;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.braravex.iot.beans.sight.EditSightBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加场景（旧场景页 SightFragment）：输入名称，选择设备及其动作，提交后发 101 刷新列表
 */
public class AddSightActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditSightAdapter adapter;
    private DeviceSelectPop deviceSelectPop;
    private OnOffPop onOffPop;
    /**
     * Filled only by the SIGHT_DEVICE_LIST reply; each entry's isSelect is set when it is picked
     * into sightData and cleared when its row is deleted.
     */
    private List<DeviceListBean.ExecutablelistBean> data = new ArrayList<>();//可选设备
    /**
     * The same list object the adapter was built with, so adding here and calling
     * notifyDataSetChanged shows the new row.
     */
    private List<EditSightBean> sightData = new ArrayList<>();//场景中的设备
    /**
     * Position of the row whose action popup is open; the popup's callback reads it when the
     * choice is confirmed, so it must be set before showOnOffPop.
     */
    private int dexPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sight);
        setStatus(R.id.title);
        ((TextView) findViewById(R.id.left_text)).setText(R.string.sight_name);
        ((ImageView) findViewById(R.id.right_icon)).setImageResource(R.mipmap.ic_yes_gray);
        etName = findViewById(R.id.etName);
        findViewById(R.id.back_area).setOnClickListener(this);
        findViewById(R.id.right_icon).setOnClickListener(this);
        findViewById(R.id.txtAddDevice).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new EditSightAdapter(R.layout.activity_add_sight_item, sightData, mActivity);
        adapter.setIsEdit(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.imgDelete) {
                    // Clears the flag on every available device with this row's devid before the
                    // row goes, so the device reads as unselected again; the row must be read
                    // before adapter.remove shifts the positions.
                    for (DeviceListBean.ExecutablelistBean device : data) {
                        if (device.getDevid().equals(sightData.get(position).getDevid())) {
                            device.isSelect = false;
                        }
                    }
                    adapter.remove(position);
                } else if (view.getId() == R.id.txtOnOff) {
                    dexPop = position;
                    showOnOffPop();
                }
            }
        });

        // Asks for selectable devices right away; until the reply arrives data is empty, so the
        // device popup has nothing to offer.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        // The reply comes back through HttpRequestSuccess or HttpRequestFail under this event id.
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_DEVICE_LIST, map, EventIdConstant.SIGHT_DEVICE_LIST, false, this, true);
    }

    private void showOnOffPop() {
        hideSoftInput();
        if (onOffPop == null) {
            onOffPop = new OnOffPop(mActivity);
        }
        onOffPop.setPopupViewTitle(getString(R.string.pop_turn_on_off));
        // Looks up the row's device by devid so the popup offers that device's own actions.
        for (DeviceListBean.ExecutablelistBean device : data) {
            if (device.getDevid().equals(sightData.get(dexPop).getDevid())) {
                onOffPop.setData(device.getOperationList());
            }
        }
        onOffPop.showPopupWindow();
        // The listener is replaced on each show; it writes the chosen name and method into the row
        // bean at dexPop and redraws only that row.
        onOffPop.setPopupWindowSureClickListener1(new OnOffPop.onBtnClickCallBack1() {
            @Override
            public void onSureClick(String name, String methor) {
                adapter.getItem(dexPop).setMename(name);
                adapter.getItem(dexPop).setMethod(methor);
                adapter.notifyItemChanged(dexPop);
            }
        });
    }

    private void showDeviceSelectPop() {
        hideSoftInput();
        if (deviceSelectPop == null) {
            deviceSelectPop = new DeviceSelectPop(mActivity);
        }
        deviceSelectPop.setPopupViewTitle(getString(R.string.pop_add_device));
        // The same data list is handed over on every show, so isSelect values set here and on
        // delete are the ones the popup receives.
        deviceSelectPop.setData(data);
        deviceSelectPop.showPopupWindow();
        deviceSelectPop.setPopupWindowSureClickListener(new DeviceSelectPop.onBtnClickCallBack() {
            @Override
            public void onSureClick(int position) {
                // 默认动作为设备的第一个动作
                DeviceListBean.ExecutablelistBean device = data.get(position);
                device.isSelect = true;
                // get(0) has an element because the device-list reply keeps only devices with a
                // non-empty operation list.
                EditSightBean bean = new EditSightBean("0", device.getOperationList().get(0).getMename(), device.getLinkerid(),
                        device.getDevid(), device.getOperationList().get(0).getMethod());
                bean.isSelect = true;
                bean.setNickName(device.getNickName());
                bean.setProductId(device.getProductId());
                sightData.add(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addSight() {
        // The name is checked after trimming, so a name of only spaces is rejected; the trimmed
        // text is also what gets sent.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showMsg(getString(R.string.show_input_sight_name));
            return;
        }
        if (sightData.size() == 0) {
            showMsg(getString(R.string.show_add_sight_device));
            return;
        }
        List<AddSightBean> operationlist = new ArrayList<>();
        // Copies each row's chosen action into a request bean, in list order.
        for (EditSightBean bean : sightData) {
            operationlist.add(new AddSightBean("0", bean.getMename(), bean.getLinkerid(), bean.getDevid(), bean.getMethod()));
        }
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", etName.getText().toString().trim());
        // The new scene is always sent with onoff 1, recommend 0 and an empty condition list.
        scene.put("onoff", 1);
        scene.put("recommend", 0);
        scene.put("operationlist", operationlist);
        scene.put("conditionlist", new ArrayList<>());
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        // The scene map is nested under the key scene, next to the user's id and token read from
        // preferences.
        map.put("scene", scene);
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_CREATE, map, EventIdConstant.SIGHT_CREATE, false, this, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.txtAddDevice:
                showDeviceSelectPop();
                break;
            case R.id.right_icon:
                addSight();
                break;
        }
    }

    @Override
    public void HttpRequestSuccess(int evenId, Object json) {
        super.HttpRequestSuccess(evenId, json);
        if (evenId == EventIdConstant.SIGHT_DEVICE_LIST) {
            // 去掉没有可执行动作的设备、网关和中继
            DeviceListBean dataBean = new Gson().fromJson((String) json, DeviceListBean.class);
            // Cleared first so a repeated reply replaces the list instead of appending duplicates.
            data.clear();
            for (DeviceListBean.ExecutablelistBean device : dataBean.getExecutablelist()) {
                if (device.getOperationList() != null && device.getOperationList().size() != 0
                        && !device.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER)
                        && !device.getProductId().equals(UrlConstant.DEV_PRODUCTID_PRODUCTID_RWPEATER)) {
                    data.add(device);
                }
            }
        } else if (evenId == EventIdConstant.SIGHT_CREATE) {
            showMsg(getString(R.string.show_success_add));
            // Posted before finish, carrying 101, 1 and the text add.
            RxBusWc.getInstance().post(new MsgEvent<String>(101, 1, "add"));
            finish();
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String meg) {
        super.HttpRequestFail(evenId, meg);
        // Either request's failure only shows the server message; the screen stays open with its
        // input intact.
        showMsg(meg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each popup is created only on first use, so either may still be null here.
        if (deviceSelectPop != null) {
            deviceSelectPop.dismiss();
        }
        if (onOffPop != null) {
            onOffPop.dismiss();
        }
    }
}
