package com.braravex.iot.Views.calender.domain;

/**
 * A dot of the given color on the day of timeInMillis in CompactCalendarView.
 */
public class Event {
    private final int color;
    private final long timeInMillis;
    private final Object data;

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public Object getData() {
        return data;
    }
}
