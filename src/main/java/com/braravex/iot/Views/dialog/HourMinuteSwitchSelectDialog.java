/*
 * A dialog for picking a start and end time of day on four looping wheels (start hour, start
 * minute, end hour, end minute), with a switch whose state is returned along with the times.
 * onCreate binds the views, stretches the window to screen height and calls initTime, which fills
 * the wheels and preselects one minute after now. Each wheel's listener writes its selected value
 * into one of four string fields. On confirm, onViewClicked checks those fields, zero-pads them
 * and passes "start-end-difference" plus the switch state to the callback. Views are unbound in
 * onStop and bound again in onStart.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Interfaces.HourMinuteSwitchCallBack;
import com.braravex.iot.R;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.widget.SwitchButton;
import com.vondear.rxtools.RxDeviceUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HourMinuteSwitchSelectDialog extends Dialog {

    /**
     * Receives the result on confirm; it may be null, which onViewClicked checks before calling
     * it.
     */
    private HourMinuteSwitchCallBack selectTimePeriodCallBack;

    @BindView(R.id.date_switch)
    SwitchButton dateSwitch;
    @BindView(R.id.start_hour)
    WheelView startHour;
    @BindView(R.id.start_minute)
    WheelView startMinute;
    @BindView(R.id.end_hour)
    WheelView endHour;
    @BindView(R.id.end_minute)
    WheelView endMinute;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;

    private Unbinder unbinder;


    /**
     * Entries are unpadded ("7", not "07") and equal their position, so String.valueOf plus
     * indexOf finds a value. hourList is shared by both hour wheels and minuteList by both minute
     * wheels.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Hold the current wheel values as strings. They start at the current time and are replaced by
     * the wheel listeners. onViewClicked prefixes "0" in place, so after a confirm they can hold
     * values like "07", which Integer.parseInt still reads as 7.
     */
    private String startHourTime;
    private String startMinuteTime;
    private String endHourTime;
    private String endMinuteTime;
    private boolean isActive;


    public HourMinuteSwitchSelectDialog(Context context, int themeResId, HourMinuteSwitchCallBack selectTimePeriodCallBack) {
        super(context, themeResId);

        this.selectTimePeriodCallBack = selectTimePeriodCallBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hour_minute_switch_select);
        // Binding must come after setContentView so the ids for the @BindView fields exist in the
        // window.
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Only the height is forced to the screen height. The width stays as the theme sets it.
        lp.height = RxDeviceUtils.getScreenHeight(getContext());
        dialogWindow.setAttributes(lp);
        initTime();

    }

    private void initTime() {
        Date today = new Date();
        // Date.getHours and getMinutes use the default time zone and return 0–23 and 0–59.
        int currentHour = today.getHours();
        int currentMinutes = today.getMinutes();


        // start and end values default to the current time
        startHourTime = String.valueOf(currentHour);
        startMinuteTime = String.valueOf(currentMinutes);
        endHourTime = String.valueOf(currentHour);
        endMinuteTime = String.valueOf(currentMinutes);


        // One loop fills both lists: hours get 24 entries (0–23) and minutes get 60 (0–59).
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourList.add(i + "");
            }
            minuteList.add(i + "");
        }
        //start wheel view
        startHour.setWheelSize(5);
        // Looping lets the wheel scroll from the last entry straight back to the first, for
        // example from 59 to 0.
        startHour.setLoop(true);

        startHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));

        startHour.setWheelData(hourList);
        startHour.setSkin(WheelView.Skin.None);
        startHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                startHourTime = (String) o;
            }
        });


        startMinute.setWheelSize(5);
        startMinute.setLoop(true);
        startMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        startMinute.setWheelData(minuteList);
        startMinute.setSkin(WheelView.Skin.None);
        startMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                startMinuteTime = (String) o;
            }
        });

        //end wheel view

        endHour.setWheelSize(5);
        endHour.setLoop(true);
        endHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));

        endHour.setWheelData(hourList);
        endHour.setSkin(WheelView.Skin.None);
        endHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                endHourTime = (String) o;
            }
        });

        endMinute.setWheelSize(5);
        endMinute.setLoop(true);
        endMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        endMinute.setWheelData(minuteList);
        endMinute.setSkin(WheelView.Skin.None);
        endMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                endMinuteTime = (String) o;
            }
        });

        /*Initial time*/

        if (currentMinutes > 58) {
            // next minute is the start of the next hour, wrapping after 23
            startHour.setSelection(hourList.indexOf(String.valueOf((currentHour + 1) % 24)));
            // At 23:59, for example, (23 + 1) % 24 gives 0, so both start and end select 00:00.
            startMinute.setSelection(minuteList.indexOf(String.valueOf(0)));
            endHour.setSelection(hourList.indexOf(String.valueOf((currentHour + 1) % 24)));
            endMinute.setSelection(minuteList.indexOf(String.valueOf(0)));
        } else {
            // Here currentMinutes is at most 58, so currentMinutes + 1 is at most 59 and is always
            // in minuteList. At 14:37, for example, both start and end select 14 and 38.
            startHour.setSelection(hourList.indexOf(String.valueOf(currentHour)));
            startMinute.setSelection(minuteList.indexOf(String.valueOf(currentMinutes + 1)));
            endHour.setSelection(hourList.indexOf(String.valueOf(currentHour)));
            endMinute.setSelection(minuteList.indexOf(String.valueOf(currentMinutes + 1)));
        }

    }


    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:

                // Hours are compared first, and minutes only when the hours match. 10:05 to 09:50
                // fails on the hour, and 09:30 to 09:30 fails because of >=.
                if (Integer.parseInt(startHourTime) > Integer.parseInt(endHourTime)) {
                    ToastUtils.show(getContext(), R.string.start_time_bigger);
                    return;
                } else if (Integer.parseInt(startHourTime) == Integer.parseInt(endHourTime)) {
                    if (Integer.parseInt(startMinuteTime) >= Integer.parseInt(endMinuteTime)) {
                        ToastUtils.show(getContext(), R.string.start_time_bigger);
                        return;
                    }
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

                // Padding gives each part two digits, so the joined strings fit the "HH:mm"
                // pattern. For example, "9" and "5" become "09:05".
                if (Integer.parseInt(startHourTime) < 10) {
                    startHourTime = "0" + startHourTime;
                }

                if (Integer.parseInt(startMinuteTime) < 10) {
                    startMinuteTime = "0" + startMinuteTime;
                }

                if (Integer.parseInt(endHourTime) < 10) {
                    endHourTime = "0" + endHourTime;
                }

                if (Integer.parseInt(endMinuteTime) < 10) {
                    endMinuteTime = "0" + endMinuteTime;
                }

                String start = startHourTime + ":" + startMinuteTime;
                String end = endHourTime + ":" + endMinuteTime;


                // Both strings are parsed with the same TimeUtils pattern, so the two millisecond
                // values can be compared directly.
                long startTime = TimeUtils.getMilisconeds(start, TimeUtils.HmFROMAT);
                long endTime = TimeUtils.getMilisconeds(end, TimeUtils.HmFROMAT);
                // compare two times
                if (startTime == endTime) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_one));
                    return;
                } else if (startTime > endTime) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_three));
                    return;
                }


                Date today = new Date();
                int currentMinute = today.getMinutes();
                int currentHour = today.getHours();
                String currentMinuteStr;
                String currentHourStr;
                if (currentMinute < 10) {
                    currentMinuteStr = "0" + currentMinute;
                } else {
                    currentMinuteStr = currentMinute + "";
                }

                if (currentHour < 10) {
                    currentHourStr = "0" + currentHour;
                } else {
                    currentHourStr = currentHour + "";
                }

                // The difference comes from TimeUtils using the "HH:mm" format above. The result
                // looks like "09:05-10:30-" followed by that value.
                String distance = TimeUtils.getTimeDifferenceValue(start, end, simpleDateFormat) + "";
                String result = start + "-" + end + "-" + distance;
                if (null != selectTimePeriodCallBack) {
                    // The switch state is read at confirm time, not tracked while the dialog is
                    // open.
                    selectTimePeriodCallBack.selectTime(result, dateSwitch.isChecked());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * This writes to dateSwitch, so call it only while the views are bound: after show() has run
     * onCreate and before onStop unbinds them. Otherwise dateSwitch is null.
     */
    public void setActive(boolean isActive){
        this.isActive = isActive;
        dateSwitch.setChecked(isActive);
    }

    /**
     * The arguments are wheel positions. Because each entry equals its position, passing 9, 5, 10,
     * 30 selects 09:05 to 10:30. Hours must be 0–23 and minutes 0–59, and the same binding rule as
     * setActive applies.
     */
    public void setInitTime(int startHour, int startMin, int endHour, int endMin){
        this.startHour.setSelection(startHour);
        this.startMinute.setSelection(startMin);
        this.endHour.setSelection(endHour);
        this.endMinute.setSelection(endMin);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already bound the views, so this only binds again after
        // onStop cleared them.
        if (null == unbinder)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != unbinder) {
            // unbind nulls the view fields and throws if it is called twice. Setting unbinder to
            // null prevents a second unbind and tells onStart to bind again.
            unbinder.unbind();
            unbinder = null;
        }
    }

}
