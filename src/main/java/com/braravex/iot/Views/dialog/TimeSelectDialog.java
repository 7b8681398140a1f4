/*
 * Shows a dialog with two rows of five wheels (year, month, day, hour, minute) for a start and an
 * end time, and hands the chosen range to a SelectTimePeriodCallBack as one string. initTimes
 * fills the option lists from the current date, gives each wheel a listener that copies the
 * selected entry into a matching text field, and preselects the current moment. Year and month
 * changes go through dealMonthDay, which resizes the day list for that side. On confirm,
 * onViewClicked pads the texts, converts both ends to milliseconds through TimeUtils, and passes
 * on only a range whose start is in the future and before its end. Views are bound in onCreate,
 * unbound in onStop and rebound in onStart, so the wheel fields can be used only while bound.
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
import com.braravex.iot.utils.ToastUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Built with a theme resource and a callback; the dialog reports only through that callback and
 * dismisses itself after a valid confirm or a cancel.
 */
public class TimeSelectDialog extends Dialog {
    /**
     * May be null, in which case pressing confirm neither reports nor dismisses.
     */
    private SelectTimePeriodCallBack selectTimePeriodCallBack;
    /**
     * Non-null exactly while the ButterKnife view fields are bound; onStart and onStop check it to
     * avoid binding twice or unbinding twice.
     */
    private Unbinder unbinder;
    @BindView(R.id.time_cancel)
    TextView timeCancel;
    @BindView(R.id.time_sure)
    TextView timeSure;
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
    @BindView(R.id.end_year)
    WheelView endYear;
    @BindView(R.id.end_month)
    WheelView endMonth;
    @BindView(R.id.end_day)
    WheelView endDay;
    @BindView(R.id.end_hour)
    WheelView endHour;
    @BindView(R.id.end_minute)
    WheelView endMinute;
    /**
     * Holds the current year as text plus the next ten years, eleven entries in all.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    /**
     * days and endDays back the start and end day wheels and are rewritten in place by
     * dealMonthDay, so each can hold 28 to 31 entries.
     */
    private List<String> days = new ArrayList<>();
    private List<String> endDays = new ArrayList<>();
    /**
     * Template day lists, filled once by initTimes and copied into days or endDays to match the
     * selected month's length.
     */
    private List<String> thirtyDays = new ArrayList<>();
    private List<String> thirtyOneDays = new ArrayList<>();
    private List<String> tweentyNineDays = new ArrayList<>();
    private List<String> tweentyEightDays = new ArrayList<>();
    /**
     * Holds "0" to "23", so a wheel index equals the hour it shows.
     */
    private List<String> hours = new ArrayList<>();
    /**
     * Holds "0" to "59", so a wheel index equals the minute it shows.
     */
    private List<String> minutes = new ArrayList<>();
    private HashMap<String, List<String>> maps = new HashMap<>();
    /**
     * These texts keep the unpadded wheel values until confirm prefixes single digits with "0";
     * every listener overwrites its own field.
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
    /**
     * Zero-based index of today's day of month, reused by setSelectedDay after initTimes returns.
     */
    private int today;
    /**
     * One-shot flag so that only the first start-year selection event resets both day wheels to
     * today.
     */
    private boolean isCreate = false;

