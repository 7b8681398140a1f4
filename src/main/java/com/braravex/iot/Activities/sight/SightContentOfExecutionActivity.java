/*
 * Lets the user edit a scene's scheduled execution: a start time, an end time, the repeat days and
 * a choice between the withdrawal and deploy-defence buttons. onCreate binds the views, initView
 * applies the default button styling, and initData fills the labels from a SightContentBean passed
 * in the intent. Clicks open picker dialogs whose callbacks write straight into the TextViews, so
 * the label text is the working state between steps. Only the withdrawal/deploy choice is written
 * to the bean at once. The check icon runs getAllSetThings, which reads the labels back, converts
 * them into bean fields and hands the bean to IntentUtil with SightDetailActivity.
 */
package com.braravex.iot.Activities.sight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.RepeatTimeCallBack;
import com.braravex.iot.Interfaces.RepeatTimeCustomCallBack;
import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.dialog.HourMinuteOnlySelectDialog;
import com.braravex.iot.Views.dialog.RepeatTimeDialog;
import com.braravex.iot.Views.dialog.RepeatTimeEveryDayDialog;
import com.braravex.iot.beans.sight.SightContentBean;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;

public class SightContentOfExecutionActivity extends BaseActivity {


    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.clean_start_time)
    LinearLayout cleanStartTime;
    @BindView(R.id.start_time_area)
    LinearLayout startTimeArea;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.clean_end_time)
    LinearLayout cleanEndTime;
    @BindView(R.id.end_time_area)
    LinearLayout endTimeArea;
    @BindView(R.id.repeat_area)
    RelativeLayout repeatArea;
    @BindView(R.id.repeat_time_text)
    TextView repeatTimeText;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.withdrawal)
    LinearLayout withdrawal;
    @BindView(R.id.withdrawal_text)
    TextView withdrawalText;
    @BindView(R.id.deploy_defence_text)
    TextView deployDefenceText;
    @BindView(R.id.deploy_defence)
    LinearLayout deployDefence;
    @BindView(R.id.repeat_show_area)
    LinearLayout repeatShowArea;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The record being edited; initData loads or creates it, changeWithdrawalState writes its
     * command, and getAllSetThings fills the remaining fields before returning it.
     */
    private SightContentBean sightContentBean;
    /**
     * True while the repeat label holds a custom day list rather than a named preset;
     * showRepeatDay uses it to decide whether to preload the custom-day dialog.
     */
    private boolean isSelectedCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_content_of_execution);
        // Binding must happen before initView and initData, because both touch bound views.
        unbinder = ButterKnife.bind(this);
        // initView runs first so that initData can overwrite the default button styling with the
        // state stored in the bean.
        initView();
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // The bean arrives as a Serializable extra under IntentUtil's Param key; a missing extra
        // gives null and takes the default branch.
        sightContentBean = (SightContentBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        if (sightContentBean == null) {
            //为空赋默认值
            sightContentBean = new SightContentBean();
            // The new bean must exist before this call, because changeWithdrawalState writes the
            // command into sightContentBean.
            changeWithdrawalState(false);
            startTime.setText(getResources().getString(R.string.not_set));
            endTime.setText(getResources().getString(R.string.not_set));
        } else {
            //初始化布防撤防状态
            if (TextUtils.equals(sightContentBean.getCommand(), getResources().getString(R.string.withdrawal_chinese))) {
                changeWithdrawalState(true);
            } else {
                changeWithdrawalState(false);
            }
            //初始化开始时间
            if (TextUtils.equals(sightContentBean.getClock(), "0")) {
                startTime.setText(getResources().getString(R.string.not_set));
            } else {
                if (!TextUtils.isEmpty(sightContentBean.getClock())) {
                    if (sightContentBean.getClock().split(":").length > 2) {
                        String[] times = sightContentBean.getClock().split(":");
                        startTime.setText(times[0] + ":" + times[1]);
                    } else {
                        startTime.setText(sightContentBean.getClock());

                    }
                } else {
                    startTime.setText(getResources().getString(R.string.not_set));
                }
            }
            //初始化结束时间
            if (TextUtils.equals(sightContentBean.getEndClock(), "0")) {
                endTime.setText(getResources().getString(R.string.not_set));
            } else {
                if (!TextUtils.isEmpty(sightContentBean.getEndClock())) {
                    // When the stored end value has seconds, it is trimmed and then compared with
                    // the start label already set above, both parsed with HmFROMAT; an end at or
                    // before the start gets the tomorrow prefix. For example, start "22:00" and
                    // end "06:00:00" show "tomorrow 06:00".
                    if (sightContentBean.getEndClock().split(":").length > 2) {
                        String[] times = sightContentBean.getEndClock().split(":");
                        endTime.setText(times[0] + ":" + times[1]);
                        String endTimeString = endTime.getText().toString();
                        long startTimeLong = TimeUtils.getMilisconeds(startTime.getText().toString(), TimeUtils.HmFROMAT);
                        long endTimeLong = TimeUtils.getMilisconeds(endTimeString, TimeUtils.HmFROMAT);
                        if (endTimeLong <= startTimeLong) {
                            endTime.setText(getResources().getString(R.string.tomorrow) + " " + endTimeString);
                        }
                    } else {

                        endTime.setText(sightContentBean.getEndClock());
                    }
                } else {
                    endTime.setText(getResources().getString(R.string.not_set));
                }
            }
            //初始化重复时间
            if ((sightContentBean.getIsexecuted() == 0 || sightContentBean.getIsexecuted() == 1) &&
                    !TextUtils.isEmpty(sightContentBean.getClock()) && !TextUtils.equals(sightContentBean.getClock(), "0") && !TextUtils.equals(sightContentBean.getClock(), "null")) {
                repeatTimeText.setText(getResources().getString(R.string.only_once));
            } else {
                // The repeat field is a comma-separated list of day numbers; the three preset
                // lists map to named labels here, in the same way as in dealTimeShow.
                if (TextUtils.equals(sightContentBean.getRepeat(), "1,2,3,4,5")) {
                    //显示工作日
                    repeatTimeText.setText(getResources().getString(R.string.working_days));
                } else if (TextUtils.equals(sightContentBean.getRepeat(), "1,2,3,4,5,6,7")) {
                    //显示每天
                    repeatTimeText.setText(getResources().getString(R.string.every_day));
                } else if (TextUtils.equals(sightContentBean.getRepeat(), "6,7")) {
                    repeatTimeText.setText(getResources().getString(R.string.weekend));
                } else {
                    // An empty clock shows only once; otherwise dealTimeShow renders the repeat
                    // list day by day.
                    if (TextUtils.isEmpty(sightContentBean.getClock()) && !TextUtils.equals(sightContentBean.getClock(), "0") &&
                            !TextUtils.equals(sightContentBean.getClock(), "null")) {
                        repeatTimeText.setText(getResources().getString(R.string.only_once));
                    } else {
                        dealTimeShow(sightContentBean.getRepeat());
                    }
                }
            }
            //如果是分享进来不能编辑
            if (sightContentBean.isShareScence()) {
                rightIcon.setVisibility(View.INVISIBLE);
                cleanEndTime.setVisibility(View.GONE);
                cleanStartTime.setVisibility(View.GONE);
                startTimeArea.setClickable(false);
                endTimeArea.setClickable(false);
                repeatArea.setClickable(false);
                repeatShowArea.setClickable(false);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        setStatus(R.id.title);
        // Makes the check icon visible as the confirm button; its click runs getAllSetThings.
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.hook_icon_normal);
        //设置撤防
        withdrawalText.setText(R.string.withdrawal);
        withdrawalText.setTextColor(ContextCompat.getColor(this, R.color.white));
        withdrawal.setBackgroundResource(R.drawable.btn_green_round_background);

        //设置布防按钮
        deployDefenceText.setTextColor(ContextCompat.getColor(this, R.color.color_23AA42));
        deployDefenceText.setText(R.string.deploy_troops_for_defence);
        deployDefence.setBackgroundResource(R.drawable.btn_gray_border_background);
    }

    @OnClick({R.id.back_area, R.id.clean_end_time, R.id.clean_start_time, R.id.deploy_defence,
            R.id.end_time_area, R.id.repeat_area, R.id.right_icon, R.id.start_time_area, R.id.withdrawal
            , R.id.repeat_show_area})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id; each time or repeat change only updates label text,
        // and nothing reaches the bean until the check icon is tapped.
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.clean_end_time://结束时间清空
                endTime.setText(getResources().getString(R.string.not_set));
                break;
            case R.id.clean_start_time://开始时间清空
                startTime.setText(getResources().getString(R.string.not_set));
                break;
            case R.id.deploy_defence://布防
                changeWithdrawalState(false);
                break;
            case R.id.end_time_area://结束时间设置
                // The end picker compares the picked end with the start. If the start is unset,
                // the picked time is stored as is; otherwise an end at or before the start is
                // labelled as next day. With start "22:00", picking "06:00" shows "tomorrow 06:00"
                // and picking "23:00" shows "23:00".
                final HourMinuteOnlySelectDialog endHourMinuteOnlySelectDialog = new HourMinuteOnlySelectDialog(SightContentOfExecutionActivity.this,
                        R.style.custom_dialog, new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        if (TextUtils.isEmpty(startTime.getText().toString()) || TextUtils.equals(startTime.getText().toString(), getResources().getString(R.string.not_set))) {
                            endTime.setText(time);
                        } else {
                            long startTimeLong = TimeUtils.getMilisconeds(startTime.getText().toString(), TimeUtils.HmFROMAT);
                            long endTimeLong = TimeUtils.getMilisconeds(time, TimeUtils.HmFROMAT);
                            if (endTimeLong <= startTimeLong) {
                                endTime.setText(getResources().getString(R.string.tomorrow) + " " + time);
                            } else {
                                endTime.setText(time);
                            }
                        }
                    }
                });
                endHourMinuteOnlySelectDialog.setCheckCurrentTime(false);
                endHourMinuteOnlySelectDialog.show();
                break;
            case R.id.repeat_area:
                showRepeatDay();
                break;
            case R.id.repeat_show_area:
                showRepeatDay();
                break;
            case R.id.right_icon://完成
                getAllSetThings();
                break;
            case R.id.start_time_area://开始时间
                // The start picker also re-checks the end label, so the tomorrow prefix stays
                // consistent with the new start.
                final HourMinuteOnlySelectDialog hourMinuteOnlySelectDialog = new HourMinuteOnlySelectDialog(SightContentOfExecutionActivity.this,
                        R.style.custom_dialog, new SelectTimePeriodCallBack() {
                    @Override
                    public void selectTime(String time) {
                        if (TextUtils.isEmpty(endTime.getText().toString()) || TextUtils.equals(endTime.getText().toString(), getResources().getString(R.string.not_set))) {
                            startTime.setText(time);
                        } else {
                            long startTimeInt = TimeUtils.getMilisconeds(time.toString(), TimeUtils.HmFROMAT);
                            String endTimeString = endTime.getText().toString();
                            // Always false here, because the outer check already rejected an empty
                            // end label.
                            if (TextUtils.isEmpty(endTimeString)) {
                                startTime.setText(time);
                            } else {
                                boolean endTimeIsTomorrow = false;
                                long endTimeInt;
                                if (endTimeString.contains(getResources().getString(R.string.tomorrow))) {
                                    // Here the tomorrow resource is assumed to split into two
                                    // space-separated words, so that the time is the third token
                                    // of "prefix time"; a resource with a different word count
                                    // would pick the wrong token or throw
                                    // ArrayIndexOutOfBoundsException.
                                    endTimeInt = TimeUtils.getMilisconeds(endTimeString.split(" ")[2], TimeUtils.HmFROMAT);
                                    endTimeIsTomorrow = true;
                                } else {
                                    endTimeInt = TimeUtils.getMilisconeds(endTimeString, TimeUtils.HmFROMAT);
                                }
                                // An end at or before the new start must be next day, so the
                                // prefix is kept or added. A later end drops any prefix: end
                                // "tomorrow 06:00" with new start "05:00" becomes "06:00".
                                if (endTimeInt <= startTimeInt) {
                                    if (endTimeIsTomorrow)
                                        endTime.setText(endTimeString);
                                    else
                                        endTime.setText(getResources().getString(R.string.tomorrow) + " " + endTimeString);
                                } else {
                                    if (endTimeIsTomorrow) {
                                        endTimeString = endTimeString.split(" ")[2];
                                        endTime.setText(endTimeString);
                                    } else {
                                        endTime.setText(endTimeString);
                                    }
                                }
                                // The start label is updated only after the end label has been
                                // adjusted against the new start.
                                startTime.setText(time);
                            }
                        }
                    }
                });
                hourMinuteOnlySelectDialog.setCheckCurrentTime(false);
                hourMinuteOnlySelectDialog.show();
                break;
            case R.id.withdrawal://撤防
                changeWithdrawalState(true);
                break;
        }
    }

    /**
     * Maps the current repeat label to the dialog's preselected index: only once 0, every day 1,
     * working days 2, weekend 3. Any other non-empty text counts as custom (-1 with the flag set),
     * and an empty label leaves -1 without the flag.
     */
    private void showRepeatDay() {
        final String repeatInfo = repeatTimeText.getText().toString();
        isSelectedCustom = false;
        int selectDayTime = -1;
        if (!TextUtils.isEmpty(repeatInfo)) {
            if (TextUtils.equals(repeatInfo, getResources().getString(R.string.only_once))) {
                selectDayTime = 0;
            } else if (TextUtils.equals(repeatInfo, getResources().getString(R.string.working_days))) {
                selectDayTime = 2;
            } else if (TextUtils.equals(repeatInfo, getResources().getString(R.string.every_day))) {
                selectDayTime = 1;
            } else if (TextUtils.equals(repeatInfo, getResources().getString(R.string.weekend))) {
                selectDayTime = 3;
            } else {
                isSelectedCustom = true;
                selectDayTime = -1;
            }
        }

        RepeatTimeDialog repeatTimeDialog = new RepeatTimeDialog(this, R.style.custom_dialog, selectDayTime, new RepeatTimeCallBack() {
            @Override
            public void repeateTime(String time) {
                dealTimeShow(time);
            }

            @Override
            public void selectIndex(int index) {

                // Index 4 opens the custom-day dialog. A custom label already shown is converted
                // back into day numbers by getShowDate so those days start out selected; otherwise
                // the dialog opens with none selected.
                if (index == 4) {
                    if (isSelectedCustom) {
                        String date = getShowDate(repeatInfo);
                        showCustomRepeatDay(date);
                    } else {
                        showCustomRepeatDay("");
                    }
                } else {
                    // Choosing any preset clears the custom flag; the preset text itself arrives
                    // through repeateTime.
                    isSelectedCustom = false;
                }
            }

            @Override
            public void dialogDismiss() {

            }

        });
        // Gravity.BOTTOM is passed to dialogUtils for this dialog before it is shown.
        dialogUtils.showGravaity(Gravity.BOTTOM, repeatTimeDialog);
        repeatTimeDialog.show();

    }

    /**
     * 主界重复的处理
     *
     * @param time
     */
    private void dealTimeShow(String time) {
        // Turns a comma-separated day-number string into the repeat label: "0" shows only once,
        // the three preset lists show named labels, and any other list maps each number through
        // TimeUtils.numberToWeekDay, joined by commas. An empty or null input leaves the label
        // unchanged.
        if (!TextUtils.isEmpty(time)) {
            if (TextUtils.equals(time, "0")) {
                repeatTimeText.setText(R.string.only_once);
            } else if (TextUtils.equals(time, "1,2,3,4,5")) {
                repeatTimeText.setText(R.string.working_days);
            } else if (TextUtils.equals(time, "1,2,3,4,5,6,7")) {
                repeatTimeText.setText(R.string.every_day);
            } else if (TextUtils.equals(time, "6,7")) {
                repeatTimeText.setText(R.string.weekend);
            } else {
                String[] times = time.split(",");
                String allTime = "";
                for (int i = 0; i < times.length; i++) {
                    if (TextUtils.isEmpty(allTime)) {
                        allTime = TimeUtils.numberToWeekDay(times[i]);
                    } else {
                        allTime = allTime + "," + TimeUtils.numberToWeekDay(times[i]);
                    }
                }
                repeatTimeText.setText(allTime);
            }
        }
    }

    /**
     * times is a comma-separated day-number string; the empty string means no day is preselected.
     * The selection is applied after show().
     */
    private void showCustomRepeatDay(String times) {
        RepeatTimeEveryDayDialog repeatTimeEverydayDialog = new RepeatTimeEveryDayDialog(SightContentOfExecutionActivity.this, R.style.custom_dialog, new RepeatTimeCustomCallBack() {
            @Override
            public void timeSelect(String time) {
                // Sets the flag so that reopening showRepeatDay treats the new label as a custom
                // list.
                isSelectedCustom = true;
                dealTimeShow(time);
            }

            @Override
            public void dialogDimiss() {
            }
        });
        dialogUtils.showGravaity(Gravity.BOTTOM, repeatTimeEverydayDialog);
        repeatTimeEverydayDialog.show();
        repeatTimeEverydayDialog.setSelectedTimes(times);
    }

    /**
     * Inverse of the custom branch of dealTimeShow: each comma-separated weekday name goes through
     * TimeUtils.weekDayToNumber and is rejoined with commas. A single name without a comma is
     * converted alone, and empty input returns "".
     */
    private String getShowDate(String repatTime) {
        String everyDays = "";
        if (!TextUtils.isEmpty(repatTime)) {
            if (repatTime.contains(",")) {
                String[] weeks = repatTime.split(",");
                for (int i = 0; i < weeks.length; i++) {
                    if (TextUtils.isEmpty(everyDays)) {
                        everyDays = TimeUtils.weekDayToNumber(weeks[i]);
                    } else {
                        everyDays = everyDays + "," + TimeUtils.weekDayToNumber(weeks[i]);
                    }
                }
            } else {
                everyDays = TimeUtils.weekDayToNumber(repatTime);
            }
        }
        return everyDays;
    }


    /**
     * 改变布防撤防按钮状态
     *
     * @param isChangeState 是否改变状态
     */
    private void changeWithdrawalState(boolean isChangeState) {
        if (isChangeState) {
            withdrawalText.setText(R.string.withdrawal);
            withdrawalText.setTextColor(ContextCompat.getColor(this, R.color.white));
            withdrawal.setBackgroundResource(R.drawable.btn_green_round_background);
            //设置布防按钮
            deployDefenceText.setTextColor(ContextCompat.getColor(this, R.color.color_23AA42));
            deployDefenceText.setText(R.string.deploy_troops_for_defence);
            deployDefence.setBackgroundResource(R.drawable.btn_gray_border_background);
            sightContentBean.setCommand(getResources().getString(R.string.withdrawal_chinese));
        } else {
            deployDefenceText.setText(R.string.deploy_troops_for_defence);
            deployDefenceText.setTextColor(ContextCompat.getColor(this, R.color.white));
            deployDefence.setBackgroundResource(R.drawable.btn_green_round_background);
            //设置撤防
            withdrawalText.setTextColor(ContextCompat.getColor(this, R.color.color_23AA42));
            withdrawalText.setText(R.string.withdrawal);
            withdrawal.setBackgroundResource(R.drawable.btn_gray_border_background);
            sightContentBean.setCommand(getResources().getString(R.string.deploy_troops_for_defence_chinese));
        }
    }

    /**
     * 获取所有设置
     */
    private void getAllSetThings() {
        // Both time labels must hold a real time; an empty label or the not-set text shows a toast
        // and returns without changing the bean.
        String startT = startTime.getText().toString();
        String endT = endTime.getText().toString();
        if (TextUtils.isEmpty(startT) || TextUtils.equals(startT, getResources().getString(R.string.not_set))) {
            ToastUtils.show(this, R.string.input_start_time);
            return;
        }
        if (TextUtils.isEmpty(endT) || TextUtils.equals(endT, getResources().getString(R.string.not_set))) {
            ToastUtils.show(this, R.string.input_end_time);
            return;
        }
        // The stored end time drops the tomorrow prefix, e.g. "tomorrow 06:00" becomes "06:00".
        // The next-day relation is not stored; initData derives it again by comparing with the
        // start.
        if (endT.contains(getResources().getString(R.string.tomorrow))) {
            String[] endTimes = endT.split(" ");
            endT = endTimes[2];
        }
        String repeatTime = repeatTimeText.getText().toString();
        if (TextUtils.equals(repeatTime, getResources().getString(R.string.only_once))) {
            // Only once stores a single day number, one less than TimeUtils.getDayOfWeek(); a
            // return value of 3 stores "2".
            int dayOfWeek = TimeUtils.getDayOfWeek();
            sightContentBean.setRepeat(dayOfWeek - 1 + "");
        } else if (TextUtils.equals(repeatTime, getResources().getString(R.string.every_day))) {
            sightContentBean.setRepeat("1,2,3,4,5,6,7");
        } else if (TextUtils.equals(repeatTime, getResources().getString(R.string.working_days))) {
            sightContentBean.setRepeat("1,2,3,4,5");
        } else if (TextUtils.equals(repeatTime, getResources().getString(R.string.weekend))) {
            sightContentBean.setRepeat("6,7");
        } else {
            //没有找到解析类型，去解析数据
            String showWeeks = "";
            String[] weeks = repeatTime.split(",");
            for (int i = 0; i < weeks.length; i++) {
                if (TextUtils.isEmpty(showWeeks)) {
                    showWeeks = TimeUtils.weekDayToNumber(weeks[i]);
                } else {
                    showWeeks = showWeeks + "," + TimeUtils.weekDayToNumber(weeks[i]);
                }
            }
            sightContentBean.setRepeat(showWeeks);
        }
        // Clock and end clock take the label text, so they are stored as hour-minute values
        // without seconds.
        sightContentBean.setClock(startT);
        sightContentBean.setEndClock(endT);
        // Only once also resets isexecuted to 0, which initData later reads to show only once
        // again.
        if (TextUtils.equals(repeatTime, getResources().getString(R.string.only_once))) {
            sightContentBean.setIsexecuted(0);
            sightContentBean.setOnlyOnce(true);
        } else {
            sightContentBean.setOnlyOnce(false);
        }
        // The device time zone is attached, and the finished bean goes to IntentUtil together with
        // SightDetailActivity and the value 1.
        sightContentBean.setTimeZone(TimeUtils.getTimeZone());
        IntentUtil.getInStance().startIntentSetResult(this, SightDetailActivity.class, 1, sightContentBean);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. The null check covers a destroy that happens before
        // bind has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
