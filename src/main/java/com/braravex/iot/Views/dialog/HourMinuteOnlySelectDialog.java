/*
 * Shows a full-screen-height dialog with two looping wheels, hours 0–23 and minutes 0–59, that
 * start at the current time. The wheel listeners write the chosen labels into startHourTime and
 * startMinuteTime. On confirm, those values are padded into an "HH:mm" string. When isCheckCurrent
 * is set, times not later than now are rejected with a toast; otherwise the string goes to the
 * callback and the dialog closes. Cancel only dismisses. Views are bound in onCreate, unbound in
 * onStop, and bound again in onStart when needed.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.vondear.rxtools.RxDeviceUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HourMinuteOnlySelectDialog extends Dialog {


    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;

    private Unbinder unbinder;
    /**
     * Labels have no leading zero ("0".."23", "0".."59"), so the indexOf lookups work only while
     * the stored selections are unpadded too.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    @BindView(R.id.start_hour)
    WheelView startHour;
    /**
     * Holds the hour label, set by initTime or the hour wheel. The confirm handler may pad it in
     * place, after which the label no longer matches a wheel entry.
     */
    private String startHourTime;
    @BindView(R.id.start_minute)
    WheelView startMinute;
    private String startMinuteTime;

    /**
     * True by default, which makes confirm refuse any time at or before the current minute.
     */
    private boolean isCheckCurrent = true;

    public void setCheckCurrentTime(boolean value) {
        isCheckCurrent = value;
    }

    public HourMinuteOnlySelectDialog(Context context, int themeResId, SelectTimePeriodCallBack selectTimePeriodCallBack) {
        super(context, themeResId);
        this.selectTimePeriodCallBack = selectTimePeriodCallBack;

    }

    /**
     * A message with what 1 moves both wheels back to the stored hour and minute.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startHour.setSelection(hourList.indexOf(startHourTime));
                startMinute.setSelection(minuteList.indexOf(startMinuteTime));
            }

        }
    };
    private SelectTimePeriodCallBack selectTimePeriodCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hour_minute_only_select);
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Sets the window to the full screen height; the width is left unchanged.
        layoutParams.height = RxDeviceUtils.getScreenHeight(getContext());

        dialogWindow.setAttributes(layoutParams);
        // Runs only after binding, because initTime configures the bound wheels.
        initTime();
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

                // Pad to two digits only once, so a repeated click does not add another zero
                if (Integer.parseInt(startHourTime) < 10 && startHourTime.length() < 2)
                    startHourTime = "0" + startHourTime;
                // For example, a minute of "5" becomes "05", and "05" is left as it is because its
                // length is already 2.
                if (Integer.parseInt(startMinuteTime) < 10 && startMinuteTime.length() < 2)
                    startMinuteTime = "0" + startMinuteTime;

                // For example, an hour of "9" and a minute of "5" give "09:05".
                String startTimeString = startHourTime + ":" + startMinuteTime;


                long startTime = TimeUtils.getMilisconeds(startTimeString, TimeUtils.HmFROMAT);

                Date currentDate = new Date();
                // The current time is padded the same way, for example 8:03 becomes "08:03". Both
                // sides then go through the same parse, so like values are compared.
                int minutes = currentDate.getMinutes();
                String minuteString;
                if (minutes < 10) {
                    minuteString = "0" + minutes;
                } else {
                    minuteString = "" + minutes;

                }
                int hour = currentDate.getHours();
                String hourString;
                if (hour < 10) {
                    hourString = "0" + hour;
                } else {
                    hourString = "" + hour;

                }
                String currentTime = hourString + ":" + minuteString;
                long currentMiliSeconds = TimeUtils.getMilisconeds(currentTime, TimeUtils.HmFROMAT);


                // Equal counts as too early, so choosing the current minute is rejected too. The
                // method returns without dismissing, and the user can pick again.
                if (isCheckCurrent && startTime <= currentMiliSeconds) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_two));
                    return;
                }


                // The callback receives the padded string, for example "09:05".
                if (selectTimePeriodCallBack != null)
                    selectTimePeriodCallBack.selectTime(startTimeString);

                dismiss();
                break;

        }
    }

    private void initTime() {
        Date currentDate = new Date();
        int hour = currentDate.getHours();
        int minute = currentDate.getMinutes();

        // The hour is stored unpadded in either branch, for example 7 becomes "7", to match the
        // wheel labels.
        if (hour < 10) {
            startHourTime = hour + "";
        } else {
            startHourTime = hour + "";
        }
        if (minute < 10) {
            startMinuteTime = minute + "";
        } else {
            startMinuteTime = minute + "";
        }

        // A single pass fills both lists, adding hours only while i < 24, which gives 24 hour
        // entries and 60 minute entries.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourList.add(i + "");
            }
            minuteList.add(i + "");
        }

        // Shows five rows, and looping lets scrolling wrap from 23 back to 0.
        startHour.setWheelSize(5);
        startHour.setLoop(true);
        ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(getContext());
        startHour.setWheelAdapter(adapter2);
        startHour.setWheelData(hourList);
        startHour.setSkin(WheelView.Skin.None);
        startHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Stores the selected label so the confirm handler reads the latest wheel
                // position.
                startHourTime = (String) o;
            }

        });

        startMinute.setWheelSize(5);
        startMinute.setLoop(true);
        ArrayWheelAdapter adapter4 = new ArrayWheelAdapter(getContext());
        startMinute.setWheelAdapter(adapter4);
        startMinute.setWheelData(minuteList);
        startMinute.setSkin(WheelView.Skin.None);
        startMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                startMinuteTime = (String) o;
            }

        });

        // Logs the wheel indexes for the current hour and minute; a value of -1 would mean that
        // label was not found.
        LogUtil.getInstance().e("time", "小时下标：" + hourList.indexOf(String.valueOf(hour)) + "-分钟下标:" + minuteList.indexOf(String.valueOf(minute)));

        // Moves the wheels to the stored time 100 ms after setup instead of at once. This depends
        // on both selections still being unpadded labels.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHour.setSelection(hourList.indexOf(startHourTime));
                startMinute.setSelection(minuteList.indexOf(startMinuteTime));
            }
        }, 100);


    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding again is needed only after onStop has cleared the unbinder.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulling the unbinder stops a second stop from unbinding twice and lets onStart bind
        // again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
