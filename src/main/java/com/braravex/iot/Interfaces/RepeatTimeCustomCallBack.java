/*
 * Custom repeat picker callback that gives the selected time string and reports dialog dismissal.
 */
package com.braravex.iot.Interfaces;

public interface RepeatTimeCustomCallBack {
    void timeSelect(String timeQuanInt);
    void dialogDimiss();
}
