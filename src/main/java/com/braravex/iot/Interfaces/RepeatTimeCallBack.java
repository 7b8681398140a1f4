/*
 * Repeat-time picker callback that gives the chosen repeat value as a string, its index, and
 * dialog dismissal.
 */
package com.braravex.iot.Interfaces;

public interface RepeatTimeCallBack {
    void repeateTime(String repeateValue);
    void selectIndex(int index);
    void dialogDismiss();
}
