/*
 * Drives a screen that adds a user to a lock. The form collects a name, an initial passcode from a
 * child screen, a role and an optional time-limit or date schedule, and one confirm tap starts a
 * chain of asynchronous steps. The name is checked on the server, then lock users and appointment
 * users are fetched to reject duplicate names and gather used ids, and addUser picks a new id. It
 * either sends the add command straight to the lock or first creates a scheduled appointment user
 * on the server. Progress comes back through HttpRequestSuccess, HttpRequestFail, RxBusCallBack
 * and timeOut, which share the flags isStartAddUser, isAppoint, isReceivceAddUserMessage,
 * isWaitTimeOut, waitAppointResponse and isReceiveFailInfo.
 */
package com.braravex.iot.Activities.deviceset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.dialog.TimeSelectDialog;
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
import com.braravex.iot.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AddLockUserActivity extends BaseActivity {


    /**
     * Request code for the share chooser; when it returns, onActivityResult hides the share area.
     */
    private static final int s_share_code = 1;

    /**
     * Request code for the M1LockUserSetActivity screen opened from the valid-time row.
     */
    private static final int s_m1_valid_time = 2;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.edit_area)
    FrameLayout editArea;
    @BindView(R.id.show_init_password)
    TextView showInitPassword;
    @BindView(R.id.set_password)
    RelativeLayout setPassword;
    @BindView(R.id.right_switch_btn)
    SwitchButton rightSwitchBtn;
    @BindView(R.id.finger_area)
    RelativeLayout fingerArea;
    @BindView(R.id.time_select)
    CheckBox timeSelect;
    @BindView(R.id.show_password_time)
    TextView showPasswordTime;
    @BindView(R.id.date_select)
    CheckBox dateSelect;
    @BindView(R.id.show_date)
    TextView showDate;
    @BindView(R.id.set_password_takeoff_time)
    RelativeLayout setPasswordTakeoffTime;
    @BindView(R.id.set_working_date)
    RelativeLayout setWorkingDate;
    @BindView(R.id.share_password_area)
    LinearLayout sharePasswordArea;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.role_manager)
    RadioButton roleManager;
    @BindView(R.id.role_ordinary)
    RadioButton roleOrdinary;
    @BindView(R.id.role_select_group)
    RadioGroup roleSelectGroup;
    @BindView(R.id.select_user_role)
    RelativeLayout selectUserRole;
    @BindView(R.id.m1_valid_time_button)
    RelativeLayout m1ValidTimeButton;
    @BindView(R.id.m1_otc_user)
    RadioButton m1otcUser;
    @BindView(R.id.regular_user)
    RadioButton regularUser;
    @BindView(R.id.role_select_group_m1)
    RadioGroup roleSelectGroupM1;
    @BindView(R.id.role_select_group_m1_row)
    RelativeLayout roleSelectGroupM1Row;
    @BindView(R.id.m1_unlock_solution_keypad)
    RadioButton m1UnlockSolutionKeypad;
    @BindView(R.id.m1_unlock_solution_cellphone)
    RadioButton m1UnlockSolutionCellphone;
    @BindView(R.id.m1_unlock_solution)
    RadioGroup m1UnlockSolution;
    @BindView(R.id.m1_unlock_solution_row)
    RelativeLayout m1UnlockSolutionRow;
    @BindView(R.id.m1_valid_time)
    CheckBox m1ValidTime;

    private DevicePresenter devicePresenter;
    private Unbinder unbinder;
    private String devId;
    private String linkerId;
    private String userName;
    private String initialPassword;
    private boolean isOTC;
    private boolean userFingerprint;
    /**
     * Role of the new user: 1 is manager, 2 is ordinary. Only ordinary users get the time-limit
     * and date rows and the appointment path in addUser.
     */
    private int userRole = 1;
    private String startTime;
    private String endTime;
    /**
     * Chosen date entries, each parsed in onActivityResult as a start in milliseconds, a dash and
     * a length in minutes; sent as the schedule when isSetDate is on.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private boolean isSetDate;
    private boolean isSetTime;
    private boolean isReceivceAddUserMessage; //是否已经收到添加用户的消息
    private boolean isStartAddUser;   //正在添加用户的标志
    private String createdUserId;

    /**
     * Ids gathered from lock users and appointment users before a new id is picked. It is not
     * cleared between attempts, so a later attempt adds to what an earlier one left.
     */
    private List<String> currentUsedIds = new ArrayList<>();

    private boolean userPassword;
    private String productId;

    /**
     * True when the current attempt goes through a server-side appointment user, which happens for
     * the ordinary role with a schedule. It changes how lock success, failure and the share text
     * are handled.
     */
    private boolean isAppoint;
    /**
     * Set by timeOut so that failure events arriving after the timeout are dropped by
     * noticeCreateFail; cleared on each confirm tap.
     */
    private boolean isWaitTimeOut = false;
    private boolean isShareDevice;

    /**
     * Start and end text of the chosen time limit, used only in the share message.
     */
    private String timeLimitStart = "";
    private String timeLimitEnd = "";
    /**
     * Earliest start and latest end across dateList, formatted for the share message.
     */
    private String agendaTimeStart = "";
    private String agendaTimeEnd = "";

    private TimeSelectDialog timeSelectDialog;
    /**
     * True from a successful appointment-user creation until the lock command fails to send; while
     * it is set, timeOut deletes the appointment user.
     */
    private boolean waitAppointResponse;
    /**
     * Allows one failure report per attempt; cleared on each confirm tap.
     */
    private boolean isReceiveFailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lock_user);
        // Binding happens before init because init touches the bound views; the unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        setStatus(R.id.allView);
        init();
        registRxBus();
        queryLockUser(devId, linkerId, devicePresenter);
    }


    /**
     * Reads the device extras and shapes the form for the product. OTC devices hide the role,
     * fingerprint and schedule rows, and shared devices force the ordinary role. The two M1
     * product ids hide the standard password, role and schedule rows and keep the M1 rows, while
     * all other products hide the M1 rows.
     */
    private void init() {

        // The launching intent must carry these extras; getExtras returns null when it has none.
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString("devid");
        linkerId = bundle.getString("linkerId");
        isOTC = bundle.getBoolean("isOtc");
        productId = bundle.getString("productId");
        isShareDevice = bundle.getBoolean("isShareDevice");
        devicePresenter = new DevicePresenter();
        // Clears the shared static date selection so a value left from an earlier screen is not
        // reused.
        UsedConstants.selectedDates = null;

        leftText.setText(R.string.user_manage);
        rightIcon.setImageResource(R.drawable.hook_icon_normal);
        // Schedule rows start hidden but keep their layout space, matching the manager role that
        // userRole starts with.
        setPasswordTakeoffTime.setVisibility(View.INVISIBLE);
        setWorkingDate.setVisibility(View.INVISIBLE);

        if (TextUtils.equals(productId, "SMH01_DBELL1-123jk892kk")) {  //该产品没有指纹功能
            fingerArea.setVisibility(View.GONE);
        }

        if (isOTC) {
            selectUserRole.setVisibility(View.GONE);
            fingerArea.setVisibility(View.GONE);
            setWorkingDate.setVisibility(View.GONE);
            setPasswordTakeoffTime.setVisibility(View.GONE);
        } else if (isShareDevice) {
            roleSelectGroup.check(R.id.role_ordinary);
            roleManager.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
            roleOrdinary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
            userRole = 2;
            setPasswordTakeoffTime.setVisibility(View.VISIBLE);
            setWorkingDate.setVisibility(View.VISIBLE);
        }

        // Runs after the OTC and shared-device branches, so for these product ids it overrides the
        // visibility they set.
        if (TextUtils.equals(productId, "SMH01_M1_BASIC") || TextUtils.equals(productId, "SMH01_M1_PRO")) {
            selectUserRole.setVisibility(View.GONE);
            fingerArea.setVisibility(View.GONE);
            setPassword.setVisibility(View.GONE);
            setPasswordTakeoffTime.setVisibility(View.GONE);
            setWorkingDate.setVisibility(View.GONE);
        } else {
            roleSelectGroupM1Row.setVisibility(View.GONE);
            m1UnlockSolutionRow.setVisibility(View.GONE);
            m1ValidTimeButton.setVisibility(View.GONE);
        }

        // Role changes keep userRole and the schedule rows in step. On a shared device a manager
        // pick is refused and switched back to ordinary, which fires this listener again on the
        // ordinary branch.
        roleSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.role_manager) {
                    if (isShareDevice) {
                        showMsg(getResources().getString(R.string.has_no_authority));
                        roleSelectGroup.check(R.id.role_ordinary);
                        roleManager.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                        roleOrdinary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                    } else {
                        roleManager.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                        roleOrdinary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                        userRole = 1;
                        setPasswordTakeoffTime.setVisibility(View.INVISIBLE);
                        setWorkingDate.setVisibility(View.INVISIBLE);
                    }
                } else {
                    roleManager.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                    roleOrdinary.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                    userRole = 2;
                    setPasswordTakeoffTime.setVisibility(View.VISIBLE);
                    setWorkingDate.setVisibility(View.VISIBLE);
                }
            }
        });

        // A one-time user hides the valid-time row; the other choice shows it. Text colours mark
        // the checked button.
        roleSelectGroupM1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.m1_otc_user) {
                    m1ValidTimeButton.setVisibility(View.GONE);
                    m1otcUser.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                    regularUser.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                } else {
                    m1ValidTimeButton.setVisibility(View.VISIBLE);
                    m1otcUser.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                    regularUser.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                }
            }
        });

        // Only the text colours follow the chosen unlock method.
        m1UnlockSolution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.m1_unlock_solution_keypad) {

                    m1UnlockSolutionKeypad.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                    m1UnlockSolutionCellphone.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                } else {

                    m1UnlockSolutionKeypad.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999));
                    m1UnlockSolutionCellphone.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));
                }
            }
        });


        // userFingerprint goes to creatDeviceId and to each lock command in addUser.
        rightSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    userFingerprint = true;
                } else {
                    userFingerprint = false;
                }
            }
        });

        // The two checkboxes exclude each other: checking one unchecks the other and updates
        // isSetDate.
        timeSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isSetDate = false;
                    dateSelect.setChecked(false);
                }
            }
        });

        dateSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isSetDate = true;
                    timeSelect.setChecked(false);
                }
            }
        });

    }

    @OnClick({R.id.back_area, R.id.right_icon, R.id.set_password, R.id.time_select,
            R.id.date_select, R.id.set_password_takeoff_time, R.id.set_working_date, R.id.share_password_area, R.id.m1_valid_time_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:  //返回
                // A visible share area means the user was already added. Leaving then asks for
                // confirmation; otherwise the screen just closes.
                if (sharePasswordArea.getVisibility() == View.VISIBLE) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.sure_back),
                            getResources().getString(R.string.sure_back_notice), new DialogClickListener() {
                                @Override
                                public void sure() {
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    finish();
                }
                break;
            case R.id.right_icon: //勾
                // A new attempt may report one failure again.
                isReceiveFailInfo = false;
                String regTemp = editUserName.getText().toString();
                if (TextUtils.isEmpty(regTemp) || TextUtils.isEmpty(regTemp.trim())) {
                    ToastUtils.show(mActivity, R.string.user_name_is_empty);
                    return;
                } else {
                    // Names that reduce to the reserved word after trimming, removing spaces and
                    // lower-casing are refused; for example " Mas ter " becomes "master" and is
                    // rejected.
                    String temp = regTemp.trim().replaceAll(" ", "").toLowerCase();
                    if (TextUtils.equals(temp, "master")) {
                        ToastUtils.show(mActivity, R.string.name_repeated);
                        return;
                    }
                }
                // The untrimmed text is kept as the name sent to the server and compared with
                // existing names.
                userName = regTemp;
                if (TextUtils.isEmpty(initialPassword)) {
                    ToastUtils.show(mActivity, R.string.enter_passcode);
                    return;
                }

                // A running chain blocks a second start until one of its ending paths clears the
                // flag.
                if (isStartAddUser) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.adding_device));
                    return;
                }

                // A time limit counts only for ordinary users and needs a chosen period; the label
                // shows the not-set text until the dialog returns one.
                if (timeSelect.isChecked() && userRole == 2) {  //限时间可用
                    String createDate = showPasswordTime.getText().toString();
                    if (TextUtils.isEmpty(createDate) || TextUtils.equals(createDate, getResources().getString(R.string.not_set))) {
                        ToastUtils.show(mActivity, getResources().getString(R.string.time_limit_is_null));
                        isStartAddUser = false;
                        return;
                    }
                }

                if (dateSelect.isChecked() && userRole == 2) {  //指定日期可用
                    if (dateList == null || dateList.size() == 0) {
                        ToastUtils.show(mActivity, getResources().getString(R.string.agenda_is_null));
                        return;
                    }
                }

                // On a shared device only OTC users or ordinary users may be added.
                if (isShareDevice && (!isOTC && userRole == 1)) {  //被分享的设备不能创建管理员
                    showMsg(getResources().getString(R.string.has_no_authority));
                    return;
                }

                // Resets the timeout and appointment flags, then starts the chain at the name
                // check; HttpRequestSuccess continues it.
                if (!isStartAddUser) {
                    isWaitTimeOut = false;
                    waitAppointResponse = false;
                    isStartAddUser = true;
                    dialogUtils.showLoadingDialog();
                    checkUserName(userName, devId);
                }
                break;

            case R.id.set_password:   //输入初始密码
                // The passcode comes back in onActivityResult and is shown under the row.
                IntentUtil.getInStance().startIntentForResult(this, SetNewPassword.class, IntentUtil.getInStance().SetLockUserInitialPasswordCode);
                break;
            case R.id.time_select:   //限时间可用
                LogUtil.getInstance().e("time select", " time is Checked:" + timeSelect.isChecked());
                // A checkbox toggles before its click handler runs, so isChecked already holds the
                // new state. The other box is cleared so only one kind of schedule is active.
                dateSelect.setChecked(false);
                if (timeSelect.isChecked()) {
                    isSetTime = true;
                } else {
                    isSetTime = false;
                }
                isSetDate = false;
                break;
            case R.id.date_select:  //指定日期可用
                LogUtil.getInstance().e("date select", " date is Checked:" + timeSelect.isChecked());
                // Mirrors the time box: clears it and sets isSetDate from the new state.
                timeSelect.setChecked(false);
                isSetTime = false;
                if (dateSelect.isChecked()) {
                    isSetDate = true;
                } else {
                    isSetDate = false;
                }
                break;
            case R.id.set_password_takeoff_time:
                // The dialog returns the period as one string with start and end joined by "==",
                // so "A==B" gives startTime "A" and endTime "B". An empty string leaves the old
                // period as it was.
                new TimeSelectDialog(this, R.style.dialog, new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            String[] temps = data.split("==");
                            startTime = temps[0];
                            endTime = temps[1];
                            timeLimitStart = startTime;
                            timeLimitEnd = endTime;
                            showPasswordTime.setText(startTime + "\n" + endTime);
                            timeSelect.setChecked(true);
                            isSetTime = true;
                        }

                    }
                }).show();
                break;
            case R.id.set_working_date:
                // With a time limit chosen, the date screen opens empty instead of showing earlier
                // picks; the result arrives under SetCreatUserEffectDateCode.
                if (isSetTime) {
                    IntentUtil.getInStance().startIntentForResult(this, SetPasswordDateActivity.class,
                            IntentUtil.getInStance().SetCreatUserEffectDateCode, new ArrayList<String>(), true, true);
                } else {
                    IntentUtil.getInStance().startIntentForResult(this, SetPasswordDateActivity.class,
                            IntentUtil.getInStance().SetCreatUserEffectDateCode, dateList, true, true);
                }
                break;

            case R.id.share_password_area: //分享密码
                // Builds a plain-text share of the account name and passcode. Scheduled users get
                // the date span or the time-limit period in the text, and if neither flag is on
                // the text stays empty.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String temp = "";
                if (isAppoint) {  //设置了预约时间
                    if (isSetDate) {
                        temp = String.format(getResources().getString(R.string.share_appoint_agenda),
                                UserAccountUtil.getInstance().getUserName(), initialPassword, agendaTimeStart, agendaTimeEnd);
                    } else if (isSetTime) {
                        temp = String.format(getResources().getString(R.string.share_appoint_timelimit),
                                UserAccountUtil.getInstance().getUserName(), initialPassword, timeLimitStart, timeLimitEnd);
                    }

                } else {
                    temp = String.format(getResources().getString(R.string.share_passcode), UserAccountUtil.getInstance().getUserName(), initialPassword);
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, temp);
                // Waits for the chooser to return so the share area can be hidden.
                startActivityForResult(Intent.createChooser(sendIntent, "Share"), s_share_code);
                break;
            case R.id.m1_valid_time_button:

                // Opens the valid-time screen with start and end extras; its result comes back
                // under s_m1_valid_time.
                Intent intent = new Intent(this, M1LockUserSetActivity.class);
                intent.putExtra("startDate", "2018.9.9");
                intent.putExtra("endDate", "2019.9.9");
                startActivityForResult(intent, s_m1_valid_time);
                break;
        }
    }

    /**
     * Picks a new user id from the known used ids and this device's failed ids, then chooses a
     * path. Managers, OTC users and ordinary users without a schedule get the add command sent
     * straight to the lock under a countdown. Ordinary users with a date or time schedule are
     * first created on the server, and the lock command follows in HttpRequestSuccess once that
     * creation succeeds.
     */
    private void addUser() {
        LogUtil.getInstance().e("调用了创建用户逻辑");
        List<String> userList = UserAccountUtil.getInstance().getDeviceUserList(); //获取用户id列表
        List<String> failUserList = UserAccountUtil.getInstance().getFailedUserIdList(devId);
        createdUserId = UserAccountUtil.getInstance().creatDeviceId(userList, failUserList, true, userFingerprint);
        boolean isManager = userRole == 1 ? true : false;
        if (!isOTC) {
            if (isManager) {
                isAppoint = false;
                // The countdown starts before the command so that a missing lock reply ends in
                // timeOut.
                startTimeCountDown();
                devicePresenter.setMessageToLock(createdUserId, devId, initialPassword
                        , linkerId, isOTC, userFingerprint, isManager,
                        new SendAddUserToLockCallBack() {
                            @Override
                            public void SendSuccess() {
                                LogUtil.getInstance().e("back", "添加命令发送成功");
                            }

                            @Override
                            public void SendFail(final String fail) {
                                // Cleanup runs on the main thread because it touches views: stop
                                // the countdown, drop the dialog and allow a new attempt.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopTimeCountDown();
                                        dismissDialog();
                                        ToastUtils.show(mActivity, fail);
                                        isStartAddUser = false;
                                    }
                                });

                            }
                        });
            } else {
                // A schedule moves the ordinary user to the appointment path, where no countdown
                // runs until the server confirms the creation.
                if (isSetDate || isSetTime) {  //预约
                    isAppoint = true;
                    if (isSetDate) {
                        // The date entries go to the server as they are, each already in the
                        // start-minutes form.
                        devicePresenter.createDeviceUser(createdUserId, devId, linkerId, userName, initialPassword, userRole,
                                userFingerprint, dateList, this, false, 1);
                    } else {
                        // The time limit is encoded as start milliseconds, minutes from start to
                        // end, and 1; a start of T milliseconds with a 90-minute period gives
                        // "T-90-1". startTime gets ":00" appended before it is parsed with the
                        // default date format.
                        int minuteDifference = TimeUtils.getTimeDifferenceValue(startTime, endTime);
                        long startTimeTemp = TimeUtils.getMilisconeds(startTime + ":00", TimeUtils.DEFAULT_DATE_FORMAT);
                        String timeStr = startTimeTemp + "-" + minuteDifference + "-" + 1;
                        // The time-limit entry goes in its own list, so dateList keeps any agenda
                        // chosen earlier and only the time-limit entry is sent.
                        ArrayList<String> timeLimitList = new ArrayList<>();
                        timeLimitList.add(timeStr);
                        devicePresenter.createDeviceUserTwo(createdUserId, devId, linkerId, userName, initialPassword, userRole,
                                userFingerprint, timeLimitList, this, true);
                    }
                } else {
                    // The same direct send as for managers, but with the ordinary role.
                    isAppoint = false;
                    startTimeCountDown();
                    devicePresenter.setMessageToLock(createdUserId, devId, initialPassword
                            , linkerId, isOTC, userFingerprint, false,
                            new SendAddUserToLockCallBack() {
                                @Override
                                public void SendSuccess() {
                                    LogUtil.getInstance().e("back", "添加命令发送成功");
                                }

                                @Override
                                public void SendFail(final String fail) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stopTimeCountDown();
                                            dismissDialog();
                                            ToastUtils.show(mActivity, fail);
                                            isStartAddUser = false;
                                        }
                                    });
                                }
                            });

                }
            }
        } else {
            // OTC users skip role and schedule and always go straight to the lock, with isManager
            // taken from userRole.
            startTimeCountDown();
            devicePresenter.setMessageToLock(createdUserId, devId, initialPassword, linkerId, isOTC, userFingerprint, isManager, new SendAddUserToLockCallBack() {
                @Override
                public void SendSuccess() {
                    LogUtil.getInstance().e("back", "添加命令发送成功");
                }

                @Override
                public void SendFail(final String fail) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopTimeCountDown();
                            dismissDialog();
                            ToastUtils.show(mActivity, fail);
                            isStartAddUser = false;
                        }
                    });

                }
            });
        }
    }


    /**
     * Second step of the chain; the answer arrives as GET_LOCK_USER_INFO.
     */
    public void getLockUserIds() {
        devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), devId, this, false);
    }

    /**
     * Third step; the answer arrives as GET_LOCK_OPPOINT_USER_INFO.
     */
    public void getAppointUserIds() {
        devicePresenter.getLockAppointUserInfo(UserAccountUtil.getInstance().getUserId(), devId, this, false);
    }

    /**
     * First step; success arrives as CHEKC_LOCK_USER_NAME and failure in HttpRequestFail.
     */
    public void checkUserName(String name, String devId) {
        devicePresenter.checkLockUserName(devId, name, this);
    }


    @Override
    public void timeOut() {
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isReceivceAddUserMessage) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.add_user_fail));
                }
                isReceivceAddUserMessage = false;
                isStartAddUser = false;
                isWaitTimeOut = true;
                dismissDialog();
                if (waitAppointResponse) {  //超时后删除已创建的预约用户
                    devicePresenter.deleteAppointUser(devId, createdUserId, false, 1, AddLockUserActivity.this);
                }
            }
        });
    }


    @Override
    public void HttpRequestSuccess(int evenId, Object params) {
        super.HttpRequestSuccess(evenId, params);
        if (evenId == EventIdConstant.CHEKC_LOCK_USER_NAME) {  //用户名检查通过
            LogUtil.getInstance().e("check", "check userName:" + params.toString());
            getLockUserIds();
        }

        // Server creation of the appointment user succeeded, so the add command now goes to the
        // lock, with 20 passed to the countdown. waitAppointResponse lets timeOut delete the
        // server entry if the lock never answers.
        if (evenId == EventIdConstant.CREAT_LOCK_USER) {  //创建预约用户成功,继续注册用户
            startTimeCountDown(20);
            waitAppointResponse = true;
            devicePresenter.setMessageToLock(createdUserId, devId, initialPassword, linkerId, isOTC, userFingerprint,
                    false, 1, new SendAddUserToLockCallBack() {
                        @Override
                        public void SendSuccess() {
                            LogUtil.getInstance().e("back", "添加命令发送成功");
                        }

                        @Override
                        public void SendFail(final String fail) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    waitAppointResponse = false;
                                    isStartAddUser = false;
                                    stopTimeCountDown();
                                    dismissDialog();
                                    // The server entry is removed when the lock command cannot be
                                    // sent; the deletion reply ends the attempt.
                                    devicePresenter.deleteAppointUser(devId, createdUserId, false, 1, AddLockUserActivity.this);
                                }
                            });

                        }
                    });
        }

        // Final step of the direct path. The user lists are told to refresh; OTC users stay on the
        // screen with the form locked and the share area shown, and all others close it.
        if (evenId == EventIdConstant.SET_LOCK_USER_NAME) {    //设置用户名成功
            dismissDialog();
            isStartAddUser = false;
            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.CreatLockUserSuccess, 1, "execute"));  //刷新用户列表
            ToastUtils.show(mActivity, getResources().getString(R.string.add_user_success));
            if (isOTC) {
                editUserName.setEnabled(false);
                rightIcon.setVisibility(View.GONE);
                sharePasswordArea.setVisibility(View.VISIBLE);
                setPassword.setClickable(false);
            } else {
                finish();
            }
        }

        // Rejects the name if any lock user already has it. Otherwise it collects those users' id
        // strings and stores them as the device user list before asking for appointment users. A
        // non-success code ends the attempt.
        if (evenId == EventIdConstant.GET_LOCK_USER_INFO) {    //获取用户id
            List<String> temp = new ArrayList<>();
            LockUserBeanFromServer bean = GsonUtil.getInstance().getGson().fromJson(params.toString(), LockUserBeanFromServer.class);
            if (TextUtils.equals(bean.getCode(), UrlConstant.requestSuccessCode)) {
                if (bean.getResult() != null && bean.getResult().size() > 0) {
                    for (int k = 0; k < bean.getResult().size(); k++) {
                        if (TextUtils.equals(userName, bean.getResult().get(k).getName())) {
                            dismissDialog();
                            isStartAddUser = false;
                            ToastUtils.show(mActivity, getResources().getString(R.string.name_same));
                            return;
                        } else {
                            temp.add(bean.getResult().get(k).getDatas());
                        }
                    }
                }
                UserAccountUtil.getInstance().setDeviceUserList(temp);
                getAppointUserIds();
            } else {
                isStartAddUser = false;
                dismissDialog();
                ToastUtils.show(mActivity, getResources().getString(R.string.add_user_fail));
            }
        }

        // Rejects a name that an appointment user already has, and gathers appointment ids without
        // repeats. It adds the lock-user ids from the stored list and stores the merged ids before
        // addUser picks the new id. When the bean or its appointment list is null, only the
        // lock-user ids are used.
        if (evenId == EventIdConstant.GET_LOCK_OPPOINT_USER_INFO) {
            LogUtil.getInstance().e("获取预约用户返回");
            LockAppointUserBean bean = GsonUtil.getInstance().getGson().fromJson(params.toString(), LockAppointUserBean.class);
            if (bean != null) {
                if (bean.getDoorAppoint() != null) {
                    List<String> tempIDs = new ArrayList<>();
                    for (LockAppointUserBean.DoorAppointBean temp : bean.getDoorAppoint()) {
                        if (TextUtils.equals(userName, temp.getName())) {
                            dismissDialog();
                            isStartAddUser = false;
                            ToastUtils.show(mActivity, getResources().getString(R.string.name_same));
                            return;
                        } else {
                            String userId = temp.getDatas();
                            // The first id goes in directly and later ids only if not yet present,
                            // so "5", "5", "7" yields ["5", "7"].
                            if (tempIDs.size() == 0) {
                                tempIDs.add(userId);
                            } else {
                                if (!tempIDs.contains(userId)) {
                                    tempIDs.add(userId);
                                }
                            }
                        }
                    }
                    List<String> normalUsedUserIds = UserAccountUtil.getInstance().getDeviceUserList();
                    normalUsedUserIds.addAll(tempIDs);  //预约用户id
                    currentUsedIds.addAll(normalUsedUserIds);
                } else {
                    currentUsedIds.addAll(UserAccountUtil.getInstance().getDeviceUserList());  //如果预约用户无，则取正常用户id
                }
            } else {
                currentUsedIds.addAll(UserAccountUtil.getInstance().getDeviceUserList());
            }

            UserAccountUtil.getInstance().setDeviceUserList(currentUsedIds);
            addUser();
        }

        // Reply to an appointment-user deletion made after a failure or timeout; it ends the
        // attempt.
        if (evenId == EventIdConstant.DELET_LOCK_USER) {  //删除预约用户返回
            dismissDialog();
            isStartAddUser = false;
        }
    }

    @Override
    public void HttpRequestFail(final int evenId, final String errorCode) {  //http请求失败
        super.HttpRequestFail(evenId, errorCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();

                if (evenId == EventIdConstant.CHEKC_LOCK_USER_NAME) {
                    ToastUtils.show(mActivity, errorCode);
                    isStartAddUser = false;
                } else if (evenId == EventIdConstant.CREAT_LOCK_USER) {  //创建预约用户失败
                    // The id is marked failed, so getFailedUserIdList hands it to creatDeviceId on
                    // the next attempt.
                    UserAccountUtil.getInstance().setFailUserId(createdUserId, devId);
                    ToastUtils.show(mActivity, errorCode);
                    isStartAddUser = false;
                } else if (evenId == EventIdConstant.SET_LOCK_USER_NAME) { //设置用户名失败
                    UserAccountUtil.getInstance().setFailUserId(createdUserId, devId);
                    // The user was added on the lock but has no name. Confirming refreshes the
                    // user lists and closes the screen; cancelling keeps it open.
                    dialogUtils.showConfirmDialog("", getResources().getString(R.string.lock_user) + createdUserId + getResources().getString(R.string.set_name_fail), new DialogClickListener() {
                        @Override
                        public void sure() {
                            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.CreatLockUserSuccess, 1, "execute"));
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    isStartAddUser = false;
                } else if (evenId == EventIdConstant.DELET_LOCK_USER) {
                    dismissDialog();
                    stopTimeCountDown();
                    isStartAddUser = false;
                }
                isStartAddUser = false;
            }
        });

    }

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        switch (msgEvent.getRequest()) {
            case RxBusEventId.LockAddDeviceUserSuccess:  //锁端添加用户成功
                if (!TextUtils.equals(devId, msgEvent.getMsg())) {
                    break;
                }
                LogUtil.getInstance().e("receive", "接收到添加锁用户的msg，准备开始调用setName接口" + isWaitTimeOut + "-" + isReceivceAddUserMessage + "-" + isStartAddUser);
                if (!isStartAddUser) {
                    break;
                }
                // For appointment users the lock confirmation ends the attempt with no name call.
                // The whole form is locked and the share area is shown.
                if (isAppoint) {
                    dismissDialog();
                    isStartAddUser = false;
                    stopTimeCountDown();
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.CreatLockUserSuccess, 1, "execute"));
                    editUserName.setEnabled(false);
                    rightIcon.setVisibility(View.GONE);
                    sharePasswordArea.setVisibility(View.VISIBLE);
                    setPassword.setClickable(false);
                    timeSelect.setEnabled(false);
                    dateSelect.setEnabled(false);
                    roleManager.setEnabled(false);
                    roleOrdinary.setEnabled(false);
                    setPasswordTakeoffTime.setClickable(false);
                    setWorkingDate.setClickable(false);
                } else {
                    if (!isReceivceAddUserMessage && isStartAddUser) {  //全局控制变量，在isStartAddUser 为真的情况下  setName只能调用一次
                        isReceivceAddUserMessage = true;
                        stopTimeCountDown();
                        devicePresenter.setLockUserName(createdUserId, userName, devId, this);
                    }
                }
                break;

            case RxBusEventId.PasswordDuplicate:   //密码重复
                if (!TextUtils.equals(devId, msgEvent.getMsg())) {
                    break;
                }
                LogUtil.getInstance().e("密码重复，isStartAddUser：" + isStartAddUser);
                if (!isStartAddUser) {
                    break;
                }
                LogUtil.getInstance().e("receive", "密码重复-----isAppoint:" + isAppoint);
                // A duplicate passcode ends the attempt through noticeCreateFail, which also
                // deletes any appointment user.
                noticeCreateFail(getResources().getString(R.string.password_duplicate));
                break;

            // An id clash on the lock is reported as a general add failure through the same path.
            case RxBusEventId.LockUserIdExist:
                if (!TextUtils.equals(devId, msgEvent.getMsg())) {
                    break;
                }
                if (!isStartAddUser) {
                    break;
                }
                noticeCreateFail(getResources().getString(R.string.add_user_fail));
        }
    }

    /**
     * Reports one failure per attempt, and none once timeOut has run. It stops the countdown and
     * marks the id as failed. An appointment user is also deleted on the server, and the
     * DELET_LOCK_USER reply then clears the flags; the direct path clears them here.
     */
    private void noticeCreateFail(String info) {
        if (isWaitTimeOut) {
            return;
        }
        if (isReceiveFailInfo) {
            return;
        }
        stopTimeCountDown();
        UserAccountUtil.getInstance().setFailUserId(createdUserId, devId);
        isReceiveFailInfo = true;
        showMsg(info);
        if (isAppoint) {
            devicePresenter.deleteAppointUser(devId, createdUserId, false, 1, AddLockUserActivity.this);
        } else {
            isStartAddUser = false;
            isReceivceAddUserMessage = false;
            dismissDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == IntentUtil.getInStance().SetLockUserInitialPasswordCode) {  //设置锁的初始密码
            initialPassword = data.getStringExtra(IntentUtil.getInStance().Param);
            if (TextUtils.isEmpty(initialPassword)) {
                userPassword = false;
            } else {
                userPassword = true;
            }
            showInitPassword.setText(initialPassword);
        } else if (requestCode == IntentUtil.getInStance().SetCreatUserEffectDateCode) { //设置用户的生效日期
            if (data != null) {
                Bundle bundle = data.getBundleExtra(IntentUtil.getInStance().Param);
                if (bundle != null) {
                    // The chosen entries replace dateList and switch the schedule to dates.
                    dateList = bundle.getStringArrayList(IntentUtil.getInStance().Param);
                    if (dateList != null && dateList.size() > 0) {
                        showDate.setText("");
                        dateSelect.setChecked(true);
                        isSetDate = true;
                        isSetTime = false;
                        // Finds the earliest start and latest end for the share text. Entries
                        // "1000-30" and "500-10" give starts 1000 and 500 and ends 1000+30*60000 =
                        // 1801000 and 500+10*60000 = 600500, so the span runs from 500 to 1801000.
                        long minTime = 0;
                        long maxTime = 0;
                        for (int i = 0; i < dateList.size(); i++) {
                            String date = dateList.get(i);
                            String[] tempDate = date.split("-");
                            long startTime = Long.decode(tempDate[0]);
                            long endTime = Long.decode(tempDate[0]) + (Integer.parseInt(tempDate[1])) * 60 * 1000;
                            if (minTime == 0) {
                                minTime = startTime;
                                maxTime = endTime;
                            } else {
                                if (minTime > startTime) {
                                    minTime = startTime;
                                }
                                if (maxTime < endTime) {
                                    maxTime = endTime;
                                }
                                // Keeps the end from falling before the start.
                                if (maxTime < minTime) {
                                    maxTime = minTime;
                                }
                            }
                        }
                        agendaTimeStart = TimeUtils.getTime(minTime, TimeUtils.UseFormatOne);
                        agendaTimeEnd = TimeUtils.getTime(maxTime, TimeUtils.UseFormatOne);
                        LogUtil.getInstance().e("最小起始时间：" + agendaTimeStart + "----最大终止时间:" + agendaTimeEnd);
                    }
                }
            }

        } else if (requestCode == s_share_code) {
            // Any return from the chooser hides the share area.
            sharePasswordArea.setVisibility(View.INVISIBLE);
        } else if (requestCode == s_m1_valid_time) {
            String startTime = data.getStringExtra("StartTime");
            String endTime = data.getStringExtra("EndTime");
        }
    }

    @Override
    public void onBackPressed() {
        if (sharePasswordArea.getVisibility() == View.VISIBLE) {
            dialogUtils.showConfirmDialog(getResources().getString(R.string.sure_back),
                    getResources().getString(R.string.sure_back_notice),
                    new DialogClickListener() {
                        @Override
                        public void sure() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
