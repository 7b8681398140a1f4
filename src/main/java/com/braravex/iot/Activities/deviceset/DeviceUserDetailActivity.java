/*
 * Shows one lock user's details and lets the account holder rename that user; for appointment
 * users it also edits the user's validity, either a single time limit or a set of calendar dates.
 * init reads a DeviceUserBean from the launching intent and asks DevicePresenter for either
 * ordinary or appointment user records. HttpRequestSuccess turns the reply into
 * deviceUserDetailBeanList, which backs the RecyclerView. Saving an appointment user runs as a
 * chain: a name check, then an MQTT message to the lock through iniVisiableAppointUser, then RxBus
 * event 7045, which sends changeAppontUserInfo to the server. Fields such as selectType, dateList,
 * lockUserNewName and isResponse57 carry state between these callbacks, so each must be set before
 * the next step runs.
 */
package com.braravex.iot.Activities.deviceset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceUserDetailEditAdapter;
import com.braravex.iot.Views.dialog.TimeSelectDialog;
import com.braravex.iot.beans.device.ChangeAppointUserInfoBean;
import com.braravex.iot.beans.device.DeviceUserBean;
import com.braravex.iot.beans.device.DeviceUserDetailBean;
import com.braravex.iot.beans.device.LockAppointUserBean;
import com.braravex.iot.beans.device.LockUserBeanFromServer;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUserDetailActivity extends BaseActivity {

    /**
     * Released in onDestroy so ButterKnife drops its references to the views.
     */
    private Unbinder unbinder;

    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.show_area)
    FrameLayout showArea;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_area)
    FrameLayout editArea;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.user_detail_info)
    RecyclerView userDetailInfo;

    /**
     * One row per distinct slot of this user, taken from characters 2–4 of datas. The adapter
     * keeps this same list object, so reloads clear and refill it rather than replace it;
     * otherwise notifyDataSetChanged would redraw the old list.
     */
    private List<DeviceUserDetailBean> deviceUserDetailBeanList = new ArrayList<>();
    private DeviceUserDetailEditAdapter deviceUserDetailEditAdapter;
    @BindView(R.id.show_user_name)
    TextView showUserName;
    @BindView(R.id.show_user_authority)
    TextView showUserAuthority;
    /**
     * Read from the intent's Param extra in init and dereferenced at once with no null check, so
     * the launching screen must always supply it.
     */
    private DeviceUserBean deviceUserBean;
    private String deviceId;
    private String userId;
    private String userName;
    private DevicePresenter devicePresenter;
    /**
     * The trimmed name captured when edit mode opens. Saving an appointment user compares it with
     * lockUserNewName to skip the server name check when the name is unchanged.
     */
    private String oldUserName;
    private String lockUserNewName;
    /**
     * Set true just before an appointment change is sent to the lock. Event 7045 clears it and
     * then sends the server update, so each submission reaches the server once.
     */
    private boolean isResponse57 = false;
    /**
     * The datas value sent with changeLockUserName; changeUserName sets it before the name check
     * starts.
     */
    private String requestDatas;
    /**
     * Running counts used to number row descriptions such as "passcode 1" and "passcode 2"; each
     * reload resets both to zero.
     */
    private int fingerPrintCount;
    private int passwordCount;
    /**
     * In dealAppointData it first holds the raw "exec_time-time-isEffective" entry of the first
     * slot, then is rewritten as two display lines.
     */
    private String timeLimite;//到期限时字符串
    /**
     * Loaded from the appointment records (the last matching record wins). updateSuccess replaces
     * it with selectType after a successful update.
     */
    private int setType;//0 限时 1 日历
    @BindView(R.id.effect_date)
    RelativeLayout effectDate;
    @BindView(R.id.effect_time)
    RelativeLayout effectTime;
    @BindView(R.id.date_select)
    CheckBox dateSelect;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.time_select)
    CheckBox timeSelect;
    @BindView(R.id.time_show)
    TextView timeShow;
    /**
     * Validity entries in "start-duration-flag" form that are sent with changeAppontUserInfo. They
     * are filled from server records, from the date picker result, or from the single time-limit
     * entry built when saving.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<String> dateListLimit = new ArrayList<>();
    private ArrayList<String> dateListDate = new ArrayList<>();
    /**
     * Split on "==" when a time limit is saved; TimeSelectDialog and dealAppointData both write it
     * in this form.
     */
    private String setTimeLimit;//设置的限时时间 start==end
    /**
     * Stays -1 until the user picks a new period in this session. Only 0 or 1 makes saving send
     * validity data to the lock and server.
     */
    private int selectType = -1;//0 到期限时 1 预约日期
    @BindView(R.id.after_edite_share_password)
    LinearLayout afterEditeSharePassword;
    /**
     * Start and end texts placed into the share message once an update has succeeded.
     */
    private String afterEditeAPUserShareStartTime;
    private String afterEditeAPUserShareEndTime;
    /**
     * Request code for the share chooser; onActivityResult hides the share button when it returns.
     */
    private static final int s_edit_share_code = 2;
    /**
     * Taken from the appointment records and passed to setMessageToLock so that the message
     * reaches this lock.
     */
    private String linkerId;
    private boolean isEdit;
    /**
     * permission, datas, password and devid come from the last matching appointment record. The
     * lock message and the name check read them.
     */
    private int permission;
    private String datas;
    private String password;
    private String devid;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    private String productId;
    private String deviceName;
    /**
     * True for OTC users. Such users get no add button and no authority label, and their list
     * keeps only records with devpermission 5.
     */
    private boolean isOTc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_detail_layout);
        // Binding must come before init, because init writes to the bound views at once.
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        setStatus(R.id.title);
        // Registers for RxBus so RxBusCallBack receives the lock replies and the password and user
        // events.
        registRxBus();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        deviceUserBean = (DeviceUserBean) intent.getSerializableExtra(IntentUtil.getInStance().Param);
        productId = intent.getStringExtra(IntentUtil.getInStance().ParamTwo);
        // Copies the identity fields out of the bean; later requests and RxBus filters compare
        // against deviceId.
        deviceId = deviceUserBean.getDevId();
        userId = deviceUserBean.getUserId();
        userName = deviceUserBean.getUserName();
        isOTc = deviceUserBean.isOtc();
        rightText.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
        leftText.setText(R.string.user_manage);
        if (isOTc || deviceUserBean.isAppointUser()) { //OTC 用户和预约用户不显示增加密码按钮
            rightIcon.setVisibility(View.GONE);
            if (isOTc) {
                showUserAuthority.setVisibility(View.INVISIBLE);
            }
        } else {
            rightIcon.setImageResource(R.drawable.btn_add_device_selector);
            rightIcon.setVisibility(View.VISIBLE);
        }
        showUserName.setText(userName);
        editUserName.setText(userName);
        if (deviceUserBean.isManager())
            showUserAuthority.setText(getResources().getString(R.string.master));
        else
            showUserAuthority.setText(getResources().getString(R.string.regular_user));
        //datas 以 000 开头表示锁管理员
        if (deviceUserBean.getDatas().startsWith("000")) {
            // Runs after the earlier visibility and label choices, so for a lock admin it
            // overrides them: the add icon shows and the edit button is hidden.
            rightIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            showUserName.setText(getResources().getString(R.string.lock_admin));
            showUserAuthority.setText(getResources().getString(R.string.lock_admin));
        }
        // Appointment users load through the appointment query and keep the validity rows. All
        // other users load ordinary records and hide both validity rows. The true flag is passed
        // through to the presenter on this first load only.
        if (deviceUserBean.isAppointUser()) {
            getAppointUserInfo(deviceId, true);
        } else {
            getDeviceInfo(deviceId, true);
            effectTime.setVisibility(View.GONE);
            effectDate.setVisibility(View.GONE);
        }
    }

    private void getDeviceInfo(String deviceId, boolean isNeed) {
        // Queries with the logged-in account id and this device. The reply returns to
        // HttpRequestSuccess under GET_LOCK_USER_INFO.
        devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), deviceId, this, isNeed);
    }

    private void getAppointUserInfo(String deviceId, boolean isNeed) {
        // The reply returns to HttpRequestSuccess under GET_LOCK_OPPOINT_USER_INFO and is handed
        // to dealAppointData.
        devicePresenter.getLockAppointUserInfo(UserAccountUtil.getInstance().getUserId(), deviceId, this, isNeed);
    }


    private void initAdapter(List<DeviceUserDetailBean> deviceUserDetailBeanList) {
        // Builds the adapter, layout manager and divider only on the first call. Later calls just
        // redraw, which works because the adapter holds the same list object that the reload paths
        // mutate.
        if (deviceUserDetailEditAdapter == null) {
            deviceUserDetailEditAdapter = new DeviceUserDetailEditAdapter(R.layout.adapter_user_detail_layout, deviceUserDetailBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            userDetailInfo.setLayoutManager(linearLayoutManager);
            userDetailInfo.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
            userDetailInfo.setAdapter(deviceUserDetailEditAdapter);
            deviceUserDetailEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            deviceUserDetailEditAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else
            deviceUserDetailEditAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.back_area, R.id.right_text, R.id.right_icon, R.id.date_select, R.id.effect_date, R.id.effect_time, R.id.time_select, R.id.after_edite_share_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.after_edite_share_password://分享信息获取密码
                LogUtil.getInstance().d("after_edite_share_password");
                // Only appointment users get a share message. setType picks the time-limit or
                // calendar template, which is filled with the account's user name and the share
                // start and end times. The chooser is started for a result so that its return
                // hides the share button.
                Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                if (deviceUserBean.isAppointUser()) {
                    String msg = "等待翻译";
                    if (setType == 0) {
                        msg = String.format(getResources().getString(R.string.share_appoint_lock_timelimit_user), UserAccountUtil.getInstance().getUserName(), afterEditeAPUserShareStartTime, afterEditeAPUserShareEndTime);
                    } else if (setType == 1) {
                        msg = String.format(getResources().getString(R.string.share_appoint_lock_agenda_user), UserAccountUtil.getInstance().getUserName(), afterEditeAPUserShareStartTime, afterEditeAPUserShareEndTime);
                    }
                    share_intent.putExtra(Intent.EXTRA_TEXT, msg);
                    share_intent = Intent.createChooser(share_intent, "Share");
                    startActivityForResult(share_intent, s_edit_share_code);
                }
                break;
            case R.id.back_area:
                // The share button only becomes visible after a successful update, so leaving at
                // that point asks for confirmation first.
                if (afterEditeSharePassword.getVisibility() == View.VISIBLE) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.sure_back), getResources().getString(R.string.sure_back_notice), new DialogClickListener() {
                        @Override
                        public void sure() {
                            finish();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else
                    finish();
                break;
            case R.id.date_select:
                // A CheckBox toggles itself when tapped; this resets both boxes to match setType,
                // so tapping them cannot switch the mode. Only the calendar and time-limit pickers
                // change the selection.
                if (setType == 1) {
                    timeSelect.setChecked(false);
                    dateSelect.setChecked(true);
                } else {
                    timeSelect.setChecked(true);
                    dateSelect.setChecked(false);
                }
                break;
            case R.id.effect_date://选择日历
                // The calendar opens only in calendar mode. In edit mode it is started for
                // EditUserEffectDateCode so that onActivityResult can read the chosen dates;
                // otherwise it opens for viewing only.
                if (isEdit) {
                    if (setType == 1)
                        IntentUtil.getInStance().startIntentForResult(this, SetPasswordDateActivity.class, IntentUtil.getInStance().EditUserEffectDateCode, dateList, false, true);
                } else {
                    if (setType == 1)
                        IntentUtil.getInStance().startIntent(this, SetPasswordDateActivity.class, dateList, false, false);
                }
                break;
            case R.id.effect_time://选择限时
                // The time-limit dialog opens only while editing a user in time-limit mode.
                if (isEdit && 0 == setType) {
                    new TimeSelectDialog(this, R.style.dialog, new SelectTimePeriodCallBack() {
                        @Override
                        public void selectTime(String time) {
                            LogUtil.getInstance().e("info", "select time:" + time);
                            if (!TextUtils.isEmpty(time)) {
                                setTimeLimit = time;
                                // The dialog returns "start==end", so "A==B" gives start A and end
                                // B. A string without "==" would leave no timeAll[1].
                                String timeAll[] = time.split("==");
                                afterEditeAPUserShareStartTime = timeAll[0];
                                afterEditeAPUserShareEndTime = timeAll[1];
                                timeShow.setText(timeAll[0] + "\n" + timeAll[1]);
                                // Marks a time limit as chosen, which lets the save path send it.
                                selectType = 0;
                                timeSelect.setChecked(true);
                                dateSelect.setChecked(false);
                            }
                        }
                    }).show();

                }
                break;
            case R.id.time_select:
                if (setType == 0) {
                    timeSelect.setChecked(true);
                    dateSelect.setChecked(false);
                } else {
                    timeSelect.setChecked(false);
                    dateSelect.setChecked(true);
                }
                break;
            case R.id.right_text:
                // The first tap enters edit mode and records the original name. The second tap
                // validates the edited name and saves it.
                if (!isEdit) {
                    isEdit = true;
                    rightText.setBackgroundResource(R.drawable.hook_icon_normal);
                    editArea.setVisibility(View.VISIBLE);
                    showArea.setVisibility(View.GONE);
                    oldUserName = editUserName.getText().toString().trim();
                } else {
                    lockUserNewName = editUserName.getText().toString();
                    lockUserNewName = lockUserNewName.trim();
                    if (TextUtils.isEmpty(lockUserNewName.trim())) {
                        ToastUtils.show(mActivity, getResources().getString(R.string.input_new_name));
                        return;
                    }

                    // Rejects "master" regardless of case and spaces; for example "Mas Ter"
                    // becomes "master" and is refused.
                    if (TextUtils.equals(lockUserNewName.trim().replaceAll(" ", "").toLowerCase(), "master")) {
                        ToastUtils.show(mActivity, R.string.name_repeated);
                        return;
                    }
                    // Non-OTC appointment users take one of three save paths by selectType: -1
                    // renames only, 0 saves a time limit, and 1 saves calendar dates.
                    if (!isOTc && deviceUserBean.isAppointUser()) {
                        if (selectType == -1) {
                            // With no new period and an unchanged name, this just leaves edit mode
                            // without any request.
                            if (TextUtils.equals(lockUserNewName, userName)) {
                                isEdit = false;
                                rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
                                editArea.setVisibility(View.GONE);
                                showArea.setVisibility(View.VISIBLE);
                            } else {
                                changeUserName();
                            }
                            return;
                        } else if (selectType == 0) {
                            //意味着没选择任何，则表示不允许提交修改
                            String time = timeShow.getText().toString();
                            LogUtil.getInstance().e("time", "setTime:" + time);
                            // The time text must be set and must not read not_set before a time
                            // limit can be sent.
                            if (!TextUtils.isEmpty(time) && !TextUtils.equals(time, getResources().getString(R.string.not_set))) {
                            } else {
                                showMsg(getResources().getString(R.string.please_set_date));
                                return;
                            }

                            // Builds one entry as getMilisconeds(start + ":00") + "-" + difference
                            // + "-1". The ":00" adds the seconds that DEFAULT_DATE_FORMAT expects.
                            // onActivityResult reads the same layout and multiplies the middle
                            // field by 60*1000.
                            String[] timeLimitParts = setTimeLimit.split("==");
                            int duranceTimeDifference = TimeUtils.getTimeDifferenceValue(timeLimitParts[0], timeLimitParts[1]);
                            String startTime = timeLimitParts[0];
                            String dateString = TimeUtils.getMilisconeds(startTime + ":00", TimeUtils.DEFAULT_DATE_FORMAT) + "-" + duranceTimeDifference + "-1";
                            // Clears any earlier entries so only this single period is sent.
                            if (dateList == null) {
                                dateList = new ArrayList<>();
                            } else {
                                dateList.clear();
                            }
                            dateList.add(dateString);
                        } else {//提交预约日期
                            // An empty dateTime passes this check; only the not_set label blocks
                            // the save.
                            if (!TextUtils.equals(dateTime.getText().toString(), getResources().getString(R.string.not_set))) {
                            } else {
                                showMsg(getResources().getString(R.string.please_set_calender));
                                return;
                            }
                        }

                        dialogUtils.showLoadingDialog();
                        // Set before either branch, so the lock reply (event 7045) carries on to
                        // changeAppontUserInfo.
                        isResponse57 = true;
                        // An unchanged name skips the server name check and goes straight to the
                        // lock message. Otherwise the check's success case, CHEKC_LOCK_USER_NAME,
                        // sends the lock message.
                        if (TextUtils.equals(oldUserName, lockUserNewName)) {
                            iniVisiableAppointUser(password, 0xff, permission, productId, datas);
                        } else {
                            devicePresenter.checkLockUserName(devid, lockUserNewName, this);
                        }

                    } else {
                        // Every other user is only renamed. An unchanged name just closes edit
                        // mode.
                        if (TextUtils.equals(lockUserNewName, userName)) {
                            isEdit = false;
                            rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
                            editArea.setVisibility(View.GONE);
                            showArea.setVisibility(View.VISIBLE);
                        } else {
                            changeUserName();
                        }
                    }
                }
                break;
            case R.id.right_icon:
                // Five rows is the limit. A null list also shows the limit message, and an empty
                // list counts as a failed load.
                if (deviceUserDetailBeanList == null || deviceUserDetailBeanList.size() >= 5) {
                    showMsg(getResources().getString(R.string.five_password));
                    return;
                }
                if (deviceUserDetailBeanList.size() == 0) {
                    showMsg(getResources().getString(R.string.get_info_fail));
                    return;
                }
                rightIcon.setVisibility(View.VISIBLE);
                if (!isOTc) {
                    int positionTemp = 0;
                    int userId = 0;
                    // Finds the row with the largest slot number (characters 2–4 of its id): for
                    // rows "0102…" and "0107…", row 07 is passed to SetNewPassword. On ties the
                    // first row wins, and if every slot parses to 0, row 0 is used. OTC users
                    // never reach this step.
                    for (int i = 0; i < deviceUserDetailBeanList.size(); i++) {
                        int userIdTemp = Integer.parseInt(deviceUserDetailBeanList.get(i).getUserId().substring(2, 4));
                        if (userId < userIdTemp) {
                            userId = userIdTemp;
                            positionTemp = i;
                        }
                    }
                    IntentUtil.getInStance().startIntent(mActivity, SetNewPassword.class, deviceUserDetailBeanList.get(positionTemp));
                }
                break;
        }
    }


    /**
     * 向锁发送预约用户置为不可用的数据
     */
    private void iniVisiableAppointUser(String password, int count, int permission, String productId, String datas) {
        // Both callers pass count 0xff; the time is fixed at 0 and the method is
        // "htlLockEditTime". The bean is turned to JSON with Gson and published to the lock
        // through linkerId.
        ChangeAppointUserInfoBean changeAppointUserInfoBean = new ChangeAppointUserInfoBean();
        changeAppointUserInfoBean.setCodeNumber(password);
        changeAppointUserInfoBean.setCount(count);
        changeAppointUserInfoBean.setDeviceId(deviceId);
        changeAppointUserInfoBean.setMethod("htlLockEditTime");
        changeAppointUserInfoBean.setPermission(permission);
        changeAppointUserInfoBean.setProductId(productId);
        changeAppointUserInfoBean.setTime(0);
        changeAppointUserInfoBean.setUserId(datas);
        LogUtil.getInstance().e("预约用户置为不可用发送的mqtt数据:" + GsonUtil.getInstance().ToJsonString(changeAppointUserInfoBean));
        devicePresenter.setMessageToLock(GsonUtil.getInstance().ToJsonString(changeAppointUserInfoBean), linkerId, new SendAddUserToLockCallBack() {
            // Success here does nothing, because the flow resumes when the lock's answer arrives
            // as RxBus event 7045, or as 7046 or 7069 on failure.
            @Override
            public void SendSuccess() {
            }

            @Override
            public void SendFail(String e) {
                // Posted to the UI thread before touching the dialog and the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMsg(getResources().getString(R.string.change_fail));
                        dismissDialog();
                    }
                });
            }
        });
    }


    //修改用户名称
    private void changeUserName() {
        // With more than one row, the last two characters of userId are replaced with "ff", so
        // "0203" becomes "02ff". With a single row the id is sent unchanged. After the name check
        // succeeds, changeLockUserName receives this value through requestDatas.
        String userName = userId;
        if (deviceUserDetailBeanList.size() > 1) {
            userName = userId.substring(0, 2) + "ff";
        }
        dialogUtils.showLoadingDialog();
        requestDatas = userName;
        devicePresenter.checkLockUserName(deviceId, lockUserNewName, this);
    }

    /**
     * Renames every row in memory after a successful rename, so the list matches without a reload.
     */
    private void updateListUserName(String lockUserNewName) {
        if (deviceUserDetailBeanList != null && deviceUserDetailBeanList.size() > 0)
            for (int i = 0; i < deviceUserDetailBeanList.size(); i++)
                deviceUserDetailBeanList.get(i).setUserName(lockUserNewName);

    }

    /**
     * 更新预约用户数据
     *
     * @param objects
     */
    private void dealAppointData(List<LockAppointUserBean.DoorAppointBean> objects) {
        // Keeps only records whose datas share this user's first two characters, then groups them
        // by characters 2–4. Each group becomes one row whose execute times are
        // "exec_time-time-isEffective" strings.
        List<LockAppointUserBean.DoorAppointBean> objectsList = new ArrayList<>();
        List<String> positionList = new ArrayList<>();
        deviceUserDetailBeanList.clear();
        // A new list on every load, so any selection made before a reload is dropped.
        dateList = new ArrayList<>();
        passwordCount = 0;
        fingerPrintCount = 0;
        if (objects != null) {
            for (int i = 0; i < objects.size(); i++) {
                if (TextUtils.equals(objects.get(i).getDatas().substring(0, 2), deviceUserBean.getDatas().substring(0, 2))) {
                    objectsList.add(objects.get(i));
                    //对devid等基础数据的赋值
                    devid = objects.get(i).getDevid();
                    deviceName = objects.get(i).getName();
                    linkerId = objects.get(i).getLinkerid();
                    permission = objects.get(i).getDevpermission();
                    datas = objects.get(i).getDatas();
                    password = objects.get(i).getCodeNumber();
                    setType = objects.get(i).getType();
                    String position = objects.get(i).getDatas().substring(2, 4);
                    if (!positionList.contains(position))
                        positionList.add(position);
                }
            }

            for (int i = 0; i < positionList.size(); i++) {
                //相同的ID 即同一条数据
                String userIdTemp = positionList.get(i);
                List<String> timeLimit = new ArrayList<>();
                List<Object> orderList = new ArrayList<>();
                String name = "";
                String creatTime = "";
                String linkerId = "";
                int permission = 0;
                String Datas = "";
                for (int j = 0; j < objectsList.size(); j++) {
                    if (TextUtils.equals(userIdTemp, objectsList.get(j).getDatas().substring(2, 4))) {
                        //更新time数据
                        timeLimit.add(objectsList.get(j).getExec_time() + "-" + objectsList.get(j).getTime() + "-" + objectsList.get(j).getIsEffective());
                        objectsList.get(j).getOnoff();
                        name = objectsList.get(j).getName();
                        // Long.decode accepts decimal or 0x-prefixed create times. For each slot,
                        // the last record's values win.
                        creatTime = TimeUtils.getTime(Long.decode(objectsList.get(j).getCreate_time()));
                        linkerId = objectsList.get(j).getDevid();
                        permission = objectsList.get(j).getDevpermission();
                        Datas = objectsList.get(j).getDatas();
                        orderList.add(objectsList.get(j).getExec_time());
                    }
                }
                DeviceUserDetailBean deviceUserDetailBean = new DeviceUserDetailBean();
                deviceUserDetailBean.setUserName(name);
                deviceUserDetailBean.setDevid(linkerId);
                deviceUserDetailBean.setUserId(Datas);
                deviceUserDetailBean.setPermission(permission + "");
                deviceUserDetailBean.setAppoint(true);
                deviceUserDetailBean.setExcute_times(timeLimit);
                deviceUserDetailBean.setType(setType);
                // A slot number of 5 or more marks a fingerprint, anything lower a passcode; for
                // example "0107" gives 7, which is a fingerprint.
                int type = Integer.parseInt(Datas.substring(2, 4));
                if (type >= 5) {//指纹
                    fingerPrintCount++;
                    deviceUserDetailBean.setInfoType(1);
                    deviceUserDetailBean.setDescription(getResources().getString(R.string.fingerprint) + fingerPrintCount);
                    deviceUserDetailBean.setFingerprintCreatTime(creatTime);
                } else {
                    passwordCount++;
                    deviceUserDetailBean.setInfoType(2);
                    deviceUserDetailBean.setDescription(getResources().getString(R.string.passcode) + passwordCount);
                    deviceUserDetailBean.setPasswordCreatTime(creatTime);
                }
                // In time-limit mode only the first entry is kept. A group always has at least one
                // record, so get(0) exists.
                if (setType == 1)//预约日期
                    deviceUserDetailBean.setExcute_times(timeLimit);
                else//预约时间
                    timeLimite = timeLimit.get(0);
                // dateList gathers every slot's entries, so saving without a new pick still has
                // data to send.
                dateList.addAll(timeLimit);
                deviceUserDetailBeanList.add(deviceUserDetailBean);
            }
        }
        if (setType == 1) {
            dateSelect.setChecked(true);
            timeSelect.setChecked(false);
            // In calendar mode dateTime is set to empty rather than not_set, which lets the
            // calendar save check pass.
            dateTime.setText("");
        } else if (!positionList.isEmpty()) {
            dateSelect.setChecked(false);
            timeSelect.setChecked(true);
            // For example, "1000-30-1" gives a start at 1000 ms and an end 30 units later, via
            // getAfterTime. timeLimite is set above from the first matching record; with none,
            // there is no time limit to show.
            String[] datas = timeLimite.split("-");
            // Long.decode of the first field gives the start; getAfterTime adds the middle field
            // to it to get the end.
            String startTime = TimeUtils.getTime(Long.decode(datas[0]), TimeUtils.UseFormatOne);
            String endTime = TimeUtils.getAfterTime(startTime, Integer.parseInt(datas[1]), TimeUtils.UseFormatOne);
            timeLimite = startTime + "\n" + endTime;
            timeShow.setText(timeLimite);
            // Stored in the same start==end form that TimeSelectDialog returns.
            setTimeLimit = startTime + "==" + endTime;
        }
        // Refreshes the list even when no records matched, so stale rows disappear.
        initAdapter(deviceUserDetailBeanList);
    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        // Reloads after another screen adds a password or a user, passing false for the flag that
        // init passes as true. CreatLockUserSuccess chooses the query by isOTc alone.
        switch (msgEvent.getRequest()) {
            case RxBusEventId.AddPasswordSuccess://增改锁密码
                LogUtil.getInstance().e("info", "接收到了增加密码的消息");
                if (deviceUserBean.isAppointUser())
                    getAppointUserInfo(deviceId, false);
                else
                    getDeviceInfo(deviceId, false);
                break;
            case RxBusEventId.CreatLockUserSuccess:
                if (isOTc) {
                    getDeviceInfo(deviceId, false);
                } else {
                    getAppointUserInfo(deviceId, false);
                }
                break;
            case 7045://修改密码回调
                // Events carry the device id in msg, so replies for other devices are ignored.
                if (TextUtils.equals(deviceId, msgEvent.getMsg())) {
                    if (isResponse57) {//修改预约密码回调反馈
                        // Clearing the flag before sending means a repeated 7045 does not submit
                        // twice. The server reply returns as CHANGE_LOCK_OPPOINT_USER.
                        isResponse57 = false;
                        devicePresenter.changeAppontUserInfo(deviceId, linkerId, lockUserNewName, deviceUserBean.getPassword(), dateList, deviceUserBean.getCreatTime(), deviceUserBean.getDatas(), selectType, this);
                    }
                }
                break;
            case 7046://修改密码回调
                if (TextUtils.equals(deviceId, msgEvent.getMsg())) {
                    // 7046 and 7069 both end the pending save with the failure message.
                    updateFail();
                }
                break;
            case 7069:
                if (TextUtils.equals(deviceId, msgEvent.getMsg())) {
                    updateFail();
                }
                break;

        }
    }


    @Override
    public void HttpRequestSuccess(int whichRequest, Object object) {
        super.HttpRequestSuccess(whichRequest, object);
        switch (whichRequest) {
            case EventIdConstant.GET_LOCK_USER_INFO://普通用户返回
                // Counts and the list are reset before parsing. With a non-success code the list
                // stays cleared, but the adapter is not refreshed.
                deviceUserDetailBeanList.clear();
                passwordCount = 0;
                fingerPrintCount = 0;
                LockUserBeanFromServer lockUserBeanFromServer = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockUserBeanFromServer.class);
                if (TextUtils.equals(lockUserBeanFromServer.getCode(), UrlConstant.requestSuccessCode)) {
                    if (lockUserBeanFromServer.getResult() != null && lockUserBeanFromServer.getResult().size() > 0) {
                        for (int i = 0; i < lockUserBeanFromServer.getResult().size(); i++) {
                            LockUserBeanFromServer.ResultBean resultBean = lockUserBeanFromServer.getResult().get(i);
                            // Keeps only records of this user's group (same first two characters
                            // of datas). The row type comes from the last two characters: 5 or
                            // more marks a fingerprint.
                            if (TextUtils.equals(resultBean.getDatas().substring(0, 2), deviceUserBean.getDatas().substring(0, 2))) {//同一大类
                                String superUser = resultBean.getDatas().substring(resultBean.getDatas().length() - 2, resultBean.getDatas().length());
                                DeviceUserDetailBean deviceUserDetailBean = new DeviceUserDetailBean();
                                // The OTC view keeps only devpermission 5 records; every other
                                // view drops them.
                                if (isOTc) {
                                    if (resultBean.getDevpermission() != 5) {
                                        continue;
                                    }
                                } else {
                                    if (resultBean.getDevpermission() == 5) {
                                        continue;
                                    }
                                }
                                if (Integer.parseInt(superUser) >= 5) {//指纹
                                    passwordCount++;
                                    deviceUserDetailBean.setInfoType(1);
                                    deviceUserDetailBean.setDescription(getResources().getString(R.string.fingerprint) + passwordCount);
                                    deviceUserDetailBean.setFingerprintCreatTime(resultBean.getTime());
                                } else {//密码
                                    fingerPrintCount++;
                                    deviceUserDetailBean.setInfoType(2);
                                    deviceUserDetailBean.setDescription(getResources().getString(R.string.passcode) + fingerPrintCount);
                                    deviceUserDetailBean.setPasswordCreatTime(resultBean.getTime());
                                }
                                deviceUserDetailBean.setDevid(resultBean.getDevid());
                                deviceUserDetailBean.setPermission(resultBean.getDevpermission() + "");
                                deviceUserDetailBean.setUserId(resultBean.getDatas());
                                deviceUserDetailBean.setUserName(resultBean.getName());
                                deviceUserDetailBean.setAppoint(false);
                                deviceUserDetailBean.setManager(deviceUserBean.isManager());
                                deviceUserDetailBeanList.add(deviceUserDetailBean);
                            }
                        }
                        initAdapter(deviceUserDetailBeanList);

                    } else {
                        // An empty result still refreshes the adapter, so the list shows empty.
                        initAdapter(deviceUserDetailBeanList);
                    }
                }
                break;
            case EventIdConstant.GET_LOCK_OPPOINT_USER_INFO://预约用户返回
                LockAppointUserBean appointUserBean = GsonUtil.getInstance().getGson().fromJson(object.toString(), LockAppointUserBean.class);
                // The appointment list is parsed and handed to dealAppointData.
                dealAppointData(appointUserBean.getDoorAppoint());
                break;
            case EventIdConstant.CHANGE_LOCK_OPPOINT_USER:
                LogUtil.getInstance().e("success", "修改用户信息完成：" + object.toString());
                try {
                    // The dialog is dismissed before branching on code. "1000" counts as success;
                    // any other code shows the server's msg text.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String code = jsonObject.optString("code");
                    dismissDialog();
                    if (TextUtils.equals(code, "1000")) {
                        updateSuccess();
                    } else {
                        showMsg(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EventIdConstant.CHEKC_LOCK_USER_NAME:
                // The name check passed. Appointment saves with a chosen period go on to the lock
                // message; every other case renames through the server with requestDatas.
                if (!isOTc && deviceUserBean.isAppointUser()) {
                    if (selectType == -1) {
                        devicePresenter.changeLockUserName(lockUserNewName, deviceId, requestDatas, deviceUserBean.getPermission(), deviceUserBean.isAppointUser(), this);
                    } else {
                        iniVisiableAppointUser(password, 0xff, permission, productId, datas);
                    }
                } else {
                    devicePresenter.changeLockUserName(lockUserNewName, deviceId, requestDatas, deviceUserBean.getPermission(), deviceUserBean.isAppointUser(), this);
                }
                break;
            case EventIdConstant.CHANGE_LOCKUSER_NAME:
                // After the rename, edit mode closes and both name views, the userName field and
                // every row are updated. Posting EditLockUserName lets other screens show the new
                // name.
                dismissDialog();
                isEdit = false;
                rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
                editArea.setVisibility(View.GONE);
                showArea.setVisibility(View.VISIBLE);
                showMsg(getResources().getString(R.string.change_lock_user_name_success));
                showUserName.setText(lockUserNewName);
                editUserName.setText(lockUserNewName);
                userName = lockUserNewName;
                updateListUserName(userName);
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.EditLockUserName, 1, lockUserNewName));
                break;
        }
    }

    /**
     * The chosen mode becomes setType. The share button appears while the edit button turns
     * INVISIBLE, so no further edit starts from this screen. The label of the mode that was not
     * chosen is reset to not_set.
     */
    private void updateSuccess() {
        showMsg(getResources().getString(R.string.update_user_info));
        isEdit = false;
        setType = selectType;
        rightText.setBackgroundResource(R.drawable.btn_edit_icon_selector);
        afterEditeSharePassword.setVisibility(View.VISIBLE);
        editArea.setVisibility(View.GONE);
        rightText.setVisibility(View.INVISIBLE);
        showArea.setVisibility(View.VISIBLE);
        showUserName.setText(lockUserNewName);
        editUserName.setText(lockUserNewName);
        userName = lockUserNewName;
        RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.EditLockUserName, 1, lockUserNewName));
        if (setType == 0) {
            dateTime.setText(getResources().getString(R.string.not_set));
        } else {
            timeShow.setText(getResources().getString(R.string.not_set));
        }
    }

    /**
     * Stops the countdown whose expiry would otherwise call timeOut and report failure a second
     * time.
     */
    private void updateFail() {
        stopTimeCountDown();
        dismissDialog();
        showMsg(getResources().getString(R.string.update_user_fail));
    }

    @Override
    public void HttpRequestFail(int whichRequest, String error) {
        super.HttpRequestFail(whichRequest, error);
        // The results arrive off the UI thread here, so each toast or dialog change is posted with
        // runOnUiThread. The name-check and rename failures show the server's error text.
        switch (whichRequest) {
            case 40005:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity, getResources().getString(R.string.get_info_fail));
                    }
                });
                break;
            case 40008:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity, getResources().getString(R.string.set_info_fail));
                    }
                });
                break;
            case EventIdConstant.CHANGE_LOCK_OPPOINT_USER:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showMsg(getResources().getString(R.string.update_user_fail));
                    }
                });
                break;
            case EventIdConstant.CHEKC_LOCK_USER_NAME:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(mActivity, error);
                    }
                });
                break;
            case EventIdConstant.CHANGE_LOCKUSER_NAME:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(mActivity, error);
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode, not requestCode. This first block takes the dates from the shared
        // UsedConstants.selectedDates and marks calendar mode as selected.
        if (resultCode == IntentUtil.getInStance().EditUserEffectDateCode) {
            dateList = UsedConstants.selectedDates;
            if (dateList != null && dateList.size() > 0) {
                dateTime.setText("");
            } else {
                dateTime.setText(getResources().getString(R.string.not_set));
            }
            dateSelect.setChecked(true);
            timeSelect.setChecked(false);
            selectType = 1;
        }
        // If the result intent also carries a bundle, its list replaces the dates and the share
        // range is computed. For example, "1000-30-…" and "500-10-…" give start 500 and end
        // 1000+30*60000 = 1801000. A start of 0 counts as unset in the min/max loop.
        if (resultCode == IntentUtil.getInStance().EditUserEffectDateCode && data != null) {
            Bundle bundle = data.getBundleExtra(IntentUtil.getInStance().Param);
            if (bundle != null) {
                dateList = bundle.getStringArrayList(IntentUtil.getInStance().Param);
                if (dateList != null && dateList.size() > 0) {
                    if (dateList != null && dateList.size() > 0) {
                        dateTime.setText("");
                        if (dateList != null && dateList.size() > 0) {
                            dateSelect.setChecked(true);
                            long startMiniTime = 0;
                            long endMaxTime = 0;
                            for (int i = 0; i < dateList.size(); i++) {
                                String[] datas = dateList.get(i).split("-");
                                long startTime = Long.decode(datas[0]);
                                long endTime = Long.decode(datas[0]) + Integer.parseInt(datas[1]) * 60 * 1000;
                                if (startMiniTime == 0) {
                                    startMiniTime = startTime;
                                    endMaxTime = endTime;
                                } else {
                                    if (startMiniTime > startTime) {
                                        startMiniTime = startTime;
                                    }
                                    if (endMaxTime < endTime) {
                                        endMaxTime = endTime;
                                    }
                                    // Keeps the end from falling before the earliest start.
                                    if (endMaxTime < startMiniTime) {
                                        endMaxTime = startMiniTime;
                                    }
                                }
                            }
                            afterEditeAPUserShareStartTime = TimeUtils.getTime(startMiniTime, TimeUtils.UseFormatOne);
                            afterEditeAPUserShareEndTime = TimeUtils.getTime(endMaxTime, TimeUtils.UseFormatOne);
                            LogUtil.getInstance().e("最小起始时间：" + afterEditeAPUserShareStartTime + "----最大终止时间:" + afterEditeAPUserShareEndTime);
                        }
                    } else {
                        dateTime.setText(getResources().getString(R.string.not_set));
                    }
                    dateSelect.setChecked(true);
                    timeSelect.setChecked(false);
                    selectType = 1;
                }
            }
        }
        // Returning from the share chooser hides the share button, so leaving no longer asks for
        // confirmation.
        if (requestCode == s_edit_share_code) {
            afterEditeSharePassword.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void timeOut() {
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                showMsg(getResources().getString(R.string.update_user_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same confirmation rule as the back area, so the hardware back button cannot
        // skip it.
        if (afterEditeSharePassword.getVisibility() == View.VISIBLE) {
            dialogUtils.showConfirmDialog(getResources().getString(R.string.sure_back), getResources().getString(R.string.sure_back_notice), new DialogClickListener() {
                @Override
                public void sure() {
                    finish();
                }

                @Override
                public void cancel() {
                }
            });
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views; unbinder is null only if onCreate never reached the bind call.
        if (unbinder != null)
            unbinder.unbind();
    }
}
