/*
 * Lets the user view, run and edit a saved scene. init reads the scene from the Intent, turns its
 * operations into EditSightBean rows and requests the user's device list. Only when that response
 * arrives is the device list filtered, matched against the scene's device ids and the RecyclerView
 * adapter built, so adapter is null before then. The first tap on right_icon switches to edit mode
 * and a second tap validates and sends the edited scene; imgOnOrOff runs the scene. Both popups
 * work on the shared data list, whose isSelect flags track which devices are in the scene.
 */
package com.braravex.iot.Activities.sight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.sight.AddSightBean;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.braravex.iot.beans.sight.EditSightBean;
import com.braravex.iot.beans.sight.SightListBean;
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
 * 编辑场景
 */
public class EditSightActivity extends BaseActivity {
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.imgOnOrOff)
    ImageView imgOnOrOff;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.txtChangeName)
    TextView txtChangeName;
    @BindView(R.id.etName)
    EditText etName;//编辑
    @BindView(R.id.etName1)
    TextView etName1;//显示
    @BindView(R.id.line)
    View line;
    @BindView(R.id.txtAddDevice)
    TextView txtAddDevice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.txtChangeName1)
    TextView txtChangeName1;

    EditSightAdapter adapter;
    DeviceSelectPop deviceSelcetPop;
    OnOffPop onOffPop;

    /**
     * Filled by the device list response. Only devices with operations and not of two excluded
     * product ids are kept, and isSelect marks those already in the scene.
     */
    List<DeviceListBean.ExecutablelistBean> data = new ArrayList<>();//获取到的所有设备列表
    /**
     * Backs the adapter directly, so rows removed through the adapter or appended here change the
     * same list.
     */
    List<EditSightBean> EditSightdata = new ArrayList<>();//场景中已有设备列表
    /**
     * Position of the row whose on/off popup is open; the popup callback writes into this row.
     */
    int dexPop;

    SightListBean.ScenelistBean sightData;

    /**
     * 1 means the scene is shown as active: the on image and txtChangeName1 are shown, and tapping
     * imgOnOrOff does nothing.
     */
    int isHightLisht;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sight);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Device ids of the scene's operations, collected in init and used to preset isSelect on the
     * fetched devices.
     */
    List<String> dataDevice = new ArrayList<>();

    /**
     * Device ids of every fetched device; a scene row whose id is not here is marked lost.
     */
    List<String> deviceAll = new ArrayList<>();

    private void init() {
        // The Intent must carry the scene under "data"; everything below reads from it.
        sightData = (SightListBean.ScenelistBean) getIntent().getSerializableExtra("data"); //获取到的已有的场景数据

        List<SightListBean.ScenelistBean.OperationlistBean> operationlistBeans = sightData.getOperationlist();
        // A scene with no operations gives an empty list, so no rows are built.
        if (operationlistBeans == null) {
            operationlistBeans = new ArrayList<>();
        }
        for (int i = 0; i < operationlistBeans.size(); i++) {
            EditSightBean bean = new EditSightBean("0",
                    sightData.getOperationlist().get(i).getMename(),
                    sightData.getOperationlist().get(i).getLinkerid(),
                    sightData.getOperationlist().get(i).getDevid(),
                    sightData.getOperationlist().get(i).getMethod());
            // Nicknames start blank; the device list response fills them in for devices it still
            // finds.
            bean.isSelect = true;
            bean.setNickName("");
            EditSightdata.add(bean);

            dataDevice.add(sightData.getOperationlist().get(i).getDevid());
        }

        leftText.setText(getString(R.string.sight_name));
        rightIcon.setImageResource(R.mipmap.ic_edit);
        etName.setText(sightData.getName());
        etName1.setText(sightData.getName());
        isHightLisht = sightData.getHightLight();
        if (isHightLisht == 1) {
            imgOnOrOff.setImageResource(R.mipmap.sight_on);
            txtChangeName1.setVisibility(View.VISIBLE);
        } else {
            imgOnOrOff.setImageResource(R.mipmap.sight_off);
            txtChangeName1.setVisibility(View.GONE);
        }
        // The txtChangeName label is shown only while the trimmed name is not empty, both here and
        // after each edit below.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            txtChangeName.setVisibility(View.GONE);
        } else {
            txtChangeName.setVisibility(View.VISIBLE);
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    txtChangeName.setVisibility(View.GONE);
                } else {
                    txtChangeName.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter is built only after this request succeeds, in HttpRequestSuccess.
        getDeviceList();
    }

    private void initRecyclerView() {

        adapter = new EditSightAdapter(R.layout.activity_add_sight_item, EditSightdata, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Clearing isSelect on the matching device in data lets the device picker
                    // offer it again; the row is then removed from EditSightdata through the
                    // adapter.
                    case R.id.imgDelete:
                        for (int i = 0; i < data.size(); i++) {
                            if (EditSightActivity.this.adapter.getItem(position).getDevid().equals(data.get(i).getDevid())) {
                                data.get(i).isSelect = false;
                            }
                        }
                        EditSightdata.get(position).isSelect = false;
                        EditSightActivity.this.adapter.remove(position);//列表数据移除该数据
                        break;
                    case R.id.txtOnOff:
                        // The on/off choice can only be changed in edit mode; dexPop remembers the
                        // row for the popup's callback.
                        if (isEdit) {
                            dexPop = position;
                            showOnOffPop();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 显示开关设备的pop
     */
    private void showOnOffPop() {
        hideSoftInput();
        // The popup is created once and reused; each call resets its title and data.
        if (onOffPop == null) {
            onOffPop = new OnOffPop(mActivity);
        }
        onOffPop.setPopupViewTitle(getString(R.string.pop_turn_on_off));
        boolean found = false;
        for (int i = 0; i < data.size(); i++) {
            // Looks up the row's device by devid. If none matches, the popup is not shown for
            // this device.
            if (adapter.getItem(dexPop).getDevid().equals(data.get(i).getDevid())) {
                onOffPop.setData(data.get(i).getOperationList());
                found = true;
            }
        }
        if (!found) {
            return;
        }

        onOffPop.showPopupWindow();

        // The listener is set after showing and replaced on each call, so it writes to the current
        // dexPop row. It updates that row's operation name and method and redraws only that row.
        onOffPop.setPopupWindowSureClickListener1(new OnOffPop.onBtnClickCallBack1() {

            @Override
            public void onSureClick(String name, String methor) {
                adapter.getItem(dexPop).setMename(name);
                adapter.getItem(dexPop).setMethod(methor);
                adapter.notifyItemChanged(dexPop);
            }
        });
    }

    private void showDeviceSeletePop() {
        hideSoftInput();
        if (deviceSelcetPop == null) {
            deviceSelcetPop = new DeviceSelectPop(mActivity);
        }
        deviceSelcetPop.setPopupViewTitle(getString(R.string.pop_add_device));

        // The popup gets the same beans, so rows already in the scene show as selected and cannot
        // be picked.
        deviceSelcetPop.setData(data);

        deviceSelcetPop.showPopupWindow();

        deviceSelcetPop.setPopupWindowSureClickListener(new DeviceSelectPop.onBtnClickCallBack() {

            @Override
            public void onSureClick(int position) {
                // The new row takes the device's first operation as its default. Every device in
                // data has at least one operation because the response filter drops the rest.
                // Example: picking position 2 adds a row with data[2]'s first operation and marks
                // data[2] selected.
                data.get(position).isSelect = true;
                EditSightBean bean = new EditSightBean("0",
                        data.get(position).getOperationList().get(0).getMename(),
                        data.get(position).getLinkerid(),
                        data.get(position).getDevid(),
                        data.get(position).getOperationList().get(0).getMethod());
                bean.isSelect = true;
                bean.setNickName(data.get(position).getNickName());
                bean.setProductId(data.get(position).getProductId());
                EditSightdata.add(bean);

                // The adapter was built on EditSightdata, so this refresh shows the appended row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both popups are dismissed and dropped when the activity is destroyed.
        if (deviceSelcetPop != null) {
            deviceSelcetPop.dismiss();
            deviceSelcetPop = null;
        }
        if (onOffPop != null) {
            onOffPop.dismiss();
            onOffPop = null;
        }
    }

    private void getDeviceList() {
        Map<String, Object> map = new HashMap<>();
        // userid and token come from saved preferences; the reply comes back through
        // HttpRequestSuccess with SIGHT_DEVICE_LIST.
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_DEVICE_LIST, map, EventIdConstant.SIGHT_DEVICE_LIST, false, this, true);
    }

    @Override
    public void HttpRequestSuccess(int evenId, Object json) {
        super.HttpRequestSuccess(evenId, json);
        switch (evenId) {
            case EventIdConstant.SIGHT_EDIT:
                showMsg(getString(R.string.show_sucess_edit));
                // Posts MsgEvent(101, 1, "edit") on RxBusWc, then closes the screen.
                RxBusWc.getInstance().post(new MsgEvent<String>(101, 1, "edit"));
                finish();
                break;
            case EventIdConstant.SIGHT_DEVICE_LIST:
                Gson gson = new Gson();
                DeviceListBean dataBean = gson.fromJson((String) json, DeviceListBean.class);
                List<DeviceListBean.ExecutablelistBean> data1 = dataBean.getExecutablelist();
                data.clear();
                // A device is kept only if it has a non-empty operation list and its product id is
                // neither of the two excluded constants.
                for (int i = 0; i < data1.size(); i++) {
                    //去除无法编辑的设备
                    if (data1.get(i).getOperationList() != null && data1.get(i).getOperationList().size() != 0) {
                        if (!data1.get(i).getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER) && !data1.get(i).getProductId().equals(UrlConstant.DEV_PRODUCTID_PRODUCTID_RWPEATER)) {
                            data.add(data1.get(i));
                        }
                    }
                }

                // isSelect is reset for every kept device from dataDevice, so the picker starts
                // with exactly the scene's devices selected.
                for (int i = 0; i < data.size(); i++) {
                    if (dataDevice.contains(data.get(i).getDevid())) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }

                for (int i = 0; i < data.size(); i++) {
                    deviceAll.add(data.get(i).getDevid());
                }

                // Example: scene devices A and B, fetched devices A and C. Row A gets A's nickname
                // and product id and isLost false; row B gets isLost true, which later blocks
                // running and saving the scene.
                for (int i = 0; i < EditSightdata.size(); i++) {
                    if (deviceAll.contains(EditSightdata.get(i).getDevid())) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getDevid().equals(EditSightdata.get(i).getDevid())) {
                                EditSightdata.get(i).isLost = false;
                                EditSightdata.get(i).setNickName(data.get(j).getNickName());
                                EditSightdata.get(i).setProductId(data.get(j).getProductId());
                            }
                        }
                    } else {
                        EditSightdata.get(i).isLost = true;
                    }
                }
                // The list is shown only now, after every row's nickname and lost flag are set.
                initRecyclerView();
                break;
            case EventIdConstant.SIGHT_LIST_EXECUTE:
                // A successful run marks the scene active on this screen and posts the same
                // RxBusWc event as a save.
                isHightLisht = 1;
                imgOnOrOff.setImageResource(R.mipmap.sight_on);
                txtChangeName1.setVisibility(View.VISIBLE);
                RxBusWc.getInstance().post(new MsgEvent<String>(101, 1, "edit"));
                showMsg(getString(R.string.show_success_perform));
                break;
        }
    }

    /**
     * Builds the scene body from the original scene data plus the rows now in the adapter, in
     * display order, and nests it under "scene" beside userid and token. onoff is always 1 and
     * conditionlist is always empty.
     */
    private void EditSight() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        map.put("token", PreferencesUtils.getString(mActivity, "userToken"));


        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", sightData.getId());//场景id
        map1.put("picName", sightData.getPicName());//图片
        map1.put("recommend", sightData.getRecommend());
        map1.put("onoff", 1);

        List<AddSightBean> operationlist = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            operationlist.add(new AddSightBean("0",
                    adapter.getItem(i).getMename(),
                    adapter.getItem(i).getLinkerid(),
                    adapter.getItem(i).getDevid(),
                    adapter.getItem(i).getMethod()));
        }

        map1.put("operationlist", operationlist);

        map1.put("allor", sightData.getAllor());
        map1.put("sceneType", sightData.getSceneType());
        map1.put("conditionlist", new ArrayList<>());
        map1.put("order", sightData.getOrder());
        // A scene with recommend equal to 1 keeps its original name; any other takes the edited
        // text.
        if (sightData.getRecommend() == 1) {
            map1.put("name", sightData.getName());
        } else {
            map1.put("name", etName.getText().toString());
        }
        // Concatenation sends clock as a string.
        map1.put("clock", "" + sightData.getClock());

        map.put("scene", map1);
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_EDIT, map, EventIdConstant.SIGHT_EDIT, false, this, true);
    }


    @Override
    public void HttpRequestFail(int evenId, String meg) {
        super.HttpRequestFail(evenId, meg);
    }

    /**
     * False until the first right_icon tap; once true, it stays true for the life of the screen.
     */
    boolean isEdit = false;

    @OnClick({R.id.back_area, R.id.txtAddDevice, R.id.right_icon, R.id.imgOnOrOff, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.txtAddDevice:
                showDeviceSeletePop();
                break;
            case R.id.imgOnOrOff:
                // An active scene is not run again; otherwise running needs at least one row and
                // no lost row.
                if (isHightLisht == 1) {

                } else {
                    if (adapter == null || adapter.getItemCount() == 0) {
                        showMsg(getString(R.string.show_device_lost));
                        return;
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i).isLost) {
                                showMsg(getString(R.string.show_device_lost));
                                return;
                            }
                        }
                    }
                    //执行场景
                    Map<String, Object> map = new HashMap<>();
                    map.put("sceneid", sightData.getId() + "");
                    map.put("userid", PreferencesUtils.getString(mActivity, "userId"));
                    map.put("token", PreferencesUtils.getString(mActivity, "userToken"));
                    HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_EXECUTE, map, EventIdConstant.SIGHT_LIST_EXECUTE, false, this);
                }
                break;
            case R.id.right_icon:
                // Second tap: requires a non-blank name, at least one row and no lost row, then
                // saves.
                if (isEdit) {
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        showMsg(getString(R.string.show_input_sight_name));
                        return;
                    }

                    if (adapter.getData().size() == 0) {
                        showMsg(getString(R.string.show_add_sight_device));
                        return;
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (adapter.getItem(i).isLost) {
                                showMsg(getString(R.string.show_device_lost));
                                return;
                            }
                        }
                    }
                    EditSight();
                } else {
                    // First tap: swaps the name display for the editor, shows the add-device
                    // button and the divider, changes the icon to ic_yes_gray and passes the edit
                    // flag to the adapter.
                    isEdit = true;
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    txtAddDevice.setVisibility(View.VISIBLE);
                    rightIcon.setImageResource(R.mipmap.ic_yes_gray);
                    adapter.setIsEdit(true);
                }
                break;
            case R.id.ll_2:
                // Tapping ll_2, which edit mode shows, opens the soft keyboard.
                showSoftInput();
                break;
        }
    }
}
