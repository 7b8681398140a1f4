/*
 * Shows a dialog with five cyclic wheels for year, month, day, hour and minute, starts them at the
 * current date and time, and reports the picked moment as a "yyyy-MM-dd HH:mm"-style string
 * through a SelectTimePeriodCallBack when the confirm button is pressed. onCreate binds the views,
 * then initTimes fills the value lists, attaches adapters and listeners, and seeds the start*Text
 * fields that the listeners and the confirm handler read. The year and month listeners go through
 * dealMonthDay, which refills the shared days list from a 28-, 29-, 30- or 31-entry template and
 * clamps the day wheel to the new length. onStop drops the view bindings and onStart binds them
 * again.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Interfaces.SelectTimePeriodCallBack;
import com.braravex.iot.R;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TimeSelectDialogSingle extends Dialog {

    @BindView(R.id.start_year)
    WheelView startYear;

    @BindView(R.id.start_month)
    WheelView startMonth;

    @BindView(R.id.start_day)
    WheelView startDay;

    @BindView(R.id.start_hour)
    WheelView startHour;

    @BindView(R.id.start_minute)
    WheelView startMinute;


    @BindView(R.id.time_cancel)
    TextView timeCancel;

    @BindView(R.id.time_sure)
    TextView timeSure;

    private Unbinder unbinder;
    /**
     * Zero-based index of today's day of month, set by initTimes and applied to the day wheel by
     * onCreate afterwards.
     */
    private int today;
    /**
     * Holds the current year followed by the next ten, as strings.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    /**
     * Backing list of the day wheel's adapter; dealMonthDay clears it and copies one of the fixed
     * templates below into it, so it is never the template object itself.
     */
    private List<String> days = new ArrayList<>();//二十八天~三十一天
    private List<String> endDays = new ArrayList<>();//二十八天~三十一天
    /**
     * Fixed day templates; initTimes fills them and dealMonthDay only reads them.
     */
    private List<String> thirtyDays = new ArrayList<>();//三十天
    private List<String> thirtyOneDays = new ArrayList<>();//三十一天
    private List<String> tweentyNineDays = new ArrayList<>();//二十九天
    private List<String> tweentyEightDays = new ArrayList<>();//二十八天
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    /**
     * Label currently selected on each wheel; the wheel listeners overwrite these and the confirm
     * handler zero-pads them in place before joining them.
     */
    private String startYearText;
    private String startMonthText;
    private String startDayText;
    private String startHourText;
    private String startMinuteText;
    private String endYearText;
    private String endMonthText;
    private String endDayText;
    private String endHourText;
    private String endMinuteText;
    private HashMap<String, List<String>> maps = new HashMap<>();
    /**
     * Set by the first year selection so that the day wheel is moved to today's index only once.
     */
    private boolean isCreate = false;
    private SelectTimePeriodCallBack selectTimePeriodCallBack;

    /**
     * The callback may be null; in that case the confirm button neither reports a time nor closes
     * the dialog.
     */
    public TimeSelectDialogSingle(Context context, int theme, SelectTimePeriodCallBack selectTimePeriodCallBack) {
        super(context, theme);
        this.selectTimePeriodCallBack = selectTimePeriodCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time_single);
        // Binding must come before initTimes, which uses every wheel field.
        unbinder = ButterKnife.bind(this);

        initTimes();
        // Moves the day wheel to the index that initTimes stored in today.
        setSelectedDay(today);
    }

    /**
     * Builds the wheel value lists in one pass over 0..59 and wires each wheel to its list and
     * listener. It then moves every wheel to the current time and copies the labels shown into the
     * start*Text fields.
     */
    private void initTimes() {



        // Only these lists are cleared; the four day templates are appended to on each call.
        years.clear();
        months.clear();
        days.clear();
        endDays.clear();
        hours.clear();
        minutes.clear();
        Date date = new Date();
        // Date.getYear returns the year minus 1900; the last two digits are kept and prefixed with
        // 20, e.g. 2024 gives 124, then 24, then "2024".
        String year = date.getYear() + "";
        year = "20" + year.substring(year.length() - 2, year.length());

        years.add(year);
        // One loop builds every list: i = 0 only feeds minutes, so months and days start at 1,
        // hours take i - 1 for i in 1..24 to give 0..23, minutes get 0..59, and years get the
        // current year plus ten more.
        for (int i = 0; i <= 59; i++) {
            if (i > 0) {
                if (i <= 10) {
                    years.add(String.valueOf(Integer.parseInt(year) + i));
                }
                if (i <= 12) {
                    months.add(String.valueOf(i));
                }
                if (i <= 31) {
                    days.add(String.valueOf(i));
                    endDays.add(String.valueOf(i));

                    thirtyOneDays.add(String.valueOf(i));
                    if (i <= 30) {
                        thirtyDays.add(String.valueOf(i));
                    }

                    if (i <= 29) {
                        tweentyNineDays.add(String.valueOf(i));
                    }

                    if (i <= 28) {
                        tweentyEightDays.add(String.valueOf(i));
                    }
                }
                if (i <= 24) {
                    hours.add(String.valueOf(i - 1));
                }
            }
            minutes.add(String.valueOf(i));

        }

        // Today's day of month is taken from the date string split on '-' and made zero-based,
        // e.g. the 15th gives index 14; an index past the end of the day list falls back to 0.
        int day = Integer.parseInt(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE).split("-")[2]) - 1;
        if (day >= days.size()) {
            day = 0;
        }

        // Final copy so that the year listener can capture it.
        final int showDay = day;

        startYear.setCyclic(true);
        startYear.setAdapter(new ArrayWheelAdapter(years));
        // A year change re-sizes the day list because February's length depends on the year;
        // startMonthText is parsed here, so it must already hold a month label.
        startYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startYearText = years.get(index);

                dealMonthDay(startYearText, Integer.parseInt(startMonthText) - 1, true);

                // Runs once: after the first year pick, the day wheel moves to today's index,
                // clamped to the current day list.
                if (!isCreate) {
                    isCreate = true;
                    startDay.setCurrentItem(Math.min(showDay, days.size() - 1));
                    startDayText = days.get(Math.min(showDay, days.size() - 1));
                }
            }
        });

        startMonth.setCyclic(true);
        startMonth.setAdapter(new ArrayWheelAdapter(months));
        startMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMonthText = months.get(index);

                // The zero-based month index comes back from the label, e.g. "2" gives 1, and
                // dealMonthDay uses it to read months again.
                dealMonthDay(startYearText, Integer.parseInt(startMonthText) - 1, true);

            }
        });

        startDay.setCyclic(true);
        startDay.setAdapter(new ArrayWheelAdapter(days));
        startDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startDayText = days.get(index);
            }
        });


        startHour.setCyclic(true);
        startHour.setAdapter(new ArrayWheelAdapter(hours));
        startHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startHourText = hours.get(index);
            }
        });

        startMinute.setCyclic(true);
        startMinute.setAdapter(new ArrayWheelAdapter(minutes));
        startMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMinuteText = minutes.get(index);
            }
        });


        // Stored for setSelectedDay, which onCreate calls.
        today = day;
        //默认设置为当前时间
        startYear.setCurrentItem(0);
        // Date.getMonth is zero-based like the month list index, e.g. March is 2 and shows "3";
        // the hour index equals the hour because the hour list starts at "0".
        startMonth.setCurrentItem(date.getMonth());
        startDay.setCurrentItem(day);
        startHour.setCurrentItem(date.getHours());
        // The minute index is the current minute plus one, so at 10:14 the wheel shows "15".
        startMinute.setCurrentItem(date.getMinutes() + 1);
        LogUtil.getInstance().e("day", "day:" + day);

        // The shown labels are copied into the text fields so that the confirm handler has values
        // even if no wheel is moved.
        startYearText = String.valueOf(years.get(startYear.getCurrentItem()));
        startMonthText = String.valueOf(months.get(startMonth.getCurrentItem()));
        startDayText = String.valueOf(days.get(startDay.getCurrentItem()));
        startHourText = String.valueOf(hours.get(startHour.getCurrentItem()));
        startMinuteText = String.valueOf(minutes.get(startMinute.getCurrentItem()));


        // Fits the day list to the current month's length; startMonth's current item is already
        // the zero-based month index.
        dealMonthDay(startYearText, startMonth.getCurrentItem(), true);

    }

    private void setSelectedDay(int position) {
        startDay.setCurrentItem(position);
    }

    /**
     * Replaces the start day list (isSart true) or the end day list with the template whose length
     * matches the given year and zero-based month; a day count other than 28 to 31 leaves both
     * lists unchanged. For the start side it also installs a new adapter and clamps the previous
     * position, e.g. day 31 (index 30) becomes index 29, label "30", in a 30-day month.
     */
    private void dealMonthDay(String year, int month, boolean isSart) {

        int currentDays = TimeUtils.getDayOfMonth(Integer.parseInt(year), Integer.parseInt(months.get(month)));
        // Read before the list changes so that the old position can be clamped below.
        int currentPos = startDay.getCurrentItem();

        if (currentDays == 28) {
            if (isSart) {
                days.clear();
                days.addAll(tweentyEightDays);
            } else {
                endDays.clear();
                endDays.addAll(tweentyEightDays);
            }
        } else if (currentDays == 29) {
            if (isSart) {
                days.clear();
                days.addAll(tweentyNineDays);
            } else {
                endDays.clear();
                endDays.addAll(tweentyNineDays);
            }
        } else if (currentDays == 30) {
            if (isSart) {
                days.clear();
                days.addAll(thirtyDays);
            } else {
                endDays.clear();
                endDays.addAll(thirtyDays);
            }
        } else if (currentDays == 31) {
            if (isSart) {
                days.clear();
                days.addAll(thirtyOneDays);
            } else {
                endDays.clear();
                endDays.addAll(thirtyOneDays);
            }
        }

        // Only the start wheel is refreshed; endDays changes without any wheel being touched.
        if (isSart) {
            //将结构重新赋值
            startDay.setAdapter(new ArrayWheelAdapter(days));
            // The clamp keeps the index inside a shorter month.
            currentPos = Math.min(currentPos, days.size() - 1);
            startDay.setCurrentItem(currentPos);
            startDayText = days.get(currentPos);
        }

    }

    /**
     * Cancel only closes the dialog; confirm builds and reports the time.
     */
    @OnClick({R.id.time_cancel, R.id.time_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                this.dismiss();
                break;
            case R.id.time_sure:
                if (null != selectTimePeriodCallBack) {
                    // Each part is left-padded to two digits, e.g. month "3" and minute "7" become
                    // "03" and "07"; the padded values stay in the fields, and a second press
                    // leaves them unchanged because they already have two characters.
                    if (startMonthText.length() < 2) {
                        startMonthText = "0" + startMonthText;
                    }
                    if (startDayText.length() < 2) {
                        startDayText = "0" + startDayText;
                    }
                    if (startHourText.length() < 2) {
                        startHourText = "0" + startHourText;
                    }
                    if (startMinuteText.length() < 2) {
                        startMinuteText = "0" + startMinuteText;
                    }

                    // The result looks like "2024-03-05 09:07".
                    String startDate = startYearText + "-" +
                            startMonthText + "-" +
                            startDayText + " " +
                            startHourText + ":" +
                            startMinuteText;
                    selectTimePeriodCallBack.selectTime(startDate);
                    LogUtil.getInstance().e("time", "time:" + startDate);
                    this.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds after onStop has cleared the bindings, so the wheels and buttons are usable
        // again when the dialog is shown anew.
        if (null == unbinder) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbinder is null if onCreate never ran. After unbind, the wheel and button fields are
        // null until onStart binds them again.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
