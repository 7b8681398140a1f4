/*
 * Lists the users of one lock and merges every record into one row keyed by the first two
 * characters of datas. Server users load first, then appointment users unless one-time users are
 * shown. Row taps open the detail screen outside edit mode. The delete button sends a command to
 * the lock, and only an RxBus confirmation for this device triggers deletion of the server record.
 * deletingUser links those steps; a send failure, the confirmation or the countdown started with
 * 20 clears it. RxBus change events and a successful deletion reload the list.
 */
package com.braravex.iot.Activities.deviceset;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceUserSetAdapter;
import com.braravex.iot.beans.device.DeviceUserBean;
import com.braravex.iot.beans.device.LockAppointUserBean;
import com.braravex.iot.beans.device.LockUserBeanFromServer;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 锁用户列表（普通用户与预约用户，或一次性用户），可添加、删除，点击进入用户详情。
 * 同一用户的多条记录（datas 前两位相同）合为一行。
 */
public class DeviceUserSetting extends BaseActivity {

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
    @BindView(R.id.user_manage)
    RecyclerView userManage;
    @BindView(R.id.title_down)
    TextView titleDown;

    private Unbinder unbinder;
    private DevicePresenter devicePresenter;
    private DeviceUserSetAdapter adapter;
    /**
     * Rows the adapter shows. Click positions index into it, and showUsers rebuilds it from users.
     */
    private List<DeviceUserBean> userList = new ArrayList<>();
    /**
     * Merged rows keyed by the first two characters of datas. Insertion order is kept, so server
     * users come before appointment-only users.
     */
    private Map<String, DeviceUserBean> users = new LinkedHashMap<>();
    private String devId;
    private String linkerId;
    private String productId;
    /**
     * True only when the "isOtc" extra is the string "true". It selects users with devpermission 5
     * instead of all others.
     */
    private boolean isOtc;
    private boolean isShareDevice;
    /**
     * 正在删除的用户，锁返回 7032/7035 后再删服务器记录
     */
    private DeviceUserBean deletingUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_user_setting);
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        setStatus(R.id.hole_base);
        init();
        registRxBus();
        getUsers(true);
    }

    private void init() {
        // The caller must pass extras; the lookups below read from this bundle directly.
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devid");
        linkerId = bundle.getString("linkerId");
        isOtc = TextUtils.equals(bundle.getString("isOtc"), "true");
        productId = bundle.getString("productId");
        isShareDevice = bundle.getBoolean("isShareDevice");

        leftText.setText(R.string.user_manage);
        titleDown.setText(isOtc ? R.string.otc : R.string.lock_user);
        rightIcon.setImageResource(R.drawable.btn_add_device_selector);
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
        rightText.setVisibility(View.VISIBLE);

        adapter = new DeviceUserSetAdapter(R.layout.adapter_device_user_set_item, userList);
        userManage.setLayoutManager(new LinearLayoutManager(this));
        userManage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // In edit mode taps do nothing, so delete buttons can be used without opening
                // details.
                if (!adapter.getIsEdit()) {
                    IntentUtil.getInStance().startIntent(mActivity, DeviceUserDetailActivity.class, userList.get(position), productId);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                final DeviceUserBean user = userList.get(position);
                // 锁管理员不能删除
                if (view.getId() != R.id.delete_user || user.getDatas().startsWith("000")) {
                    return;
                }
                // Deletion starts only after the user confirms; cancel leaves all state unchanged.
                dialogUtils.showConfirmDialog("", getString(R.string.delete_lock_user), new DialogClickListener() {
                    @Override
                    public void sure() {
                        deleteUser(user);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
    }

    /**
     * Starts a reload chain. The GET_LOCK_USER_INFO response arrives in HttpRequestSuccess, which
     * may request appointment users before showing the list.
     */
    private void getUsers(boolean isShow) {
        devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), devId, this, isShow);
    }

    /**
     * 向锁发送删除指令，userId 为 "用户号ff"，即该用户的全部密码和指纹
     */
    private void deleteUser(DeviceUserBean user) {
        // Set before sending so the RxBus confirmation and timeOut both know a delete is pending.
        deletingUser = user;
        dialogUtils.showLoadingDialog();
        startTimeCountDown(20);
        Map<String, Object> map = new HashMap<>();
        map.put("method", "htlLockDelete");
        map.put("deviceId", devId);
        // Example: datas "0305" gives userId "03ff".
        map.put("userId", user.getDatas().substring(0, 2) + "ff");
        // SendSuccess does nothing; completion waits for the RxBus confirmation or the timeout.
        devicePresenter.setMessageToLock(GsonUtil.getInstance().ToJsonString(map), linkerId, new SendAddUserToLockCallBack() {
            @Override
            public void SendSuccess() {
            }

            @Override
            public void SendFail(final String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing deletingUser here makes a later confirmation event or timeout
                        // do nothing.
                        stopTimeCountDown();
                        deletingUser = null;
                        dismissDialog();
                        showMsg(reason);
                    }
                });
            }
        });
    }

    @Override
    public void timeOut() {
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deletingUser != null) {
                    deletingUser = null;
                    dismissDialog();
                    showMsg(getString(R.string.delete_fail));
                }
            }
        });
    }

    @OnClick({R.id.back_area, R.id.right_icon, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.right_icon:
                // Forwards this screen's device extras to the add-user screen.
                Bundle bundle = new Bundle();
                bundle.putString("devid", devId);
                bundle.putString("linkerId", linkerId);
                bundle.putBoolean("isOtc", isOtc);
                bundle.putString("productId", productId);
                bundle.putBoolean("isShareDevice", isShareDevice);
                IntentUtil.getInStance().startIntent(mActivity, AddLockUserActivity.class, bundle);
                break;
            case R.id.right_text:
                adapter.setIsEdit(!adapter.getIsEdit());
                break;
        }
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        switch (msgEvent.getRequest()) {
            case RxBusEventId.DeleteLockPasswordSuccess:  //锁已删除用户
            case RxBusEventId.DeleteLockPasswordUserNotExist:  //锁上没有该用户，删除服务器记录
                // The event's msg must equal devId, so confirmations for other devices are
                // ignored.
                if (deletingUser != null && TextUtils.equals(devId, msgEvent.getMsg())) {
                    stopTimeCountDown();
                    // Uses the same "xxff" id as the lock command; the last argument is 1 for
                    // appointment users and 0 otherwise.
                    devicePresenter.deleteAppointUser(devId, deletingUser.getDatas().substring(0, 2) + "ff", false,
                            deletingUser.isAppointUser() ? 1 : 0, this);
                    // Cleared at once so a repeated confirmation cannot send a second server
                    // delete.
                    deletingUser = null;
                }
                break;
            case RxBusEventId.AddPasswordSuccess:
            case RxBusEventId.CreatLockUserSuccess:
            case RxBusEventId.UserChangeNotice:
            case RxBusEventId.EditLockUserName:
                // Any user change reloads the list, passing isShow false.
                getUsers(false);
                break;
        }
    }

    @Override
    public void HttpRequestSuccess(int eventId, Object object) {
        super.HttpRequestSuccess(eventId, object);
        switch (eventId) {
            case EventIdConstant.GET_LOCK_USER_INFO:
                // Cleared on each reload so rows are rebuilt fully. The appointment pass adds into
                // the same map, so it must run after this one.
                users.clear();
                LockUserBeanFromServer bean = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockUserBeanFromServer.class);
                if (TextUtils.equals(bean.getCode(), UrlConstant.requestSuccessCode) && bean.getResult() != null) {
                    for (LockUserBeanFromServer.ResultBean result : bean.getResult()) {
                        // 一次性用户 devpermission 为 5
                        if (isOtc != (result.getDevpermission() == 5)) {
                            continue;
                        }
                        DeviceUserBean user = getUser(result.getDatas(), result.getName(), result.getDevpermission());
                        // Runs for every record, so on a merged row the manager flag and creation
                        // time come from the last record with that key.
                        user.setManager(result.getDevpermission() == 1);
                        user.setCreatTime(result.getTime());
                        // Passing null for counted means every server record counts, even repeats
                        // of the same datas.
                        countUserData(user, result.getDatas(), null);
                    }
                }
                // One-time users are shown now. Otherwise showUsers waits for the appointment
                // response.
                if (isOtc) {
                    showUsers();
                } else {
                    devicePresenter.getLockAppointUserInfo(UserAccountUtil.getInstance().getUserId(), devId, this, false);
                }
                break;
            case EventIdConstant.GET_LOCK_OPPOINT_USER_INFO:
                LockAppointUserBean appointBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockAppointUserBean.class);
                if (appointBean != null && appointBean.getDoorAppoint() != null) {
                    // Holds only datas seen in this appointment response, so a repeated
                    // appointment record counts once.
                    Set<String> counted = new HashSet<>();
                    long now = System.currentTimeMillis();
                    for (LockAppointUserBean.DoorAppointBean appoint : appointBean.getDoorAppoint()) {
                        String key = appoint.getDatas().substring(0, 2);
                        // Checked before getUser, because getUser inserts the key.
                        boolean isNew = !users.containsKey(key);
                        DeviceUserBean user = getUser(appoint.getDatas(), appoint.getName(), appoint.getDevpermission());
                        // Only rows first created by an appointment take its type, code and
                        // creation time. They start as overdue until a live slot is found.
                        if (isNew) {
                            user.setAppointUser(true);
                            user.setType(appoint.getType());
                            user.setPassword(appoint.getCodeNumber());
                            user.setCreatTime(appoint.getCreate_time());
                            user.setAppointIsBeOverdue(true);
                        }
                        // 任一条生效且未结束的时段都使用户有效
                        long end = Long.decode(appoint.getExec_time()) + appoint.getTime() * 60000L;
                        if (appoint.getIsEffective() == 1 && end > now) {
                            user.setAppointIsBeOverdue(false);
                        }
                        countUserData(user, appoint.getDatas(), counted);
                    }
                }
                showUsers();
                break;
            case EventIdConstant.DELET_LOCK_USER:
                // Posts DeleteLockUserSuccess for other screens, then reloads this list.
                dismissDialog();
                showMsg(getString(R.string.delete_lock_user_success));
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.DeleteLockUserSuccess, 1, devId));
                getUsers(false);
                break;
        }
    }

    /**
     * Returns the existing row for the key, so name, permission and datas come from the first
     * record only. Example: "0201" and "0206" share the row "02".
     */
    private DeviceUserBean getUser(String datas, String name, int permission) {
        String key = datas.substring(0, 2);
        DeviceUserBean user = users.get(key);
        if (user == null) {
            user = new DeviceUserBean();
            user.setDatas(datas);
            user.setUserId(datas);
            user.setUserName(name);
            user.setDevId(devId);
            user.setLinkerId(linkerId);
            user.setPermission(String.valueOf(permission));
            user.setOtc(isOtc);
            users.put(key, user);
        }
        return user;
    }

    /**
     * datas 后两位 05 及以上为指纹，其余为密码；counted 非空时同一 datas 只计一次
     */
    private void countUserData(DeviceUserBean user, String datas, Set<String> counted) {
        // Set.add returns false for a datas already seen, which skips the duplicate.
        if (counted != null && !counted.add(datas)) {
            return;
        }
        if (Integer.parseInt(datas.substring(2, 4)) >= 5) {
            user.setFingerprintCount(user.getFingerprintCount() + 1);
        } else {
            user.setPasswordCount(user.getPasswordCount() + 1);
        }
    }

    private void showUsers() {
        // Compared before userList is replaced. On the first load userList is empty, so any
        // non-empty result posts the event.
        if (userList.size() != users.size()) {  //用户数变了，设备设置页刷新用户数
            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.RefreshLockUserNumber, 1, devId));
        }
        // Rebuilt in place, because the adapter holds this same list instance.
        userList.clear();
        userList.addAll(users.values());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void HttpRequestFail(int evenId, String message) {
        super.HttpRequestFail(evenId, message);
        // Failures for every request share this handler: close the dialog and show the message.
        dismissDialog();
        showMsg(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbound after super.onDestroy has run.
        unbinder.unbind();
    }
}
