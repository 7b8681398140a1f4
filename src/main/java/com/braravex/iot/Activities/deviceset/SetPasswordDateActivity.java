/*
 * Lets the user pick calendar days and give each one a time window that is either on or off, then
 * hands the result back as a list of strings. initIntent turns incoming "millis-duration-flag"
 * entries into one PasswordDateBean per day in dateBeanList and marks each day with a green or
 * gray dot. Taps on the calendar build selectedDays, and the edit dialog writes the same window
 * into every selected day. The confirm icon turns the map back into the same string format and
 * passes it to AddLockUserActivity. The month-scroll listener and the touch listener share the
 * canScroll flags, so free browsing is limited to a window of months around today.
 */
package com.braravex.iot.Activities.deviceset;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.HourMinuteSwitchCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.calender.domain.CompactCalendarView;
import com.braravex.iot.Views.calender.domain.Event;
import com.braravex.iot.Views.dialog.HourMinuteSwitchSelectDialog;
import com.braravex.iot.beans.PasswordDateBean;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.DialogUtils;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Runs in one of three modes taken from the intent flags: creating (isCreate true), editing
 * (isEnable true), or view-only (both false). In view-only mode a tap shows one day's stored
 * window and the editing controls stay hidden.
 */
public class SetPasswordDateActivity extends BaseActivity {


    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.yaer_and_month)
    TextView yaerAndMonth;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactcalendarView;
    @BindView(R.id.edit_area)
    FrameLayout editArea;
    @BindView(R.id.effect_state)
    TextView effectState;
    @BindView(R.id.effect_time)
    TextView effectTime;
    @BindView(R.id.show_time_state)
    LinearLayout showTimeState;
    @BindView(R.id.notice_selected_date)
    TextView noticeSelectedDate;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.edit_all_area)
    LinearLayout editAllArea;
    private Unbinder unbinder;

    /**
     * Set by onMonthScroll when the shown month is today's month; the touch listener uses it to
     * choose a branch.
     */
    private boolean isCurrentMonth = true;
    /**
     * Last tapped day, formatted with YMDFORMAT; it starts as today.
     */
    private String currentSelectedDay;
    /**
     * Keyed by day string, holding at most one bean per day; a later put for the same day replaces
     * the earlier window.
     */
    private Map<String, PasswordDateBean> dateBeanList = new HashMap<>();
    /**
     * Serialized "millis-duration-flag" entries; filled from the intent, then rebuilt entirely
     * from dateBeanList when the user confirms.
     */
    private ArrayList<String> userDates = new ArrayList<>();
    /**
     * Replaced by the intent's list, which is null when that extra is absent; the null check below
     * covers that case.
     */
    private ArrayList<String> existDate = new ArrayList<>();
    /**
     * When true the confirm icon is shown; when false together with isCreate false, the screen is
     * view-only.
     */
    private boolean isEnable = true;
    /**
     * Month number parsed from today's date text in initView.
     */
    private int currentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword_date_layout);
        unbinder = ButterKnife.bind(this);
        initView();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra defaults to creating mode.
        isCreate = intent.getBooleanExtra(IntentUtil.getInStance().ParamTwo, true);
        isEnable = intent.getBooleanExtra(IntentUtil.getInStance().ParamThree, true);
        // The confirm icon is made visible only when editing is allowed; otherwise it keeps its
        // layout visibility.
        if (isEnable) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.hook_icon_normal);
        }
        if (intent != null) {
            existDate = intent.getStringArrayListExtra(IntentUtil.getInStance().Param);
            if ((existDate != null) && (existDate.size() > 0)) {

                for (int i = 0; i < existDate.size(); i++) {

                    // Each entry must have three dash-separated parts: start millis, duration and
                    // effect flag; an entry with fewer parts throws when dates[2] or dates[1] is
                    // read.
                    String[] dates = existDate.get(i).split("-");

                    String millliStr = dates[0];
                    // The default format of getTime(long) must put a date and a time separated by
                    // a space; the date part becomes the map key and the time part the start.
                    String dateAndTime = TimeUtils.getTime(Long.decode(millliStr));
                    String date = dateAndTime.split(" ")[0];
                    String startTime = dateAndTime.split(" ")[1];//24小时的制的一天中的开始时间
                    // Only an exact "1" counts as on; any other flag value is stored as off.
                    boolean isEffect = TextUtils.equals(dates[2], "1");
                    // The end is derived from the start plus the duration through getAfterTime.
                    // For an entry like <millis>-120-1, differentTime is 120, the effect is on,
                    // and endTime is getAfterTime(start, 120).
                    String endTime = TimeUtils.getAfterTime(startTime, Integer.parseInt(dates[1]), TimeUtils.HmsFORMAT);
                    String timeTotal = startTime + "-" + endTime;


                    PasswordDateBean bean = new PasswordDateBean();
                    bean.setDifferentTime(Integer.parseInt(dates[1]));
                    bean.setEffect(isEffect);
                    bean.setDate(date);
                    bean.setEffectTime(timeTotal);
                    bean.setStartTime(startTime);
                    bean.setEndTime(endTime);
                    // Two entries on the same day leave only the later bean in the map, while
                    // userDates keeps both raw strings until confirm rebuilds it.
                    dateBeanList.put(date, bean);
                    userDates.add(existDate.get(i));
                    Date d = new Date(Long.decode(millliStr));
                    addDatePoint(d, isEffect);


                }

            }

        }

    }

    private void initView() {
        setStatus(R.id.title);
        // Starts the selection marker at today in the same format onDayClick uses.
        currentSelectedDay = TimeUtils.getTime(new Date().getTime(), TimeUtils.YMDFORMAT);

        String attendanceTimeText = TimeUtils.getTime(new Date().getTime(), TimeUtils.DATE_FORMAT);
        // DATE_FORMAT text must be dash-separated with the month at index 1, or parseInt fails
        // here.
        currentMonth = Integer.parseInt(attendanceTimeText.split("-")[1]);

        yaerAndMonth.setText(attendanceTimeText);


        // 2 is the value of Calendar.MONDAY.
        compactcalendarView.setFirstDayOfWeek(2);
        Locale local = CommonUtil.getSystemLanguage(getApplicationContext());
        // When the system country is CN the calendar labels use English; every other locale is
        // passed through unchanged.
        if (TextUtils.equals(local.getCountry(), "CN")) {
            compactcalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
        } else {
            compactcalendarView.setLocale(TimeZone.getDefault(), local);
        }
        compactcalendarView.setUseThreeLetterAbbreviation(true);
        // Scrolling to another month does not select a day, so selectedDays changes only through
        // taps.
        compactcalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        compactcalendarView.setCurrentDayTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff));

        compactcalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                currentSelectedDay = TimeUtils.getTime(dateClicked.getTime(), TimeUtils.YMDFORMAT);
                LogUtil.getInstance().e("currentSelectedDay", "选中的时间：" + currentSelectedDay);
                // View-only mode: a tap replaces the selection with that single day and shows its
                // stored state instead of toggling.
                if (!isCreate && !isEnable) {
                    selectedDays.clear();
                    selectedDays.add(currentSelectedDay);
                    compactcalendarView.setSelectedDays(selectedDays);
                    showOnlyOneState(selectedDays.get(0));
                } else {

                    // A second tap on a selected day deselects it. Days before today are also
                    // tracked in pastDateList so the panel can refuse to edit them.
                    if (!selectedDays.contains(currentSelectedDay)) {
                        if (TimeUtils.isBeforeCurrentTime(currentSelectedDay, TimeUtils.DATE_FORMAT_DATE)) {
                            pastDateList.add(currentSelectedDay);
                        }
                        selectedDays.add(currentSelectedDay);
                    } else {
                        selectedDays.remove(currentSelectedDay);
                        if (TimeUtils.isBeforeCurrentTime(currentSelectedDay, TimeUtils.DATE_FORMAT_DATE)) {
                            pastDateList.remove(currentSelectedDay);
                        }
                    }


                    compactcalendarView.setSelectedDays(selectedDays);
                    // While any past day is selected, editArea is made INVISIBLE, which keeps its
                    // space but hides the edit button, and a notice explains why.
                    if (pastDateList.size() > 0) {
                        editAllArea.setVisibility(View.VISIBLE);
                        editArea.setVisibility(View.INVISIBLE);
                        showTimeState.setVisibility(View.GONE);

                        noticeSelectedDate.setVisibility(View.VISIBLE);
                        noticeSelectedDate.setText(getResources().getString(R.string.contain_past_time));
                    } else {
                        // With no past days selected, the panel depends on the count: none hides
                        // the panel, one shows that day's stored state, and several show a generic
                        // notice with the edit button.
                        if (selectedDays.size() == 0) {
                            editAllArea.setVisibility(View.INVISIBLE);
                        } else if (selectedDays.size() == 1) {//只有一个选中的时候就显示这个时间的状态
                            showOnlyOneState(selectedDays.get(0));

                        } else {
                            editAllArea.setVisibility(View.VISIBLE);
                            editArea.setVisibility(View.VISIBLE);
                            showTimeState.setVisibility(View.GONE);
                            noticeSelectedDate.setVisibility(View.VISIBLE);
                            noticeSelectedDate.setText(getResources().getString(R.string.selected_many_days));
                        }

                    }


                }


            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Signed month difference between today and the newly shown month, as computed by
                // TimeUtils.mounthCompare; 0 means today's month.
                int differentMonth = TimeUtils.mounthCompare(new Date(), firstDayOfNewMonth);
                LogUtil.getInstance().e("time", "相差的月份：" + differentMonth);

                if (differentMonth == 0) {
                    isCurrentMonth = true;
                    canScroll = true;
                } else {
                    isCurrentMonth = false;
                    // Differences from -5 to 5 keep free scrolling. At 6 or -6, canScroll turns
                    // off and only one swipe direction is kept, chosen by whether the new month
                    // lies before now.
                    if (differentMonth < 6 && differentMonth > -6) {
                        canScroll = true;

                    } else {
                        canScroll = false;
                        // At the limit only the swipe back toward today stays allowed.
                        canScrollRight = firstDayOfNewMonth.before(new Date());
                        canScrollLeft = !canScrollRight;
                    }

                }
                // The header shows the scrolled month, not today's month.
                String year = TimeUtils.getTime(firstDayOfNewMonth.getTime(), TimeUtils.DATE_FORMAT);
                LogUtil.getInstance().e("year", "时间:" + year);

                yaerAndMonth.setText(year);

            }
        });
        // Returning false lets the calendar handle the event itself; returning true consumes it,
        // so the calendar neither drags nor changes month.
        compactcalendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // 允许滑动时交给日历自己处理
                if (canScroll) {
                    return false;
                }

                // This branch is reached only while canScroll is false, and nothing changes it
                // before the inner checks, so those checks always pass. A swipe longer than 300
                // pixels therefore turns scrolling back on and consumes the release.
                if (isCurrentMonth) {
                    //可以滑动以及可以滑动日历中的某一天但是不能滑动超出指定月份的情况
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        // The press is passed through so the calendar still receives it and taps
                        // on days keep working.
                        x1 = motionEvent.getX();
                        y1 = motionEvent.getY();
                        return false;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        x2 = motionEvent.getX();
                        y2 = motionEvent.getY();

                        // A horizontal distance over 300 pixels counts as a swipe. For example,
                        // pressing at x=500 and releasing at x=150 gives 350, which is treated as
                        // a left swipe.
                        if (x1 - x2 > 300) {
                            LogUtil.getInstance().e("111", "scroll left");
                            if (!canScroll) {
                                canScroll = true;
                                return true;
                            }
                            compactcalendarView.scrollRight();
                            return false;
                        } else if (x2 - x1 > 300) {
                            LogUtil.getInstance().e("111", "scroll right");
                            if (!canScroll) {
                                canScroll = true;
                                return true;
                            }
                            compactcalendarView.scrollLeft();


                        }
                        // A shorter movement returns false, so the calendar handles the release as
                        // a normal tap.
                        return false;

                    } else {
                        // Move and other intermediate events are consumed, which stops the
                        // calendar from dragging to another month.
                        return true;
                    }
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        x1 = motionEvent.getX();
                        y1 = motionEvent.getY();

                        // Passing the press through lets day taps work even at the month limit.
                        return false;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        x2 = motionEvent.getX();
                        y2 = motionEvent.getY();

                        // For example, pressing at x=600 and releasing at x=200 gives 400 > 300.
                        // If canScrollRight was cleared at the limit, the release is swallowed;
                        // otherwise scrollRight runs.
                        if (x1 - x2 > 300) {
                            LogUtil.getInstance().e("111", "scroll left");

                            // A swipe past the month limit is swallowed, and a swipe back toward
                            // today moves the calendar.
                            if (!canScrollRight) {
                                return true;
                            } else {
                                compactcalendarView.scrollRight();
                                return false;
                            }
                        } else if (x2 - x1 > 300) {
                            LogUtil.getInstance().e("111", "scroll right");

                            // The opposite swipe is guarded by canScrollLeft, which onMonthScroll
                            // sets to the inverse of canScrollRight at the limit.
                            if (!canScrollLeft) {
                                return true;
                            } else {
                                compactcalendarView.scrollLeft();
                            }


                        }
                        // Releases under the 300 pixel threshold fall through to the calendar as
                        // taps.
                        return false;
                    } else {
                        // Intermediate events are consumed here as well, so the calendar cannot
                        // drag past the limit.
                        return true;
                    }
                }


            }
        });
    }

    /**
     * Fills the status panel for one day from dateBeanList. The panel shows the stored window and
     * its on/off state when the day has a bean, and "--" placeholders when it does not.
     */
    private void showOnlyOneState(String selectedDay) {

        if (dateBeanList.containsKey(selectedDay)) {
            if (dateBeanList.get(selectedDay).isEffect()) {
                effectState.setText(getResources().getString(R.string.on));
            } else {
                effectState.setText(getResources().getString(R.string.off));
            }
            effectTime.setText(dateBeanList.get(selectedDay).getEffectTime());
            editAllArea.setVisibility(View.VISIBLE);
            editArea.setVisibility(View.VISIBLE);
            showTimeState.setVisibility(View.VISIBLE);
            noticeSelectedDate.setVisibility(View.GONE);

            // View-only mode keeps the stored state visible but hides the edit button.
            if (!isCreate && !isEnable) {
                editArea.setVisibility(View.INVISIBLE);
            }

        } else {
            // In view-only mode a day without a window hides the panel; in the editable modes "--"
            // placeholders invite the user to set one.
            if (!isCreate && !isEnable) {
                editAllArea.setVisibility(View.INVISIBLE);

            } else {
                effectState.setText("--");
                effectTime.setText("--");
                editAllArea.setVisibility(View.VISIBLE);
                editArea.setVisibility(View.VISIBLE);
                showTimeState.setVisibility(View.VISIBLE);
                noticeSelectedDate.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Shared by onMonthScroll, which sets these flags, and the touch listener, which reads them:
     * canScroll allows free month swipes, and the left and right flags decide which single
     * direction is allowed at the limit.
     */
    private boolean canScroll = true;
    private boolean canScrollLeft = true;
    private boolean canScrollRight = true;
    /**
     * Press and release coordinates of the current gesture; only the horizontal distance decides
     * whether it is a swipe.
     */
    private float x1 = 0;
    private float y1 = 0;
    private float x2 = 0;
    private float y2 = 0;

    /**
     * Keeps one colored dot per day: green for on, gray for off. Only the first event is examined
     * and it is replaced only when its color differs, so repeated calls with the same state never
     * stack dots.
     */
    private void addDatePoint(Date d, boolean isEffect) {
        if (compactcalendarView.getEvents(d) != null && compactcalendarView.getEvents(d).size() > 0) {
            List<Event> events = compactcalendarView.getEvents(d);
            if (events.get(0).getColor() == Color.GREEN) {
                if (!isEffect) {
                    compactcalendarView.removeEvent(events.get(0));
                    Event event = new Event(Color.GRAY, d.getTime(), "Some extra data that I want to store.");
                    compactcalendarView.addEvent(event);
                }
            } else if (events.get(0).getColor() == Color.GRAY) {
                if (isEffect) {
                    compactcalendarView.removeEvent(events.get(0));
                    Event event = new Event(Color.GREEN, d.getTime(), "Some extra data that I want to store.");
                    compactcalendarView.addEvent(event);
                }
            }

        } else {
            // A day with no events gets a fresh dot in the matching color.
            if (isEffect) {
                Event event = new Event(Color.GREEN, d.getTime(), "Some extra data that I want to store.");
                compactcalendarView.addEvent(event);
            } else {
                Event event = new Event(Color.GRAY, d.getTime(), "Some extra data that I want to store.");
                compactcalendarView.addEvent(event);
            }
        }


    }

    /**
     * Removes a day's dot only when that day has exactly one event; days with several events are
     * left as they are.
     */
    private void removePoint(Date d) {
        if (compactcalendarView.getEvents(d) != null && compactcalendarView.getEvents(d).size() > 0) {
            List<Event> events = compactcalendarView.getEvents(d);
            if ((events != null) && (events.size() == 1)) {
                compactcalendarView.removeEvent(events.get(0));
            }
        }
    }

    /**
     * Mode flag read from the intent: true when creating, false when editing an existing entry. It
     * also selects the request code used when returning results.
     */
    private boolean isCreate = true;
    /**
     * Day strings in YMDFORMAT, toggled by taps and cleared once the edit dialog applies a window.
     */
    private List<String> selectedDays = new ArrayList<String>();
    /**
     * The selected days that lie before today; any entry here blocks editing.
     */
    private List<String> pastDateList = new ArrayList<String>();

    @OnClick({R.id.back_area, R.id.right_icon, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.right_icon:
                // Confirm turns the current map back into strings; an empty map only shows a
                // message and stays on the screen.
                if (dateBeanList.size() > 0) {
                    // userDates is rebuilt from the map so that edits and overwritten days are
                    // reflected. HashMap iteration means the resulting list is not ordered by
                    // date.
                    userDates.clear();
                    boolean isAlartInactiveDate = false;
                    int inactiveDateNumber = 0;

                    for (Map.Entry<String, PasswordDateBean> entry : dateBeanList.entrySet()) {
                        PasswordDateBean bean = entry.getValue();
                        if (!bean.isEffect()) {
                            isAlartInactiveDate = true;
                            inactiveDateNumber++;
                        }
                        // Written in the same "millis-duration-flag" form that initIntent parses:
                        // start millis from the date plus start time, differentTime, and 1 or 0.
                        String selectTime = TimeUtils.getMilisconeds(bean.getDate() + " " + bean.getStartTime())
                                + "-" + bean.getDifferentTime() + "-" + (bean.isEffect() == true ? 1 : 0);
                        userDates.add(selectTime);
                    }
                    // If any day is off, the user must confirm a dialog showing the count first;
                    // cancel leaves everything on the screen unchanged.
                    if (isAlartInactiveDate) {
                        String date = String.format(getResources().getString(R.string.lock_user_has_inactive_date), String.valueOf(inactiveDateNumber));
                        DialogUtils.getInstance(SetPasswordDateActivity.this).showConfirmDialog(this.getResources().getString(R.string.notice), date, new DialogClickListener() {
                            @Override
                            public void sure() {
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList(IntentUtil.getInStance().Param, userDates);
                                // The request code is chosen by the mode: EditUserEffectDateCode
                                // when editing, SetCreatUserEffectDateCode when creating.
                                if (!isCreate) {
                                    IntentUtil.getInStance().startIntentSetResult(SetPasswordDateActivity.this, AddLockUserActivity.class, IntentUtil.getInStance().EditUserEffectDateCode, bundle);
                                } else {
                                    IntentUtil.getInStance().startIntentSetResult(SetPasswordDateActivity.this, AddLockUserActivity.class, IntentUtil.getInStance().SetCreatUserEffectDateCode, bundle);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(IntentUtil.getInStance().Param, userDates);
                        if (!isCreate) {
                            IntentUtil.getInStance().startIntentSetResult(this, AddLockUserActivity.class, IntentUtil.getInStance().EditUserEffectDateCode, bundle);
                        } else {
                            IntentUtil.getInStance().startIntentSetResult(this, AddLockUserActivity.class, IntentUtil.getInStance().SetCreatUserEffectDateCode, bundle);
                        }

                    }
                } else {
                    showMsg(getResources().getString(R.string.not_set));
                }

                break;
            case R.id.btn_edit:
                // At least one day must be selected; this also guarantees that selectedDays.get(0)
                // below exists.
                if (selectedDays.size() == 0) {
                    showMsg(this.getResources().getString(R.string.must_set_time_at_first));
                    return;
                }

                HourMinuteSwitchSelectDialog dialog = new HourMinuteSwitchSelectDialog(this, R.style.dialog_not_transparent, new HourMinuteSwitchCallBack() {
                    @Override
                    public void selectTime(String time, boolean isOn) {

                        LogUtil.getInstance().e("time", "dialog选择的时间:" + time);
                        // The dialog's time string is expected as "start-end-duration"; dates[2]
                        // is parsed as the integer duration.
                        String[] dates = time.split("-");

                        Date cuurrentTiem = new Date();
                        // Only a selected day equal to today is checked. A start time before now
                        // rejects the whole edit, so nothing is saved and the selection is kept.
                        for (String string : selectedDays) {
                            if (TextUtils.equals(TimeUtils.getTime(cuurrentTiem.getTime(), TimeUtils.YMDFORMAT), string)) {
                                if (TimeUtils.isBeforeCurrentTime(dates[0], TimeUtils.HmFROMAT)) {
                                    showMsg(getResources().getString(R.string.time_notice_two));
                                    return;
                                }

                            }
                        }
                        showTimeState.setVisibility(View.VISIBLE);
                        noticeSelectedDate.setVisibility(View.GONE);
                        effectTime.setText(dates[0] + "-" + dates[1]);
                        if (isOn) {
                            effectState.setText(getResources().getString(R.string.on));
                        } else {
                            effectState.setText(getResources().getString(R.string.off));
                        }
                        // Every selected day receives an identical new bean, overwriting any
                        // earlier window, and its dot is recolored.
                        for (String string : selectedDays) {
                            PasswordDateBean bean = new PasswordDateBean();
                            bean.setDate(string);
                            bean.setDifferentTime(Integer.parseInt(dates[2]));
                            bean.setEffect(isOn);
                            bean.setEffectTime(dates[0] + "-" + dates[1]);
                            bean.setStartTime(dates[0]);
                            bean.setEndTime(dates[1]);

                            dateBeanList.put(string, bean);
                            // The dot's date comes from parsing the day string with
                            // DATE_FORMAT_DATE.
                            Date d = new Date(TimeUtils.getMilisconeds(string, TimeUtils.DATE_FORMAT_DATE));
                            addDatePoint(d, isOn);

                        }
                        // Clearing the selection and hiding the panel ends the edit, so the next
                        // tap starts a new selection.
                        selectedDays.clear();
                        compactcalendarView.setSelectedDays(selectedDays);
                        editAllArea.setVisibility(View.INVISIBLE);
                        editArea.setVisibility(View.INVISIBLE);


                    }
                });
                dialogUtils.showGravaity(Gravity.BOTTOM, dialog);
                dialog.show();


                // With several days selected the dialog is not prefilled and starts inactive. A
                // single day with a stored bean prefills the dialog's state and times.
                if (selectedDays.size() > 1) {
                    dialog.setActive(false);
                } else {
                    String selectedDay = selectedDays.get(0);
                    if (dateBeanList != null && dateBeanList.get(selectedDay) != null) {
                        PasswordDateBean bean = dateBeanList.get(selectedDay);
                        dialog.setActive(bean.isEffect());
                        String startTime = bean.getStartTime();
                        String endTime = bean.getEndTime();
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            int startHour = 0;
                            int startMin = 0;
                            int endHour = 0;
                            int endMin = 0;
                            // Only the first two colon-separated parts are used, so "08:30:00"
                            // from initIntent and "08:30" from the dialog both give 8 and 30; a
                            // time without a colon leaves zeros.
                            if ((startTime.split(":") != null) && startTime.split(":").length > 1) {
                                startHour = Integer.parseInt(startTime.split(":")[0]);
                                startMin = Integer.parseInt(startTime.split(":")[1]);
                            }
                            if ((endTime.split(":") != null) && endTime.split(":").length > 1) {
                                endHour = Integer.parseInt(endTime.split(":")[0]);
                                endMin = Integer.parseInt(endTime.split(":")[1]);
                            }
                            dialog.setInitTime(startHour, startMin, endHour, endMin);
                        }
                        LogUtil.getInstance().e(GsonUtil.getInstance().ToJsonString(bean));
                    }
                }

                break;
        }
    }

    /**
     * Unbinds the ButterKnife views after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
