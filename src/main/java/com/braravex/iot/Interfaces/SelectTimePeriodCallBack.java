/*
 * Reports the chosen time period as an index carried in a String.
 */
package com.braravex.iot.Interfaces;

public interface SelectTimePeriodCallBack {
    void selectTime(String index);
}
