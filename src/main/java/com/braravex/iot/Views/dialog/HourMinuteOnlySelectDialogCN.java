/*
 * Shows a dialog with two looping wheels, one for hours 0 to 23 and one for minutes 0 to 59, and
 * returns one chosen time as an "HH:mm" string through SelectTimePeriodCallBack. onCreate
 * stretches the window to screen height, binds the views with ButterKnife and then calls initTime.
 * initTime fills the lists, links each wheel's listener to a string field, and preselects either
 * the current time or, when timeBehind is set, one minute after it. The sure button reads the two
 * fields the listeners keep current. Unless setCheckCurrentTime(false) was called before
 * confirming, a time that is not later than the current minute is refused with a toast and the
 * dialog stays open.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class HourMinuteOnlySelectDialogCN extends Dialog {
    @BindView(R.id.start_hour)
    WheelView startHour;
    @BindView(R.id.start_minute)
    WheelView startMinute;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    private SelectTimePeriodCallBack selectTimePeriodCallBack;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Unpadded wheel strings such as "7". They are seeded from the preselected time in initTime
     * and then replaced by the wheel listeners; confirming pads only local copies, so these keep
     * the form the wheels report.
     */
    private String startHourTime, startMinuteTime;
    private Unbinder unbinder;
    /**
     * Defaults to true, in which case confirming requires the picked time to be later than the
     * current minute. Call setCheckCurrentTime before the user confirms to change this.
     */
    private boolean isCheckCurrent = true;
    /**
     * Optional reference time parsed with TimeUtils.HmFROMAT. When it is non-empty, the wheels
     * open one minute after it.
     */
    private String timeBehind = "";

    public HourMinuteOnlySelectDialogCN(Context context, int themeResId, String timeBehind, SelectTimePeriodCallBack selectTimePeriodCallBack) {
        super(context, themeResId);
        this.selectTimePeriodCallBack = selectTimePeriodCallBack;
        this.timeBehind = timeBehind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hour_minute_only_select_cn);
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the window height to the full screen height reported by RxDeviceUtils; the width
        // keeps its theme value.
        lp.height = RxDeviceUtils.getScreenHeight(getContext());
        dialogWindow.setAttributes(lp);
        // initTime uses the bound wheel fields, so it must run after ButterKnife.bind.
        initTime();
    }

    public void setCheckCurrentTime(boolean isCheckCurrent) {
        this.isCheckCurrent = isCheckCurrent;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                // Pads into local copies rather than the fields, so a refused confirm leaves the
                // fields unchanged. For example, hour "7" and minute "5" become "07:05".
                String hourText = startHourTime, minuteText = startMinuteTime;
                if (Integer.parseInt(startHourTime) < 10) {
                    hourText = "0" + startHourTime;
                }
                if (Integer.parseInt(startMinuteTime) < 10) {
                    minuteText = "0" + startMinuteTime;
                }
                String startTime = hourText + ":" + minuteText;
                long startTimeMilisconeds = TimeUtils.getMilisconeds(startTime, TimeUtils.HmFROMAT);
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
                // The current time is rebuilt as zero-padded "HH:mm" with the seconds dropped, so
                // the check works per minute. At 14:05:40, picking 14:05 is refused and picking
                // 14:06 passes.
                String nowTime = nowHourTime + ":" + nowMinute;
                //比当前时间大
                if (!isCheckCurrent || startTimeMilisconeds > TimeUtils.getMilisconeds(nowTime, TimeUtils.HmFROMAT)) {
                    // The callback receives only the padded start time, and the dialog closes only
                    // on this path.
                    if (selectTimePeriodCallBack != null)
                        selectTimePeriodCallBack.selectTime(startTime);
                    dismiss();
                } else {
                    // On refusal, nothing is sent and the dialog stays open so the user can pick
                    // again.
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_two));
                }

                break;
        }
    }

    private void initTime() {
        Date date = new Date();
        // With timeBehind set, the wheels start one minute after it. The hour and minute are read
        // back from the adjusted Date, so 23:59 becomes 0:00.
        if (!TextUtils.isEmpty(timeBehind)) {
            Long time = TimeUtils.getMilisconeds(timeBehind, TimeUtils.HmFROMAT);
            date = new Date(time + 60 * 1000);
        }
        int hour = date.getHours();
        int minute = date.getMinutes();
        startHourTime = String.valueOf(hour);
        startMinuteTime = String.valueOf(minute);
        // This one style object is tuned here and later also given to the minute wheel, so both
        // wheels highlight the selected item alike.
        WheelView.WheelViewStyle style = startHour.getStyle();
        style.selectedTextSize = 30;
        style.selectedTextColor = getContext().getResources().getColor(R.color.color_23AA42);
        startHour.setStyle(style);
        // A single pass builds both lists, "0" to "23" for hours and "0" to "59" for minutes, all
        // unpadded, so each value's index equals its number.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourList.add("" + i);
            }
            this.minuteList.add("" + i);
        }
        startHour.setWheelSize(5);
        startHour.setLoop(true);
        startHour.setSkin(WheelView.Skin.Holo);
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
        startMinute.setStyle(style);
        startMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                startMinuteTime = (String) o;
            }
        });
        // Logs the list positions of the preselected hour and minute; indexOf gives -1 for a value
        // not in the list.
        LogUtil.getInstance().e("time", "小时下标：" + hourList.indexOf(String.valueOf(hour)) + "-分钟下标:" + minuteList.indexOf(String.valueOf(minute)));
        // The selection is applied 100 ms later through handler rather than right away. The
        // Runnable reads startHourTime and startMinuteTime when it runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHour.setSelection(hourList.indexOf(startHourTime));
                startMinute.setSelection(minuteList.indexOf(startMinuteTime));
            }
        }, 100);

    }

    /**
     * This Handler is tied to the Looper of the thread that builds the dialog. It runs the delayed
     * selection above and, for a message whose what is 1, applies the same selection.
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

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds again when the dialog restarts after onStop cleared the bindings. On the first
        // start, onCreate has already bound the views, so this is skipped.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // ButterKnife clears the view fields and click listeners here, and onStart binds them
        // again when the dialog is shown again. The null check covers a stop before anything
        // was bound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