    public TimeSelectDialog(Context context, int themeResId, SelectTimePeriodCallBack selectTimePeriodCallBack) {
        super(context, themeResId);
        this.selectTimePeriodCallBack = selectTimePeriodCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_time);
        // Binding must come before initTimes, because initTimes dereferences every wheel field.
        unbinder = ButterKnife.bind(this);
        initTimes();
        // Reapplies today's index after initTimes, since dealMonthDay may have rebuilt the day
        // adapters during setup.
        setSelectedDay(today);
    }

    /**
     * Fills the option lists, wires a listener to each wheel, then selects the current moment and
     * records the matching texts. Both calls to dealMonthDay at the end cut the day lists to the
     * real length of the selected month.
     */
    private void initTimes() {
        years.clear();
        months.clear();
        days.clear();
        endDays.clear();
        hours.clear();
        minutes.clear();
        Date date = new Date();
        String year = date.getYear() + "";
        // Date.getYear returns the year minus 1900, so 2025 gives "125"; its last two characters
        // "25" become "2025".
        year = "20" + year.substring(year.length() - 2, year.length());
        years.add(year);
        // One loop of 60 passes builds every list; the bounds 10, 12, 31 and 24 stop each list at
        // its own size.
        for (int i = 0; i <= 59; i++) {
            if (i > 0) {
                if (i <= 10) {//10年
                    years.add((Integer.parseInt(year) + i) + "");
                }
                if (i <= 12) {//12月
                    months.add(i + "");

                }
                if (i <= 31) {//31天
                    days.add((i + ""));
                    endDays.add(i + "");
                    thirtyOneDays.add(i + "");
                    if (i <= 30) {
                        thirtyDays.add(i + "");
                    }
                    if (i <= 29) {
                        tweentyNineDays.add(i + "");
                    }
                    if (i <= 28) {
                        tweentyEightDays.add(i + "");
                    }
                }
                // Passes 1 to 24 add i - 1, giving the hours 0 to 23.
                if (i <= 24) {
                    hours.add((i - 1) + "");
                }
            }
            // Runs on every pass, including i = 0, so minutes cover 0 to 59.
            minutes.add(i + "");
        }
        // Takes the third dash-separated field of today's date string as the day of month; day 5
        // becomes index 4.
        String currentDay=TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE).split("-")[2];
        int showDay=Integer.parseInt(currentDay)-1;
        // Falls back to the first day when the computed index is past the end of the day list.
        if (showDay>=days.size()){
            showDay=0;
        }
        startYear.setCyclic(true);
        startYear.setAdapter(new ArrayWheelAdapter<>(years));
        // Final copy so the anonymous listener can read the index.
        final int finalShowDay = showDay;
        startYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startYearText = years.get(index);
                // Turns the month text back into a list index, for example "3" into 2, which
                // dealMonthDay maps back to months.get(2) = "3".
                dealMonthDay(startYearText, Integer.parseInt(startMonthText) - 1, true);
                // On the first call only, moves both day wheels to today and refreshes both day
                // texts, since the rebuild just done may have shifted the start day.
                if (!isCreate){
                    isCreate=true;
                    startDay.setCurrentItem(finalShowDay);
                    endDay.setCurrentItem(finalShowDay);
                    startDayText = days.get(startDay.getCurrentItem());
                    endDayText = endDays.get(endDay.getCurrentItem());
                }
            }
        });
        startMonth.setCyclic(true);
        startMonth.setAdapter(new ArrayWheelAdapter<>(months));
        startMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMonthText = months.get(index);
                dealMonthDay(startYearText, Integer.parseInt(startMonthText) - 1, true);
            }
        });
        startDay.setCyclic(true);
        startDay.setAdapter(new ArrayWheelAdapter<>(days));
        startDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startDayText = days.get(index);
            }
        });
        startHour.setCyclic(true);
        startHour.setAdapter(new ArrayWheelAdapter<>(hours));
        startHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startHourText = hours.get(index);
            }
        });
        startMinute.setCyclic(true);
        startMinute.setAdapter(new ArrayWheelAdapter<>(minutes));
        startMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startMinuteText = minutes.get(index);
            }
        });


        endYear.setCyclic(true);
        endYear.setAdapter(new ArrayWheelAdapter<>(years));
        endYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endYearText = years.get(index);
                dealMonthDay(endYearText, Integer.parseInt(endMonthText) - 1, false);
            }
        });
        endMonth.setCyclic(true);
        endMonth.setAdapter(new ArrayWheelAdapter<>(months));
        endMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endMonthText = months.get(index);
                dealMonthDay(endYearText, Integer.parseInt(endMonthText) - 1, false);
                // Months below 9 get a leading zero here; anything still one digit is padded again
                // on confirm, and "08" still parses to 8 in later Integer.parseInt calls.
                if (Integer.parseInt(endMonthText) < 9) {
                    endMonthText = "0" + endMonthText;
                }
            }
        });
        endDay.setCyclic(true);
        endDay.setAdapter(new ArrayWheelAdapter<>(endDays));
        endDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endDayText = endDays.get(index);
            }
        });
        endHour.setCyclic(true);
        endHour.setAdapter(new ArrayWheelAdapter<>(hours));
        endHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endHourText = hours.get(index);
            }
        });
        endMinute.setCyclic(true);
        endMinute.setAdapter(new ArrayWheelAdapter<>(minutes));
        endMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endMinuteText = minutes.get(index);
            }
        });

        // Stored for setSelectedDay, which runs after this method returns.
        today = showDay;
        startYear.setCurrentItem(0);
        // Date.getMonth is zero-based and months starts at "1", so March (2) selects "3".
        startMonth.setCurrentItem(date.getMonth());
        startDay.setCurrentItem(showDay);
        startHour.setCurrentItem(date.getHours());
        // Because a minute's index equals its value, adding one preselects the next minute, so the
        // default start lies after the present moment.
        startMinute.setCurrentItem(date.getMinutes() + 1);
        endYear.setCurrentItem(0);
        endMonth.setCurrentItem(date.getMonth());
        endDay.setCurrentItem(showDay);
        endHour.setCurrentItem(date.getHours());
        endMinute.setCurrentItem(date.getMinutes() + 1);
        LogUtil.getInstance().e("day", "day:" + showDay);

        // Reads back what the wheels now show, because the listeners are not relied on to have set
        // these fields during setup.
        startYearText = String.valueOf(years.get(startYear.getCurrentItem()));
        startMonthText = String.valueOf(months.get(startMonth.getCurrentItem()));
        startDayText = String.valueOf(days.get(startDay.getCurrentItem()));
        startHourText = String.valueOf(hours.get(startHour.getCurrentItem()));
        startMinuteText = String.valueOf(minutes.get(startMinute.getCurrentItem()));

        endYearText = String.valueOf(years.get(endYear.getCurrentItem()));
        endMonthText = String.valueOf(months.get(endMonth.getCurrentItem()));
        endDayText = String.valueOf(endDays.get(endDay.getCurrentItem()));
        endHourText = String.valueOf(hours.get(endHour.getCurrentItem()));
        endMinuteText = String.valueOf(minutes.get(endMinute.getCurrentItem()));
        // Passes wheel indexes directly, since month index i already maps to months.get(i).
        dealMonthDay(startYearText, startMonth.getCurrentItem(), true);
        dealMonthDay(endYearText, endMonth.getCurrentItem(), false);

    }

    /**
     * Moves both day wheels to the same zero-based index, and only the wheels; the day texts are
     * left unchanged.
     */
    private void setSelectedDay(int day) {
        startDay.setCurrentItem(day);
        endDay.setCurrentItem(day);
    }

    /**
     * Looks up a day count for the year in time and the month at currentItem; 28, 29, 30 or 31
     * copies the matching template into days (isstart) or endDays, and any other value leaves the
     * list as it is. Either way the day wheel gets a new adapter and keeps its earlier index.
     */
    private void dealMonthDay(String time, int currentItem, boolean isstart) {
        int tag = TimeUtils.getDayOfMonth(Integer.parseInt(time), Integer.parseInt(months.get(currentItem)));
        // Both indexes are saved before the lists change so that the selection can be restored on
        // the rebuilt adapter.
        int nowStartItem = startDay.getCurrentItem();
        int endNowItem = endDay.getCurrentItem();
        if (tag == 28) {
            if (isstart) {
                days.clear();
                days.addAll(tweentyEightDays);
            } else {
                endDays.clear();
                endDays.addAll(tweentyEightDays);
            }
        } else if (tag == 29) {
            if (isstart) {
                days.clear();
                days.addAll(tweentyNineDays);
            } else {
                endDays.clear();
                endDays.addAll(tweentyNineDays);
            }
        } else if (tag == 30) {
            if (isstart) {
                days.clear();
                days.addAll(thirtyDays);
            } else {
                endDays.clear();
                endDays.addAll(thirtyDays);
            }
        } else if (tag == 31) {
            if (isstart) {
                days.clear();
                days.addAll(thirtyOneDays);
            } else {
                endDays.clear();
                endDays.addAll(thirtyOneDays);
            }
        }
        // A new adapter is needed for the wheel to reflect the resized list; the day text is then
        // read from the restored position.
        if (isstart) {
            startDay.setAdapter(new ArrayWheelAdapter<>(days));
            startDay.setCurrentItem(nowStartItem);
            startDayText = days.get(startDay.getCurrentItem());
        } else {
            endDay.setAdapter(new ArrayWheelAdapter<>(endDays));
            endDay.setCurrentItem(endNowItem);
            endDayText = endDays.get(endDay.getCurrentItem());
        }
    }

    @OnClick({R.id.time_cancel, R.id.time_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_sure:
                // The whole confirm path, including dismiss, depends on a callback being present.
                if (selectTimePeriodCallBack != null) {
                    // The length checks keep padding from repeating: after a rejected confirm the
                    // fields already hold two characters and are left alone.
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

                    if (endMonthText.length() < 2) {
                        endMonthText = "0" + endMonthText;
                    }
                    if (endDayText.length() < 2) {
                        endDayText = "0" + endDayText;
                    }
                    if (endHourText.length() < 2) {
                        endHourText = "0" + endHourText;
                    }
                    if (endMinuteText.length() < 2) {
                        endMinuteText = "0" + endMinuteText;
                    }
                    // Builds "year-month-day hour:minute" strings, for example "2025-03-05 09:07",
                    // which TimeUtils parses with UseFormatOne.
                    String starttime = startYearText + "-" + startMonthText + "-" + startDayText + " " + startHourText + ":" + startMinuteText ;
                    String endtime = endYearText + "-" + endMonthText + "-" + endDayText + " " + endHourText + ":" + endMinuteText ;
                    long start = TimeUtils.getMilisconeds(starttime, TimeUtils.UseFormatOne);
                    long end = TimeUtils.getMilisconeds(endtime, TimeUtils.UseFormatOne);
                    // Checked in order: an equal range, then start after end, then start not later
                    // than now; each shows its own toast and returns with the dialog still open.
                    if (start==end) {
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_one));
                        return;
                    } else if (start>end) {
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_three));
                        return;
                    }else if (start<=new Date().getTime()) {
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.time_notice_two));
                        return;
                    }
                    // Joins the two padded times with "==", for example "2025-03-05
                    // 09:07==2025-03-05 10:00", and sends that to the callback.
                    String result = startYearText + "-" + startMonthText + "-" + startDayText + " " + startHourText + ":" + startMinuteText + "==" +
                            endYearText + "-" + endMonthText + "-" + endDayText + " " + endHourText + ":" + endMinuteText;
                    selectTimePeriodCallBack.selectTime(result);
                    LogUtil.getInstance().e("time", "time:" + result);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped on the first show because onCreate has already bound; after an onStop it binds
        // the same content view again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding here and nulling the field lets onStart tell that a rebind is needed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
