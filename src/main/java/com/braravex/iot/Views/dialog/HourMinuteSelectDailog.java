/*
 * Shows a dialog with four looping wheels that pick a start and an end time of day. It returns
 * them through SelectTimePeriodCallBack as the start, the end and a TimeUtils difference, joined
 * by "-". onCreate sizes the window to screen height, binds the views and calls initTime, which
 * fills the hour and minute lists, links each wheel's listener to its own string field and sets
 * all four wheels to the minute after now. On sure, the fields are checked so that start is
 * strictly earlier than end, padded to two digits, and compared again as parsed times. Only then
 * is the result sent to the callback and the dialog closed.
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

import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.R;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.vondear.rxtools.RxDeviceUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HourMinuteSelectDailog extends Dialog {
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

    private SelectTimePeriodCallBack selectTimePeriodCallBack;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Unpadded wheel strings, seeded in initTime with the current hour and minute and then
     * replaced by the wheel listeners. Confirming pads these fields in place.
     */
    private String startHourTime, startMinuteTime, endHourTime, endMinuteTime;
    private Unbinder unbinder;
    private int startMinuteIndex, endMinuteIndex, startTimeIndex, endTimeIndex;

    public HourMinuteSelectDailog(Context context, int themeResId, SelectTimePeriodCallBack selectTimePeriodCallBack) {
        super(context, themeResId);
        this.selectTimePeriodCallBack = selectTimePeriodCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hour_minute_select);
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the window height to the screen height given by RxDeviceUtils.
        lp.height = RxDeviceUtils.getScreenHeight(getContext());
        dialogWindow.setAttributes(lp);
        // Must follow ButterKnife.bind, since initTime calls methods on the bound wheel fields.
        initTime();
    }

    public void setTime() {

    }

    private void initTime() {
        Date date = new Date();
        int hour = date.getHours();
        int minute = date.getMinutes();
        startHourTime = String.valueOf(hour);
        startMinuteTime = String.valueOf(minute);
        endHourTime = String.valueOf(hour);
        endMinuteTime = String.valueOf(minute);
        // One pass fills both lists, "0" to "23" for hours and "0" to "59" for minutes, unpadded,
        // so each value's index equals its number.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourList.add("" + i);
            }
            this.minuteList.add("" + i);
        }

        startHour.setWheelSize(5);
        startHour.setLoop(true);
        startHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        startHour.setWheelData(hourList);
        startHour.setSkin(WheelView.Skin.None);
        // Each listener stores the item string exactly as the wheel shows it, for example "7", and
        // the sure handler parses these.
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
        // The end wheels use the same hourList and minuteList objects as the start wheels.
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
        // Preselects the minute after now on both pairs. At minute 59 that is minute 0 of the next
        // hour, so 10:59 gives 11:00; otherwise 10:20 gives 10:21.
        if (minute == 59) {
            // 23:59 wraps to hour 0
            startHour.setSelection(hourList.indexOf(String.valueOf((hour + 1) % 24)));
            startMinute.setSelection(minuteList.indexOf(String.valueOf(0)));
            endHour.setSelection(hourList.indexOf(String.valueOf((hour + 1) % 24)));
            endMinute.setSelection(minuteList.indexOf(String.valueOf(0)));
        } else {
            // Start and end open on the same time, so confirming without moving a wheel reaches
            // the equal-hour minute check and shows start_time_bigger.
            startHour.setSelection(hourList.indexOf(String.valueOf(hour)));
            startMinute.setSelection(minuteList.indexOf(String.valueOf(minute + 1)));
            endHour.setSelection(hourList.indexOf(String.valueOf(hour)));
            endMinute.setSelection(minuteList.indexOf(String.valueOf(minute + 1)));
        }


    }


    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // The first check uses hours alone, so start hour 14 with end hour 9 is refused at
                // once.
                if (Integer.parseInt(startHourTime) > Integer.parseInt(endHourTime)) {
                    ToastUtils.show(getContext(), R.string.start_time_bigger);
                    return;
                }
                if (Integer.parseInt(startHourTime) == Integer.parseInt(endHourTime)) {
                    //小时相同。校验分钟
                    if (Integer.parseInt(startMinuteTime) >= Integer.parseInt(endMinuteTime)) {
                        ToastUtils.show(getContext(), R.string.start_time_bigger);
                        return;
                    }
                }
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                // Padding writes back into the fields, so from here on they hold two-digit strings
                // such as "09" and "05".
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
                String startTime = startHourTime + ":" + startMinuteTime;
                String endTime = endHourTime + ":" + endMinuteTime;
                // Both strings go through the same parser and format, so the equality and order
                // checks below compare values produced the same way.
                long startTimeMilisconeds = TimeUtils.getMilisconeds(startTime, TimeUtils.HmFROMAT);
                long endTimeMilisconeds = TimeUtils.getMilisconeds(endTime, TimeUtils.HmFROMAT);
                // Repeats the order checks on the parsed values, each with its own notice string:
                // time_notice_one for equal times and time_notice_three for a start later than the
                // end.
                if (startTimeMilisconeds == endTimeMilisconeds) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_one));
                    return;
                }
                if (startTimeMilisconeds > endTimeMilisconeds) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_three));
                    return;
                }
                Date date = new Date();
                int minute = date.getMinutes();
                int hour = date.getHours();
                String nowMinute = "", nowHourTime = "";
                if (minute < 10) {
                    nowMinute = "0" + minute;
                } else {
                    nowMinute = "" + minute;
                }
                if (hour < 10) {
                    nowHourTime = "0" + hour;
                } else {
                    nowHourTime = "" + hour;
                }
                // Sends, for example, "09:00-17:30-" followed by whatever
                // TimeUtils.getTimeDifferenceValue returns for that pair with the "HH:mm" format.
                // The dialog closes only after this call.
                if (selectTimePeriodCallBack != null)
                    selectTimePeriodCallBack.selectTime(startTime + "-" + endTime + "-" + TimeUtils.getTimeDifferenceValue(startTime, endTime, format));
                dismiss();

                break;
        }
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the bindings after onStop released them. On the first start, onCreate's binding
        // is still held, so this is skipped.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the views and click listeners when the dialog stops. Nulling unbinder lets
        // onStart bind again and keeps unbind from running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
