/*
 * Lists the user's gateways, each with the slave devices linked to it, and lets the user unbind
 * gateways or remove slaves from them. getData rebuilds the grouped list from the account's cached
 * device list, and edit mode lets row taps toggle selection flags. Deleting runs otherData on a
 * worker thread. It makes one call per group with selected slaves and one call for all selected
 * gateways, posting a request-105 event after each. The main-thread bus subscriber counts those
 * events against the totals otherData set; when both match, refreshData drops the removed ids from
 * the cache and redraws.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.mine.adapter.DeviceManageAdapter;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.me.DeviceDeleteBean;
import com.braravex.iot.beans.me.DeviceGroupBean;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvovio.ipp.chuser.common.DeviceErr;
import com.syvovio.ipp.chuser.devusr.DevUsrNetData;
import com.syvovio.ipp.chuser.devusr.DevUsrUnit;
import com.syvovio.clound.account.exception.IPPUserException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseActivity {

    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DeviceManageAdapter mAdapter;

    /**
     * True while edit mode is on. Row taps and the select icon change selection only then, and the
     * title icon and the ll_edit bar follow this flag.
     */
    boolean isEdit;

    /**
     * Groups currently shown: only gateways with at least one linked slave. getData replaces this
     * with a new list on every call.
     */
    List<DeviceGroupBean> deviceData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);
        init();
        initRxBus();
    }


    /**
     * Events with request 105 come from otherData: type 1 after each slave-removal call, type 2
     * after the single gateway call. Each event bumps its own counter, and the totals are compared
     * after every event.
     */
    private void initRxBus() {
        addRxDestroy(RxBusWc.getInstance()
                .register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        if (msgEvent.getRequest() == 105) {
                            if (msgEvent.getType() == 1) {
                                rxdeviceNum++;
                            } else if (msgEvent.getType() == 2) {
                                rxisWangguan++;
                            }
                            // For example, two groups with selected slaves plus one selected
                            // gateway give deviceNum 2 and isWangguan 1, so refreshData runs on
                            // the third event whatever order the events arrive in.
                            if (rxdeviceNum == deviceNum && rxisWangguan == isWangguan) {
                                refreshData();
                            }
                        }
                    }
                }));
    }


    /**
     * Groups that were not selected as a whole but have selected slaves. father is the row index
     * and child holds the slave indices within that row. otherData fills it and refreshData reads
     * it.
     */
    List<DeviceDeleteBean> device;

    /**
     * Row indices of gateways selected for unbinding. unbindLinkerFailed empties it so that
     * refreshData keeps those gateways.
     */
    List<Integer> listwangguan;

    /**
     * Expected totals for the current delete (isWangguan is 0 or 1, deviceNum is the number of
     * slave-removal calls) and the events counted so far. getData resets all four to zero.
     */
    int isWangguan = 0;
    int deviceNum = 0;
    int rxisWangguan = 0;
    int rxdeviceNum = 0;

    /**
     * Runs on the main thread once all delete events have arrived. It maps the saved row indices
     * back to devids through mAdapter, so it must read them before getData(true) replaces the
     * adapter data.
     */
    private void refreshData() {
        List<DeviceFromServerBaseBean.DevlistBean> devlistBeans2 = UserAccountUtil.getInstance().getDevlistBeans();
        List<DeviceFromServerBaseBean.DevlistBean> devlistBeans3 = new ArrayList<>();
        List<DeviceFromServerBaseBean.DevlistBean> devlistBeansNoGateWay = new ArrayList<>();
        List<String> devidGroup = new ArrayList<>();
        //先将已删除的所有设备加入到集合中
        for (int i = 0; i < listwangguan.size(); i++) {
            // Only the gateway's own devid is added here. Its slaves stay in the stored lists, but
            // getData shows them under no group because their gateway is gone.
            devidGroup.add(mAdapter.getItem(listwangguan.get(i)).devid);
        }
        for (int i = 0; i < device.size(); i++) {
            for (int j = 0; j < device.get(i).child.size(); j++) {
                devidGroup.add(mAdapter.getItem(device.get(i).father).dataChild.get(device.get(i).child.get(j)).devid);
            }
        }
        //然后将原本的设备集合devlistBeans2和已删除的进行对比，找出未删除的网关和非网关设备
        for (int i = 0; i < devlistBeans2.size(); i++) {
            //匹配devid
            if (!devidGroup.contains(devlistBeans2.get(i).getDevid())) {
                // For example, cache [G1, S1, S2, G2, S3] with only S1 selected gives devidGroup
                // [S1], so devlistBeans3 is [G1, S2, G2, S3] and devlistBeansNoGateWay is [S2,
                // S3].
                devlistBeans3.add(devlistBeans2.get(i));
                if (!devlistBeans2.get(i).getProductid().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER)) {
                    devlistBeansNoGateWay.add(devlistBeans2.get(i));
                }
            }
        }
        // Writes both filtered lists back to the shared account cache, which getData reads next.
        UserAccountUtil.getInstance().setDevlistBeans(devlistBeans3);
        UserAccountUtil.getInstance().setDevlistBeansNoGateWay(devlistBeansNoGateWay);
        // Rebuilds the groups from the filtered cache; this also zeroes the four counters for the
        // next delete.
        getData(true);
        // Posts request 104, type 1 on the bus to announce that the device lists were refreshed.
        RxBusWc.getInstance().post(new MsgEvent(104, 1, "refresh"));
        dialogUtils.dismissLoadingDialog();
    }

    private void init() {
        setStatus(R.id.title);
        leftText.setText(getString(R.string.me_name));
        rightIcon.setImageResource(R.mipmap.ic_edit);
        initRecyclerView();
    }

    /**
     * Splits the cached device list into gateways (product id equal to the AF_LINKER constant) and
     * the rest. It then attaches each slave to the gateway whose devid equals the slave's linker.
     * A null cache yields an empty list. With isUpData false only deviceData is built, which lets
     * initRecyclerView call this before mAdapter exists.
     */
    private void getData(boolean isUpData) {
        isWangguan = 0;
        deviceNum = 0;
        rxisWangguan = 0;
        rxdeviceNum = 0;
        deviceData = new ArrayList<>();
        deviceData.clear();
        List<DeviceGroupBean> device = new ArrayList<>();
        List<DeviceFromServerBaseBean.DevlistBean> devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
        List<DeviceFromServerBaseBean.DevlistBean> wangguan = new ArrayList<>();
        List<DeviceFromServerBaseBean.DevlistBean> slaver = new ArrayList<>();
        if (devlistBeans != null) {
            for (int i = 0; i < devlistBeans.size(); i++) {
                if (devlistBeans.get(i).getProductid().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER)) {
                    wangguan.add(devlistBeans.get(i));
                } else {
                    slaver.add(devlistBeans.get(i));
                }
            }
        }
        for (int i = 0; i < wangguan.size(); i++) {
            DeviceGroupBean deviceGroupBean = new DeviceGroupBean();
            deviceGroupBean.devid = wangguan.get(i).getDevid();
            deviceGroupBean.productid = wangguan.get(i).getProductid();
            deviceGroupBean.linker = wangguan.get(i).getLinker();
            deviceGroupBean.nickname = wangguan.get(i).getNickname();
            device.add(deviceGroupBean);
        }
        // Slaves whose linker matches no gateway are left out. For example, gateways G1 and G2
        // with slaves S1 and S2 linked to G1 give G1 [S1, S2] and G2 [].
        for (int i = 0; i < device.size(); i++) {
            device.get(i).dataChild = new ArrayList<>();
            for (int j = 0; j < slaver.size(); j++) {
                if (device.get(i).devid.equals(slaver.get(j).getLinker())) {
                    DeviceGroupBean.DeviceGroupBeanChild deviceGroupBeanChild = new DeviceGroupBean.DeviceGroupBeanChild();
                    deviceGroupBeanChild.devid = slaver.get(j).getDevid();
                    deviceGroupBeanChild.productid = slaver.get(j).getProductid();
                    deviceGroupBeanChild.linker = slaver.get(j).getLinker();
                    deviceGroupBeanChild.nickname = slaver.get(j).getNickname();
                    device.get(i).dataChild.add(deviceGroupBeanChild);
                }
            }
        }
        // Gateways without slaves are dropped, so in that example only G1 is shown.
        for (int i = 0; i < device.size(); i++) {
            if (device.get(i).dataChild != null && device.get(i).dataChild.size() != 0) {
                deviceData.add(device.get(i));
            }

        }
        if (isUpData) {
            mAdapter.setNewData(deviceData);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * deviceData is built first because the adapter is created over that list.
     */
    private void initRecyclerView() {
        getData(false);
        //AF-LINKER的slaver
        mAdapter = new DeviceManageAdapter(R.layout.activity_device_manage_item, deviceData, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        View inflate = LayoutInflater.from(mActivity)
                .inflate(R.layout.fragment_msg_item_empty, null);
        TextView txtMsg = inflate.findViewById(R.id.txtMsg);
        txtMsg.setText("No device");
        // The adapter shows this view when the list has no rows.
        mAdapter.setEmptyView(inflate);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row toggles selection of the whole gateway, which otherData treats as
                // unbinding that gateway.
                if (isEdit) {
                    if (mAdapter.getItem(position).isSlect) {
                        mAdapter.getItem(position).isSlect = false;
                    } else {
                        mAdapter.getItem(position).isSlect = true;
                    }
                    mAdapter.notifyItemChanged(position);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.txtDeviceNum:
                    case R.id.imgDownUp:
                        // Flips the row's isUpDown flag and rebinds only that row.
                        mAdapter.getItem(position).isUpDown = !mAdapter.getItem(position).isUpDown;
                        mAdapter.notifyItemChanged(position);
                        break;
                    case R.id.imgSelect:
                        if (isEdit) {
                            if (mAdapter.getItem(position).isSlect) {
                                mAdapter.getItem(position).isSlect = false;
                            } else {
                                mAdapter.getItem(position).isSlect = true;
                            }
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The edit icon's visibility is set once here from the initial count; later refreshes do
        // not change it.
        if (mAdapter.getItemCount() != 0) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Handles back, the edit toggle, delete and select-all. DeviceManageActivity_ViewBinding wires
     * these clicks here.
     */
    @OnClick({R.id.back_area, R.id.right_icon, R.id.txtDelete, R.id.txtSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.right_icon:
                if (isEdit) {
                    isEdit = false;
                    rightIcon.setImageResource(R.mipmap.ic_edit);
                    mAdapter.setEdit(false);
                    llEdit.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    rightIcon.setImageResource(R.mipmap.ic_yes_gray);
                    mAdapter.setEdit(true);
                    llEdit.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.txtSelect:
                // Marks every gateway row. A following delete then unbinds all shown gateways in
                // one call and sends no per-slave removals.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    mAdapter.getItem(i).isSlect = true;
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.txtDelete:
                delete();
                break;
        }
    }

    /**
     * The unbind calls return their results directly, so they run on a new thread. The dialog
     * stays up until refreshData dismisses it, or otherData does when nothing was selected.
     */
    private void delete() {
        dialogUtils.showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                otherData();
            }
        }).start();
    }

    /**
     * Runs on the worker thread started by delete. A selected gateway row goes into listwangguan
     * and its slave flags are ignored. For other rows, the indices of selected slaves are
     * recorded.
     */
    private void otherData() {
        listwangguan = new ArrayList<>();
        List<DeviceDeleteBean> deviceDeleteBeans = new ArrayList<>();
        device = new ArrayList<>();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getItem(i).isSlect) {
                listwangguan.add(i);
            } else {
                DeviceDeleteBean deviceDeleteBean = new DeviceDeleteBean();
                deviceDeleteBean.father = i;
                deviceDeleteBean.child = new ArrayList<>();
                for (int j = 0; j < mAdapter.getItem(i).dataChild.size(); j++) {
                    if (mAdapter.getItem(i).dataChild.get(j).isSlect) {
                        deviceDeleteBean.child.add(j);
                    }
                }
                deviceDeleteBeans.add(deviceDeleteBean);
            }
        }
        // Keeps only groups with at least one selected slave. Each kept group becomes one
        // dellinkerslave call and one type-1 event.
        for (int i = 0; i < deviceDeleteBeans.size(); i++) {
            if (deviceDeleteBeans.get(i).child.size() != 0) {
                device.add(deviceDeleteBeans.get(i));
            }
        }
        // All selected gateways go in one unbindlinker call, which posts one type-2 event.
        isWangguan = listwangguan.size() != 0 ? 1 : 0;
        // Both totals are set before the first event is posted below.
        deviceNum = device.size();
        if (device.size() != 0) {
            for (int i = 0; i < device.size(); i++) {
                List<String> devids = new ArrayList<>();
                // Every slave in a group has the group's devid as its linker (see getData), so the
                // last one read gives the gateway id.
                String wangguanID = "";
                for (int j = 0; j < device.get(i).child.size(); j++) {
                    wangguanID = mAdapter.getItem(device.get(i).father).dataChild.get(device.get(i).child.get(j)).linker;
                    devids.add(mAdapter.getItem(device.get(i).father).dataChild.get(device.get(i).child.get(j)).devid);
                }
                try {
                    DevUsrNetData devUsrNetData = DevUsrUnit.getInstance().dellinkerslave(wangguanID, devids);
                    if (devUsrNetData != null && devUsrNetData.getCode().equals(DeviceErr.SUCCESS.code)) {
                        // Posted whether or not the call succeeded, and when it throws, so the
                        // type-1 count still advances.
                        RxBusWc.getInstance().post(new MsgEvent(105, 1, "nowangguan"));
                    } else {
                        RxBusWc.getInstance().post(new MsgEvent(105, 1, "nowangguan"));
                    }
                } catch (IPPUserException e) {
                    e.printStackTrace();
                    RxBusWc.getInstance().post(new MsgEvent(105, 1, "nowangguan"));
                }
            }
        }
        // The gateway call counts as done for SUCCESS or ERR_CODE_01. Any other result, or an
        // exception, goes to unbindLinkerFailed, which still posts the type-2 event.
        if (listwangguan.size() != 0) {
            List<String> devids = new ArrayList<>();
            List<String> productids = new ArrayList<>();
            List<String> msgs = new ArrayList<>();
            for (int i = 0; i < listwangguan.size(); i++) {
                devids.add(mAdapter.getItem(listwangguan.get(i)).devid);
                productids.add(mAdapter.getItem(listwangguan.get(i)).productid);
                // One empty message per gateway keeps the three lists the same length and
                // index-aligned.
                msgs.add("");
            }
            try {
                DevUsrNetData devUsrNetData = DevUsrUnit.getInstance().unbindlinker(devids, productids, msgs);
                if (devUsrNetData != null && devUsrNetData.getCode().equals(DeviceErr.SUCCESS.code)) {
                    RxBusWc.getInstance().post(new MsgEvent(105, 2, "wangguan"));
                } else if (devUsrNetData != null && devUsrNetData.getCode().equals(DeviceErr.ERR_CODE_01.code)) {
                    RxBusWc.getInstance().post(new MsgEvent(105, 2, "wangguan"));
                } else {
                    unbindLinkerFailed();
                }

            } catch (IPPUserException e) {
                e.printStackTrace();
                unbindLinkerFailed();
            }
        }
        if (deviceNum == 0 && isWangguan == 0) {
            // Nothing was selected, so no event comes to close the dialog.
            runOnUiThread(() -> dialogUtils.dismissLoadingDialog());
        }
    }

    /**
     * The gateways stay in the list, and the type-2 event still comes so that the dialog closes
     * and the removed slaves leave the list.
     */
    private void unbindLinkerFailed() {
        listwangguan.clear();
        ToastUtils.show(mActivity, getString(R.string.delete_fail));
        RxBusWc.getInstance().post(new MsgEvent(105, 2, "wangguan"));
    }
}
