/*
 * Shows who one device is shared with, split into accepted users and users who have not yet
 * accepted, each in its own RecyclerView. The device and its share entries arrive as a
 * MyDeviceForShareBean in the intent. initData sorts each entry by its flag into one of two lists,
 * which back the two adapters. Deleting an entry first asks for confirmation, then remembers which
 * list and row to remove until the presenter's reply reaches onSuccess. A ShareDeviceSuccess event
 * on the RxBus refetches every device's share info, and dealData rebuilds both lists for this
 * device only.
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
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.SharedDeviceDetailAdapter;
import com.braravex.iot.beans.device.DeviceListShareInfoBean;
import com.braravex.iot.beans.device.DeviceSharedInfoBean;
import com.braravex.iot.beans.device.MyDeviceForShareBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceSharedDetailActivity extends BaseActivity {

    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.share_device_name)
    TextView shareDeviceName;
    @BindView(R.id.device_shared_users)
    RecyclerView deviceSharedUsers;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    private Unbinder unbinder;

    /**
     * Receives its results through this activity's onSuccess and onFail callbacks, because the
     * activity is passed as the listener on each call.
     */
    private DevicePresenter devicePresenter;
    private MyDeviceForShareBean devlistBean;
    private String deviceId;
    /**
     * Backs the accepted-users adapter. dealData clears and refills this same list object instead
     * of replacing it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<DeviceSharedInfoBean> deviceSharedInfoBeanList = new ArrayList<>();
    /**
     * Backs the pending-users adapter and is refilled in place for the same reason as the accepted
     * list.
     */
    private List<DeviceSharedInfoBean> watiAccepterBeanInfo = new ArrayList<>();
    private SharedDeviceDetailAdapter sharedDeviceDetailAdapter;
    private SharedDeviceDetailAdapter waitAcceptSharInfoAdapter;
    @BindView(R.id.wait_shared_users)
    RecyclerView waitSharedUsers;
    /**
     * Row to remove once a delete succeeds. It is set when the user confirms and read in
     * onSuccess, so it stays valid only while the list is unchanged in between.
     */
    private int deleteIndex;
    /**
     * Selects the list that deleteIndex refers to: 0 for accepted users, 1 for pending users.
     */
    private int deletType = 0;

    private List<DeviceListShareInfoBean.DevlistBean> devlistBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_detail);
        setStatus(R.color.color_F0F0F0, 0.0F, R.id.title);
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        // The intent must be read before registering for RxBus refreshes, because dealData filters
        // by the deviceId that this step sets.
        getIntentInfo();
        registRxBus();

    }

    private void getIntentInfo() {
        // The bean is the serialized extra stored under IntentUtil's Param key, as sent by the
        // screen that opened this one.
        devlistBean = (MyDeviceForShareBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        initData();
    }


    private void initData() {
        deviceId = devlistBean.getDeviceId();
        if (devlistBean != null && devlistBean.getShareinfoBeanList() != null) {
            for (int i = 0; i < devlistBean.getShareinfoBeanList().size(); i++) {
                MyDeviceForShareBean.ShareinfoBean shareinfoBean = devlistBean.getShareinfoBeanList().get(i);
                DeviceSharedInfoBean deviceSharedInfoBean = new DeviceSharedInfoBean();
                deviceSharedInfoBean.setUserName(shareinfoBean.getSemail());
                deviceSharedInfoBean.setDevid(shareinfoBean.getDevid());
                deviceSharedInfoBean.setEmail(shareinfoBean.getEmail());
                deviceSharedInfoBean.setFlag(shareinfoBean.getFlag());
                deviceSharedInfoBean.setId(shareinfoBean.getId());
                deviceSharedInfoBean.setLinkerid(shareinfoBean.getLinkerid());
                deviceSharedInfoBean.setSemail(shareinfoBean.getSemail());
                deviceSharedInfoBean.setSuid(shareinfoBean.getSuid());
                deviceSharedInfoBean.setUid(shareinfoBean.getUid());
                // A flag of exactly 1 marks an accepted share. Any other value, such as 0, puts
                // the user in the pending list.
                if (shareinfoBean.getFlag() == 1) {
                    deviceSharedInfoBeanList.add(deviceSharedInfoBean);
                } else {
                    watiAccepterBeanInfo.add(deviceSharedInfoBean);
                }
            }
        }
        // The adapter keeps a reference to deviceSharedInfoBeanList, so later removals and refills
        // show up without passing the list again.
        sharedDeviceDetailAdapter = new SharedDeviceDetailAdapter(R.layout.adapter_shared_userinfo, deviceSharedInfoBeanList, DeviceSharedDetailActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceSharedUsers.setLayoutManager(linearLayoutManager);

        // The view is inflated with no parent. The adapter shows it in place of rows whenever the
        // list is empty.
        View emptyNotifiView = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
        TextView txtEmpty = emptyNotifiView.findViewById(R.id.txtMsg);
        txtEmpty.setText(R.string.none_of_shared_user);
        sharedDeviceDetailAdapter.setEmptyView(emptyNotifiView);

        deviceSharedUsers.setAdapter(sharedDeviceDetailAdapter);

        sharedDeviceDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_icon) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_shared_user), new DialogClickListener() {
                        @Override
                        public void sure() {
                            deletType = 0;
                            deleteIndex = position;
                            // Position indexes deviceSharedInfoBeanList because this adapter is
                            // backed by that list. The row is only removed after the server
                            // reports success.
                            DeviceSharedInfoBean deviceSharedInfoBean = deviceSharedInfoBeanList.get(position);
                            // Sends the entry's semail, suid, linkerid and devid, plus two literal
                            // 1 arguments. The reply arrives as DeleteSharedDevice in onSuccess or
                            // onFail.
                            devicePresenter.deleteShareDeviceUser(deviceSharedInfoBean.getSemail(), deviceSharedInfoBean.getSuid(), deviceSharedInfoBean.getLinkerid(), 1, 1, deviceSharedInfoBean.getDevid(), DeviceSharedDetailActivity.this);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });


        // The pending list uses the same row layout and empty text as the accepted list.
        waitAcceptSharInfoAdapter = new SharedDeviceDetailAdapter(R.layout.adapter_shared_userinfo, watiAccepterBeanInfo, this);
        LinearLayoutManager waitSharedLayoutManager = new LinearLayoutManager(this);
        waitSharedLayoutManager.setOrientation(RecyclerView.VERTICAL);
        waitSharedUsers.setLayoutManager(waitSharedLayoutManager);

        View waitEmptyNotifiView = LayoutInflater.from(this).inflate(R.layout.activity_empyt_device, null, false);
        TextView waitTxtEmpty = waitEmptyNotifiView.findViewById(R.id.txtMsg);
        waitTxtEmpty.setText(R.string.none_of_shared_user);
        waitAcceptSharInfoAdapter.setEmptyView(waitEmptyNotifiView);

        waitSharedUsers.setAdapter(waitAcceptSharInfoAdapter);

        waitAcceptSharInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_icon) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_shared_user)
                            , new DialogClickListener() {
                                @Override
                                public void sure() {
                                    deletType = 1;
                                    deleteIndex = position;
                                    // Here position indexes watiAccepterBeanInfo, the list that
                                    // backs the pending adapter.
                                    DeviceSharedInfoBean deviceSharedInfoBean = watiAccepterBeanInfo.get(position);
                                    devicePresenter.deleteShareDeviceUser(deviceSharedInfoBean.getSemail(), deviceSharedInfoBean.getSuid(), deviceSharedInfoBean.getLinkerid(), 1, 1, deviceSharedInfoBean.getDevid(), DeviceSharedDetailActivity.this);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            }
        });

    }

    @OnClick({R.id.back_area, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.share:
                // Hands the same device bean to StartShareDeviceActivity. This screen refreshes
                // later through the ShareDeviceSuccess RxBus event, not through a result from that
                // activity.
                IntentUtil.getInStance().startIntent(mActivity, StartShareDeviceActivity.class, devlistBean);
                break;
        }
    }

    @Override
    public void onSuccess(int evenId, Object object) {
        super.onSuccess(evenId, object);
        switch (evenId) {
            case EventIdConstant.DeviceEvent.GetShareDeviceInfo:
                if (object != null) {
                    LogUtil.getInstance().e(object.toString());
                    // The response text is parsed with Gson into DeviceListShareInfoBean. Its
                    // devlist covers several devices, and dealData keeps only the one whose id
                    // matches deviceId.
                    DeviceListShareInfoBean deviceListShareInfoBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), DeviceListShareInfoBean.class);
                    devlistBeanList = deviceListShareInfoBean.getDevlist();
                    dealData();
                }
                break;
            case EventIdConstant.DeviceEvent.DeleteSharedDevice:
                LogUtil.getInstance().e(object.toString());
                // Example: the pending list is [A, B] and the user confirms deleting B. sure() set
                // deletType 1 and deleteIndex 1, so this branch removes index 1 from
                // watiAccepterBeanInfo, leaving [A].
                if (deletType == 0) {
                    deviceSharedInfoBeanList.remove(deleteIndex);
                    sharedDeviceDetailAdapter.notifyDataSetChanged();
                } else {
                    watiAccepterBeanInfo.remove(deleteIndex);
                    waitAcceptSharInfoAdapter.notifyDataSetChanged();
                }
                showMsg(getResources().getString(R.string.delete_shared_user_success));
                break;
        }
    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);
        // Only delete failures show a message here. Failures of other events go only to the base
        // class.
        if (evenId == EventIdConstant.DeviceEvent.DeleteSharedDevice) {
            showMsg(getResources().getString(R.string.delete_shared_user_fail));
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    private void dealData() {
        // A null or empty devlist leaves both lists as they were rather than clearing them.
        if (devlistBeanList != null && devlistBeanList.size() > 0) {
            deviceSharedInfoBeanList.clear();
            watiAccepterBeanInfo.clear();
            for (DeviceListShareInfoBean.DevlistBean devlistBean2 : devlistBeanList) {
                // TextUtils.equals also matches when both ids are null. A device whose id matches
                // more than once adds its entries for each match.
                if (TextUtils.equals(deviceId, devlistBean2.getDevid())) {
                    for (int i = 0; i < devlistBean2.getShareinfo().size(); i++) {
                        DeviceListShareInfoBean.DevlistBean.ShareinfoBean shareinfoBean = devlistBean2.getShareinfo().get(i);
                        DeviceSharedInfoBean deviceSharedInfoBean = new DeviceSharedInfoBean();
                        deviceSharedInfoBean.setUserName(shareinfoBean.getSemail());
                        deviceSharedInfoBean.setDevid(shareinfoBean.getDevid());
                        deviceSharedInfoBean.setEmail(shareinfoBean.getEmail());
                        deviceSharedInfoBean.setFlag(shareinfoBean.getFlag());
                        deviceSharedInfoBean.setId(shareinfoBean.getId());
                        deviceSharedInfoBean.setLinkerid(shareinfoBean.getLinkerid());
                        deviceSharedInfoBean.setSemail(shareinfoBean.getSemail());
                        deviceSharedInfoBean.setSuid(shareinfoBean.getSuid());
                        deviceSharedInfoBean.setUid(shareinfoBean.getUid());
                        // Uses the same flag rule as initData: 1 means accepted and anything else
                        // means pending.
                        if (shareinfoBean.getFlag() == 1) {
                            deviceSharedInfoBeanList.add(deviceSharedInfoBean);
                        } else {
                            watiAccepterBeanInfo.add(deviceSharedInfoBean);
                        }
                    }
                }
            }
            // Both adapters are refreshed whether or not a matching device was found, because both
            // lists were cleared above.
            if (sharedDeviceDetailAdapter != null) {
                sharedDeviceDetailAdapter.notifyDataSetChanged();
            }
            if (waitAcceptSharInfoAdapter != null) {
                waitAcceptSharInfoAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        switch (msgEvent.getRequest()) {
            case RxBusEventId.ShareDeviceSuccess:
                // Another screen has finished sharing, so all devices' share info is fetched
                // again. The reply comes back as GetShareDeviceInfo in onSuccess.
                devicePresenter.getDeviceShareInfo(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the injected view fields and removes the click listeners ButterKnife
        // attached.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
