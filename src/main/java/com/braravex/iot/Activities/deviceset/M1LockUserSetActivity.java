/*
 * Settings screen for a lock user's access times. The validity start and end rows open date-time
 * pickers, and the two circle-time rows open hour-minute pickers; each picker writes the chosen
 * text into its label. checkTimeValidate compares a start and an end string and shows a toast
 * naming the rule that failed. The presenter helpers request lock user, appointed user and
 * name-check data, with this activity as the listener. Back returns RESULT_OK with a fixed set of
 * extras that does not depend on the labels.
 */
package com.braravex.iot.Activities.deviceset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.dialog.HourMinuteOnlySelectDialogCN;
import com.braravex.iot.Views.dialog.TimeSelectDialogSingle;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.widget.SwitchButton;

import java.util.Date;

public class M1LockUserSetActivity extends BaseActivity {
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_switch_btn)
    SwitchButton rightSwitchBtn;
    @BindView(R.id.tv_m1_valid_start_time)
    TextView tvM1ValidStartTimeRow;
    @BindView(R.id.tv_m1_valid_end_time)
    TextView tvM1ValidEndTimeRow;
    @BindView(R.id.m1_circle_time_from)
    RelativeLayout m1CircleTimeFrom;
    @BindView(R.id.tv_m1_circle_time_from)
    TextView tvM1CircleTimeFrom;
    @BindView(R.id.m1_circle_time_to)
    RelativeLayout m1CircleTimeTo;
    @BindView(R.id.tv_m1_circle_time_to)
    TextView tvM1CircleTimeTo;

    @BindView(R.id.week_day_1)
    CheckBox weekDay1;
    @BindView(R.id.week_day_2)
    CheckBox weekDay2;
    @BindView(R.id.week_day_3)
    CheckBox weekDay3;
    @BindView(R.id.week_day_4)
    CheckBox weekDay4;
    @BindView(R.id.week_day_5)
    CheckBox weekDay5;
    @BindView(R.id.week_day_6)
    CheckBox weekDay6;
    @BindView(R.id.week_day_7)
    CheckBox weekDay7;
    private String initialPassword;
    private String linkerId;
    private String devId;
    private String productId;
    private String endTime;
    private String startTime;
    private Unbinder unbinder;

    private int userRole = 1;
    private String timeLimitStart = "";
    private String timeLimitEnd = "";
    private DevicePresenter devicePresenter;
    private boolean userPassword;
    private boolean userFingerprint;
    private boolean isShareDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_lock_user_set);
        unbinder = ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The presenter must exist before any of the request helpers below run, since they call it
        // directly.
        devicePresenter = new DevicePresenter();
        Intent i = getIntent();
        String startDate = i.getStringExtra("startDate");
        // getStringExtra returns null when the launching intent has no startDate, so
        // timeLimitStart can become null despite its empty default.
        timeLimitStart = i.getStringExtra("startDate");
    }

    public void getLockUserIds() {
        // Requests lock user info for the signed-in user and the devId field; the trailing false
        // and this activity as listener pass straight to the presenter.
        devicePresenter.getLockUserInfo(UserAccountUtil.getInstance().getUserId(), devId, M1LockUserSetActivity.this, false);
    }

    public void getAppointUserIds() {
        devicePresenter.getLockAppointUserInfo(UserAccountUtil.getInstance().getUserId(), devId, M1LockUserSetActivity.this, false);
    }

    public void checkUserName(String name, String devId) {
        // The devId parameter shadows the field, so the name check uses the id passed in, not the
        // stored one.
        devicePresenter.checkLockUserName(devId, name, M1LockUserSetActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Every extra is a constant, so the caller receives the same dates, weeks and times
        // whatever was picked on screen.
        Intent intent = new Intent();
        intent.putExtra("StartDate", "2013");
        intent.putExtra("EndDate", "2013");
        intent.putExtra("isCircleTime", true);
        intent.putExtra("ValidWeeks", "11");
        intent.putExtra("StartTime", "2013");
        intent.putExtra("EndTime", "2013");
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 检验时间的有效性
     * 结束时间要>开始时间
     * 开始时间要>当前时间
     */
    private boolean checkTimeValidate(String startTime, String endTime) {
        boolean ret;
        // Both strings are parsed with the same UseFormatOne pattern, then compared as
        // milliseconds.
        long startLong = TimeUtils.getMilisconeds(startTime, TimeUtils.UseFormatOne);
        long endLong = TimeUtils.getMilisconeds(endTime, TimeUtils.UseFormatOne);
        // Checks run in a fixed order: equal, then reversed, then in the past. A start later than
        // the end shows time_notice_three and never reaches the current-time test. A start at or
        // before now shows time_notice_two even when the end is later.
        if (startLong == endLong) {
            ToastUtils.show(M1LockUserSetActivity.this, getResources().getString(R.string.time_notice_one));
            ret = false;
        } else {
            if (startLong > endLong) {
                ToastUtils.show(M1LockUserSetActivity.this, getResources().getString(R.string.time_notice_three));
                ret = false;
            } else {
                if (startLong <= new Date().getTime()) {
                    ToastUtils.show(M1LockUserSetActivity.this, getResources().getString(R.string.time_notice_two));
                    ret = false;
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The week-day boxes and the ids without a case below reach the default branch and do nothing
     * here; a CheckBox still toggles its own checked state.
     */
    @OnClick({2131296764, R.id.back_area, R.id.m1_valid_start_time_row, R.id.m1_valid_end_time_row, 2131297032,
            R.id.week_day_1, R.id.week_day_2,
            R.id.week_day_3, R.id.week_day_4, R.id.week_day_5, R.id.week_day_6,
            R.id.week_day_7, R.id.m1_circle_time_from, R.id.m1_circle_time_to
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m1_valid_start_time_row:
                TimeSelectDialogSingle datePickerDialog1 = new TimeSelectDialogSingle(M1LockUserSetActivity.this, R.style.dialog, new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        // An empty result from the picker leaves the label's previous text in
                        // place.
                        if (!TextUtils.isEmpty(time)) {
                            tvM1ValidStartTimeRow.setText(time);
                        }
                    }
                });
                datePickerDialog1.show();

                break;
            case R.id.m1_valid_end_time_row:
                TimeSelectDialogSingle datePickerDialog2 = new TimeSelectDialogSingle(M1LockUserSetActivity.this, R.style.dialog, new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        if (!TextUtils.isEmpty(time)) {
                            tvM1ValidEndTimeRow.setText(time);
                        }
                    }
                });
                datePickerDialog2.show();
                break;
            case R.id.m1_circle_time_from:
                HourMinuteOnlySelectDialogCN timeSelectDialogSingle1 = new HourMinuteOnlySelectDialogCN(M1LockUserSetActivity.this, R.style.dialog, "", new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        if (!TextUtils.isEmpty(time)) {
                            tvM1CircleTimeFrom.setText(time);
                        }
                    }
                });
                // Both circle-time pickers get setCheckCurrentTime(false); the from picker
                // receives an empty third argument, and the to picker receives 13:58 with a
                // non-transparent dialog style.
                timeSelectDialogSingle1.setCheckCurrentTime(false);
                timeSelectDialogSingle1.show();
                break;
            case R.id.m1_circle_time_to:
                HourMinuteOnlySelectDialogCN timeSelectDialogSingle2 = new HourMinuteOnlySelectDialogCN(M1LockUserSetActivity.this, R.style.dialog_not_transparent, "13:58", new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        if (!TextUtils.isEmpty(time)) {
                            tvM1CircleTimeTo.setText(time);
                        }
                    }
                });
                timeSelectDialogSingle2.setCheckCurrentTime(false);
                timeSelectDialogSingle2.show();
                break;
            default:
                break;
        }
    }
}
