/*
 * Draws one month in onDraw from the month field, which always holds the 1st of the shown month at
 * midnight in timeZone. Row 0 is the weekday header and rows 1 to 6 hold 42 cells; cellDay maps a
 * cell index to a date by backing up to the week start set by firstDayOfWeek, and cells outside
 * the month stay blank. Selection is kept as date strings in selectedDays and events as a flat
 * list scanned per day. onTouchEvent turns a wide horizontal drag into changeMonth and a short tap
 * into onTap, and both report to the listener.
 */
package com.braravex.iot.Views.calender.domain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.braravex.iot.utils.TimeUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 月历: shows one month with a weekday header, marks today, the selected days (yyyy-MM-dd strings)
 * and event dots. A tap on a day reports onDayClick, a horizontal swipe (or scrollLeft/scrollRight)
 * shows the previous/next month and reports onMonthScroll.
 */
public class CompactCalendarView extends View {

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    private static final int TODAY_COLOR = 0xFF3CB154;
    private static final int SELECTED_COLOR = 0xFFFF7452;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A flat list in insertion order; every drawn day scans all of it through getEvents.
     */
    private final List<Event> events = new ArrayList<>();
    /**
     * Matched by exact string against each day formatted with TimeUtils.YMDFORMAT, so entries in
     * any other format never match.
     */
    private List<String> selectedDays = new ArrayList<>();
    private CompactCalendarViewListener listener;
    private TimeZone timeZone = TimeZone.getDefault();
    private Locale locale = Locale.getDefault();
    private Calendar month;
    /**
     * A Calendar weekday constant, from SUNDAY 1 to SATURDAY 7, for the leftmost column.
     */
    private int firstDayOfWeek = Calendar.MONDAY;
    private boolean threeLetters;
    private boolean selectFirstDayOnScroll = true;
    private int currentDayTextColor = 0xFFFFFFFF;
    /**
     * State of the current gesture: the down position and the latest x seen while moving.
     */
    private float downX, downY, moveX;
    private final float density;
    /**
     * A release within this distance of the down point, in both axes, counts as a tap.
     */
    private final int touchSlop;

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns the dp sizes used below into pixels, e.g. 14dp text at density 2 is 28 px.
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        setMonth(System.currentTimeMillis());
    }

    private void setMonth(long time) {
        // A fresh Calendar in the current zone and locale, snapped to the 1st at 00:00:00.000;
        // changeMonth and cellDay rely on this day-1 start.
        month = Calendar.getInstance(timeZone, locale);
        month.setTimeInMillis(time);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setFirstDayOfWeek(int dayOfWeek) {
        firstDayOfWeek = dayOfWeek;
        invalidate();
    }

    public void setLocale(TimeZone timeZone, Locale locale) {
        this.timeZone = timeZone;
        this.locale = locale;
        // Re-anchors the same instant in the new zone, which can change the shown month: the 1st
        // of March at midnight in a zone eight hours ahead is still the 29th of February in UTC,
        // so a switch to UTC shows February.
        setMonth(month.getTimeInMillis());
        invalidate();
    }

    public void setUseThreeLetterAbbreviation(boolean useThreeLetterAbbreviation) {
        threeLetters = useThreeLetterAbbreviation;
        invalidate();
    }

    public void shouldSelectFirstDayOfMonthOnScroll(boolean shouldSelectFirstDay) {
        selectFirstDayOnScroll = shouldSelectFirstDay;
    }

    public void setCurrentDayTextColor(int color) {
        currentDayTextColor = color;
        invalidate();
    }

    public void setSelectedDays(List<String> days) {
        // Copies the list, so later changes by the caller do not reach the view, and changeMonth
        // clears only this copy.
        selectedDays = new ArrayList<>(days);
        invalidate();
    }

    public void addEvent(Event event) {
        events.add(event);
        invalidate();
    }

    public void removeEvent(Event event) {
        events.remove(event);
        invalidate();
    }

    /**
     * The events on the day of date, in the order they were added.
     */
    public List<Event> getEvents(Date date) {
        List<Event> list = new ArrayList<>();
        for (Event event : events) {
            // Matches by calendar day in timeZone, so an event at any time of that day is
            // returned.
            if (sameDay(event.getTimeInMillis(), date.getTime())) {
                list.add(event);
            }
        }
        return list;
    }

    /**
     * 下一个月
     */
    public void scrollRight() {
        changeMonth(1);
    }

    /**
     * 上一个月
     */
    public void scrollLeft() {
        changeMonth(-1);
    }

    private void changeMonth(int offset) {
        month.add(Calendar.MONTH, offset);
        // With this on, the new month's 1st becomes the only selected day.
        if (selectFirstDayOnScroll) {
            selectedDays.clear();
            selectedDays.add(TimeUtils.getTime(month.getTimeInMillis(), TimeUtils.YMDFORMAT));
        }
        invalidate();
        // The listener gets the new 1st of month after the redraw is requested; with no listener
        // nothing is reported.
        if (listener != null) {
            listener.onMonthScroll(month.getTime());
        }
    }

    private boolean sameDay(long a, long b) {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(a);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(b);
        // Year and day of year identify the day in timeZone; DAY_OF_MONTH alone would also match
        // the same date in other months.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private float rowHeight() {
        // One row is 40dp tall, used for the header and for each of the six weeks.
        return 40 * density;
    }

    /**
     * The day shown in grid cell index (0..41), starting at the week that holds the 1st.
     */
    private Calendar cellDay(int index) {
        Calendar c = (Calendar) month.clone();
        // Days from the week start back to the 1st, e.g. 1st on a Wednesday (4) with MONDAY (2)
        // first gives 2, so cell 0 is the Monday two days earlier and cell 2 is the 1st.
        int offset = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, index - offset);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for seven rows, the header plus six weeks (280 px at density 1), which resolveSize
        // fits to the parent's height constraint; the width takes whatever the parent offers.
        setMeasuredDimension(width, resolveSize((int) (7 * rowHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, rowH = rowHeight();
        // Half of ascent plus descent is negative; subtracting it moves the baseline down so text
        // is centred vertically on the given y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        String[] names = new DateFormatSymbols(locale).getShortWeekdays();
        paint.setColor(0xFF999999);
        for (int col = 0; col < 7; col++) {
            // getShortWeekdays is indexed 1 to 7 with index 0 unused; with MONDAY (2) first,
            // column 0 gives index 2 (Monday) and column 6 wraps to index 1 (Sunday).
            String name = names[(firstDayOfWeek - 1 + col) % 7 + 1];
            // Without threeLetters only the first character of the short name is shown.
            canvas.drawText(threeLetters ? name : name.substring(0, 1), cellW * col + cellW / 2, rowH / 2 - textOffset, paint);
        }
        long now = System.currentTimeMillis();
        // The circle fits the smaller of cell width and row height, less a 4dp margin.
        float radius = Math.min(cellW, rowH) / 2 - 4 * density;
        for (int i = 0; i < 42; i++) {
            Calendar day = cellDay(i);
            // Cells from the neighbouring months are skipped, so they stay blank and onTap ignores
            // them.
            if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                continue;
            }
            // i % 7 is the column and i / 7 + 1 the row, one below the header.
            float cx = cellW * (i % 7) + cellW / 2, cy = rowH * (i / 7 + 1) + rowH / 2;
            int textColor = 0xFF333333;
            if (sameDay(day.getTimeInMillis(), now)) {
                paint.setColor(TODAY_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = currentDayTextColor;
            }
            // Drawn after today's circle, so a selected today shows the selection fill and white
            // text.
            if (selectedDays.contains(TimeUtils.getTime(day.getTimeInMillis(), TimeUtils.YMDFORMAT))) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = 0xFFFFFFFF;
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - textOffset, paint);
            List<Event> dayEvents = getEvents(day.getTime());
            // At most three dots, centred under the number: with three the offsets are -1, 0 and 1
            // times 6dp, with two they are -0.5 and 0.5.
            for (int e = 0; e < dayEvents.size() && e < 3; e++) {
                paint.setColor(dayEvents.get(e).getColor());
                canvas.drawCircle(cx + (e - (Math.min(dayEvents.size(), 3) - 1) / 2f) * 6 * density, cy + radius - 2 * density, 2 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = moveX - downX;
                // A drag wider than a quarter of the view changes month: a negative dx (finger
                // moved left) shows the next month, a positive one the previous month.
                if (Math.abs(dx) > getWidth() / 4f) {
                    if (dx < 0) {
                        scrollRight();
                    } else {
                        scrollLeft();
                    }
                } else if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    private void onTap(float x, float y) {
        // Minus one because row 0 is the header; a tap on the header gives -1 and is ignored.
        int row = (int) (y / rowHeight()) - 1;
        int col = (int) (x / (getWidth() / 7f));
        // col > 6 catches x at or past the right edge, e.g. x equal to the width gives col 7.
        if (row < 0 || row > 5 || col > 6) {
            return;
        }
        Calendar day = cellDay(row * 7 + col);
        // Only days of the shown month are reported.
        if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH) && listener != null) {
            listener.onDayClick(day.getTime());
        }
    }
}
