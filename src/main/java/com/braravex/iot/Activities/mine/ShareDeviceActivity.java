/*
 * Shows the signed-in user's devices in two vertical lists, those the user owns and those shared
 * to the user, and lets the user cancel a share received from someone else. onCreate splits the
 * cached device list from UserAccountUtil into the two lists. onResume then asks DevicePresenter
 * for share details, which come back through onSuccess and are merged into the same bean objects
 * by notifyList. A delete confirmed in the dialog calls the presenter, and only its success
 * callback removes the row remembered in deleteIndex. Both back paths may reopen MainActivity
 * first, depending on a global flag.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.MyShareDeviceAdapter;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.DeviceListShareInfoBean;
import com.braravex.iot.beans.device.MyDeviceForShareBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareDeviceActivity extends BaseActivity {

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
    @BindView(R.id.show_my_devices)
    RecyclerView showMyDevices;

    private DevicePresenter devicePresenter;
    /**
     * Backing list of the owned-devices adapter; the adapter is built on this same list object, so
     * changes here appear after notifyDataSetChanged.
     */
    private List<MyDeviceForShareBean> myDevices = new ArrayList<>();
    /**
     * Backing list of the shared-to-me adapter; a row is removed from it only after the server
     * confirms a delete.
     */
    private List<MyDeviceForShareBean> sharedDevices = new ArrayList<>();
    private MyShareDeviceAdapter myShareDeviceAdapter;
    private MyShareDeviceAdapter sharedDeviceAdapter;
    @BindView(R.id.devices_shared_for_me)
    RecyclerView devicesSharedForMe;
    /**
     * Latest share info from the server; null until the first GetShareDeviceInfo success, and
     * notifyList does nothing while it is null.
     */
    private List<DeviceListShareInfoBean.DevlistBean> devlistBeanList;
    private Unbinder unbinder;
    /**
     * Row of sharedDevices picked for cancel, saved when the dialog opens so the success callback,
     * which carries no position, knows which row to drop.
     */
    private int deleteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device);
        setStatus(R.color.color_F0F0F0, 0, R.id.title);
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        initView();
        initData();
    }

    private void initData() {
        List<DeviceFromServerBaseBean.DevlistBean> beanList = UserAccountUtil.getInstance().getDevlistBeans();
        // A null cached list leaves both lists empty, so each RecyclerView shows its empty view.
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                // Devices with any of these three product ids are left out of both lists.
                if (!TextUtils.equals(beanList.get(i).getProductid(), "SMH01_SOCK01-ecGkdgM0hE") && !TextUtils.equals(beanList.get(i).getProductid(), "SLIFE_GW0001-7406593c56") && !TextUtils.equals(beanList.get(i).getProductid(), "SLIFE_GW0001_EanbDKo7Re")) {
                    MyDeviceForShareBean myDeviceForShareBean = new MyDeviceForShareBean();
                    myDeviceForShareBean.setDeviceName(beanList.get(i).getNickname());
                    myDeviceForShareBean.setProductId(beanList.get(i).getProductid());
                    myDeviceForShareBean.setDeviceId(beanList.get(i).getDevid());
                    // Starts at zero; the real count arrives later through notifyList.
                    myDeviceForShareBean.setSharedCount(0);
                    myDeviceForShareBean.setLinkerId(beanList.get(i).getLinker());
                    // A null or empty euShare marks a device the user owns; otherwise the device
                    // was shared to the user, and that value is kept as the share user id that the
                    // delete call needs.
                    if (TextUtils.isEmpty(beanList.get(i).getEuShare())) {
                        myDeviceForShareBean.setMyDevice(true);
                        myDevices.add(myDeviceForShareBean);
                    } else {
                        myDeviceForShareBean.setMyDevice(false);
                        myDeviceForShareBean.setShareUserId(beanList.get(i).getEuShare());
                        sharedDevices.add(myDeviceForShareBean);
                    }
                }
            }
        }
        myShareDeviceAdapter = new MyShareDeviceAdapter(R.layout.share_device_item_layout, myDevices, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        showMyDevices.setLayoutManager(linearLayoutManager);
        showMyDevices.setAdapter(myShareDeviceAdapter);
        // Each adapter gets its own inflated empty view, shown when its list has no rows, because
        // one View instance cannot sit in two parents.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
        myShareDeviceAdapter.setEmptyView(emptyView);
        myShareDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped owned-device bean, including any share info already merged by
                // notifyList, to the detail screen.
                IntentUtil.getInStance().startIntent(mActivity, DeviceSharedDetailActivity.class, (Serializable) myDevices.get(position));
            }
        });


        sharedDeviceAdapter = new MyShareDeviceAdapter(R.layout.share_device_item_layout, sharedDevices, this);
        LinearLayoutManager sharedManager = new LinearLayoutManager(this);
        sharedManager.setOrientation(RecyclerView.VERTICAL);
        devicesSharedForMe.setLayoutManager(sharedManager);
        devicesSharedForMe.setAdapter(sharedDeviceAdapter);
        View sharedEmptyView = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
        sharedDeviceAdapter.setEmptyView(sharedEmptyView);

        sharedDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel button inside a row starts the delete; taps elsewhere in the row
                // do nothing here.
                if (view.getId() == R.id.cancel_shared){
                    deleteIndex = position;
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_shared_device), getResources().getString(R.string.delete_btn_name), new DialogClickListener() {
                        @Override
                        public void sure() {
                            // Sends the row's share user id, linker id and device id; the result
                            // comes back through onSuccess or onFail with the DeleteSharedDevice
                            // event id.
                            devicePresenter.deleteShareDevice(sharedDevices.get(position).getShareUserId(), sharedDevices.get(position).getLinkerId(), 1, 2, sharedDevices.get(position).getDeviceId(), ShareDeviceActivity.this);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just on first start, so share counts are
        // fetched again each time the screen becomes visible.
        devicePresenter.getDeviceShareInfo(this);
    }

    @OnClick(R.id.back_area)
    public void onViewClicked() {
        // When the global flag is set, MainActivity is started before this screen finishes, so the
        // main screen is opened on the way out.
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }

    private void initView() {


    }

    /**
     * Merges server share info into the existing beans by matching device id, then refreshes both
     * adapters. For an owned device, sharenum becomes its shared count and each share entry is
     * copied into a new ShareinfoBean list; if the server sends no share info the count is reset
     * to 0 and any earlier share list stays as it was. For a device shared to the user only the
     * share user id is updated. Server entries matching no bean are ignored.
     */
    private void notifyList() {
        if (devlistBeanList != null) {
            for (DeviceListShareInfoBean.DevlistBean devlistBean : devlistBeanList) {
                for (MyDeviceForShareBean myDeviceForShareBean : myDevices) {
                    if (TextUtils.equals(myDeviceForShareBean.getDeviceId(), devlistBean.getDevid())) {
                        if (devlistBean.getShareinfo() != null) {
                            myDeviceForShareBean.setSharedCount(devlistBean.getSharenum());
                            List<MyDeviceForShareBean.ShareinfoBean> shareinfoBeanList = new ArrayList<>();
                            for (int i = 0; i < devlistBean.getShareinfo().size(); i++) {
                                MyDeviceForShareBean.ShareinfoBean shareinfoBean = new MyDeviceForShareBean.ShareinfoBean();
                                shareinfoBean.setDevid(devlistBean.getShareinfo().get(i).getDevid());
                                shareinfoBean.setEmail(devlistBean.getShareinfo().get(i).getEmail());
                                shareinfoBean.setFlag(devlistBean.getShareinfo().get(i).getFlag());
                                shareinfoBean.setId(devlistBean.getShareinfo().get(i).getId());
                                shareinfoBean.setLinkerid(devlistBean.getShareinfo().get(i).getLinkerid());
                                shareinfoBean.setSemail(devlistBean.getShareinfo().get(i).getSemail());
                                shareinfoBean.setSuid(devlistBean.getShareinfo().get(i).getSuid());
                                shareinfoBean.setUid(devlistBean.getShareinfo().get(i).getUid());
                                shareinfoBeanList.add(shareinfoBean);
                            }
                            myDeviceForShareBean.setShareinfoBeanList(shareinfoBeanList);
                        } else {
                            myDeviceForShareBean.setSharedCount(0);
                        }
                    }
                }
                for (MyDeviceForShareBean myDeviceForShareBean : sharedDevices) {
                    if (TextUtils.equals(myDeviceForShareBean.getDeviceId(), devlistBean.getDevid())) {
                        myDeviceForShareBean.setShareUserId(devlistBean.getEuShare());
                    }
                }

            }
            // Both adapters are refreshed whenever server data exists, even if no device id
            // matched.
            myShareDeviceAdapter.notifyDataSetChanged();
            sharedDeviceAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onSuccess(int evenId, Object data) {
        super.onSuccess(evenId, data);
        switch (evenId) {
            case EventIdConstant.DeviceEvent.GetShareDeviceInfo:
                if (data != null) {
                    LogUtil.getInstance().e(data.toString());
                    // The payload's string form is parsed as JSON, and its devlist replaces the
                    // earlier server data before the merge.
                    DeviceListShareInfoBean deviceListShareInfoBean = GsonUtil.getInstance().getGson().fromJson(data.toString(), DeviceListShareInfoBean.class);
                    devlistBeanList = deviceListShareInfoBean.getDevlist();
                    notifyList();


                }

                break;
            case EventIdConstant.DeviceEvent.DeleteSharedDevice:
                showMsg(getResources().getString(R.string.delete_shared_device_success));
                // Removes by the index saved when the dialog opened, so the list only changes once
                // the server confirms.
                sharedDevices.remove(deleteIndex);
                sharedDeviceAdapter.notifyDataSetChanged();
                // Tells RxBus subscribers that a shared device was deleted.
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.DeleteSharedDevice, 1, "execute"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);
        switch (evenId) {
            case EventIdConstant.DeviceEvent.GetShareDeviceInfo:
                showMsg(errorInf);
                break;
            case EventIdConstant.DeviceEvent.DeleteSharedDevice:
                // Delete failures show a fixed message instead of the server text, and the row
                // stays in the list.
                showMsg(getResources().getString(R.string.delete_shared_device_fail));
                break;
            default:
                // Any other event shows the server's error text as it is.
                showMsg(errorInf);
                break;
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    /**
     * Same routing as the title-bar back button.
     */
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
        // unbinder is null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
