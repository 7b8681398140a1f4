/*
 * Reports a selected time value string, with isHour telling whether it is hours or minutes.
 */
package com.braravex.iot.Interfaces;

public interface HourMinuteSwitchCallBack {
    void selectTime(String value, boolean isHour);
}
